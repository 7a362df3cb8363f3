/*
 * Sends activation requests through SdkRequests and fans each answer out to three groups: the
 * per-call callback, the callbacks registered for its event type, and, for activated answers only,
 * one-shot nature listeners. An activated answer is cached in lastAnswer and persisted as JSON in
 * the "xm_device_activate" preferences. init() reloads it, so addActivateCallback can answer at
 * once after a restart. Shared state is guarded by the instance monitor, while all callbacks run
 * outside it.
 */
package com.xm.ark.deviceActivate;

import android.text.TextUtils;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.controller.SdkRequests;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设备激活：向 SDK 服务端激活设备，应答交给为该事件类型注册的回调；
 * 激活成功的应答保存在本地（跨启动），其自然量结果交给激活监听。
 */
public class DeviceActivateManager {

    /** 启动激活事件 */
    public static final int EVENT_ACTIVATE = 1;

    private static final String PREFS = "xm_device_activate";
    private static final String KEY_ANSWER = "answer";

    /**
     * Callbacks for each event type. They stay registered and receive every answer for that type,
     * whether it is activated or not.
     */
    private final Map<Integer, List<DeviceActivateCallback>> callbacks = new HashMap<>();
    /**
     * Nature listeners waiting for activation. The list is cleared after the first activated
     * answer, so each listener is notified at most once.
     */
    private final List<PrejudgeNatureCallback> activateListeners = new ArrayList<>();
    /**
     * Last activated answer kept in memory. It is null until init() loads a saved answer or an
     * activated answer arrives.
     */
    private DeviceActivateBean lastAnswer;

    /**
     * Holder idiom: the instance is created on the first getInstance() call, and class
     * initialization makes that creation thread-safe.
     */
    private static final class Holder {
        private static final DeviceActivateManager INSTANCE = new DeviceActivateManager();
    }

    public static DeviceActivateManager getInstance() {
        return Holder.INSTANCE;
    }

    private DeviceActivateManager() {
    }

    private SharePrefenceUtils prefs() {
        return new SharePrefenceUtils(AdCoreFacade.getApplication(), PREFS);
    }

    /**
     * SDK 初始化时读取上次保存的激活应答
     */
    public synchronized void init() {
        String kept = prefs().getString(KEY_ANSWER);
        if (!TextUtils.isEmpty(kept)) {
            try {
                lastAnswer = DeviceActivateBean.from(EVENT_ACTIVATE, new JSONObject(kept));
            } catch (Exception ignore) {
                // A corrupt stored string leaves lastAnswer null instead of making init fail.
                lastAnswer = null;
            }
        }
    }

    /**
     * 激活监听：激活成功后收到自然量结果
     *
     * @param onlyNext false 时若已有激活结果立即回调；true 时只等下一次激活应答
     */
    public void addActivateCallback(PrejudgeNatureCallback callback, boolean onlyNext) {
        DeviceActivateBean answer;
        // The null check and the add happen under one lock, so a listener registered while an
        // answer is being handled either sees the cached answer or lands in the list that onAnswer
        // drains.
        synchronized (this) {
            answer = lastAnswer;
            if (onlyNext || answer == null) {
                activateListeners.add(callback);
                return;
            }
        }
        // The immediate reply runs outside the lock on the caller's thread. Example: with a saved
        // answer of nature false and channel "c1", onlyNext false gets (false, "c1") before this
        // method returns.
        callback.onNatureResult(new PrejudgeNatureBean(answer.nature, answer.activityChannel));
    }

    public synchronized void registerCallback(int eventType, DeviceActivateCallback callback) {
        List<DeviceActivateCallback> list = callbacks.get(eventType);
        if (list == null) {
            list = new ArrayList<>();
            callbacks.put(eventType, list);
        }
        list.add(callback);
    }

    /**
     * 上报事件激活；应答（失败时 activated 为 false）交给 callback 及为该事件注册的回调
     */
    public void activate(int eventType, DeviceActivateCallback callback) {
        // The body starts with prdid and channel from baseBody, then adds eventType and deviceId.
        // JSON errors are swallowed, so the request still goes out with whatever fields were set.
        JSONObject body = SdkRequests.baseBody();
        try {
            body.put("eventType", eventType);
            body.put("deviceId", AdCoreFacade.getDeviceId(AdCoreFacade.getApplication()));
        } catch (Exception ignore) {
        }
        // On error, from(eventType, null) yields an answer with activated false, so the callbacks
        // get one result per call either way.
        SdkRequests.postJson("/device/activate", body,
                response -> onAnswer(DeviceActivateBean.from(eventType, response), callback),
                error -> onAnswer(DeviceActivateBean.from(eventType, null), callback));
    }

    private void onAnswer(DeviceActivateBean bean, DeviceActivateCallback callback) {
        // The lists are copied under the lock and notified after it is released, so a callback can
        // register or activate again without deadlock or concurrent modification.
        List<DeviceActivateCallback> targets = new ArrayList<>();
        List<PrejudgeNatureCallback> listeners = new ArrayList<>();
        synchronized (this) {
            if (callbacks.get(bean.eventType) != null) {
                targets.addAll(callbacks.get(bean.eventType));
            }
            // Only an activated answer replaces the cache, persists it and releases the listeners.
            // A failed answer leaves the earlier saved state untouched.
            if (bean.activated) {
                lastAnswer = bean;
                prefs().putString(KEY_ANSWER, bean.toJson().toString());
                listeners.addAll(activateListeners);
                activateListeners.clear();
            }
        }
        // Notification order is the per-call callback first, then the registered callbacks, then
        // the nature listeners.
        if (callback != null) {
            callback.onActivateResult(bean);
        }
        for (DeviceActivateCallback target : targets) {
            target.onActivateResult(bean);
        }
        for (PrejudgeNatureCallback listener : listeners) {
            listener.onNatureResult(new PrejudgeNatureBean(bean.nature, bean.activityChannel));
        }
    }

    /**
     * 上报错误码
     */
    public void reportError(int code, String msg) {
        JSONObject body = SdkRequests.baseBody();
        try {
            body.put("code", code);
            body.put("msg", msg);
        } catch (Exception ignore) {
        }
        // No listeners are given, so the result of the report is not observed.
        SdkRequests.postJson("/device/error", body, null, null);
    }
}
