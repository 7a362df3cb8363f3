/*
 * Caches a nature-install verdict and an activity channel in the "xm_nature_judger" preferences.
 * prejudgeNature answers from the cache unless refresh is set; otherwise it queues the callback
 * and keeps at most one request in flight, whose answer goes to every queued callback. A
 * successful response is saved along with the done flag. A failed request answers nature true with
 * the current channel and saves nothing, so the next call asks again.
 */
package com.xm.ark.deviceActivate;

import android.text.TextUtils;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.controller.SdkRequests;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 自然量判定：向 SDK 服务端询问本次安装是否自然量，应答保存在本地（跨启动）。
 * 请求失败时按自然量处理（展示隐私弹窗），且不保存。
 */
public class NatureJudger {

    private static final String PREFS = "xm_nature_judger";
    private static final String KEY_DONE = "done";
    private static final String KEY_NATURE = "nature";
    private static final String KEY_CHANNEL = "activityChannel";

    /**
     * Callbacks waiting on the request in flight. This list and requesting are both guarded by the
     * lock on this list.
     */
    private final List<PrejudgeNatureCallback> waiting = new ArrayList<>();
    /**
     * True while a request is outstanding, so later callers only join the waiting list.
     */
    private boolean requesting;

    private static final class Holder {
        private static final NatureJudger INSTANCE = new NatureJudger();
    }

    public static NatureJudger getInstance() {
        return Holder.INSTANCE;
    }

    private NatureJudger() {
    }

    private SharePrefenceUtils prefs() {
        return new SharePrefenceUtils(AdCoreFacade.getApplication(), PREFS);
    }

    public boolean isPrejudgeDone() {
        return prefs().getBoolean(KEY_DONE, false);
    }

    /**
     * 未判定时按自然量处理
     */
    public boolean isNature() {
        return prefs().getBoolean(KEY_NATURE, true);
    }

    /**
     * 判定得到的活动渠道；没有时为接入方设置的活动渠道
     */
    public String getActivityChannel() {
        String channel = prefs().getString(KEY_CHANNEL);
        // An empty saved channel, including the "" stored when a response has none, falls back to
        // AdCoreFacade.getActivityChannel().
        return TextUtils.isEmpty(channel) ? AdCoreFacade.getActivityChannel() : channel;
    }

    /**
     * @param refresh true：即使已有判定结果也重新向服务端询问
     */
    public void prejudgeNature(PrejudgeNatureCallback callback, boolean refresh) {
        // The cached branch answers synchronously on the caller's thread, while the network branch
        // answers later from Volley's response delivery.
        if (!refresh && isPrejudgeDone()) {
            callback.onNatureResult(new PrejudgeNatureBean(isNature(), getActivityChannel()));
            return;
        }
        synchronized (waiting) {
            waiting.add(callback);
            if (requesting) {
                return;
            }
            requesting = true;
        }
        SdkRequests.postJson("/device/nature", SdkRequests.baseBody(),
                response -> answer(keep(response)),
                error -> answer(new PrejudgeNatureBean(true, getActivityChannel())));
    }

    private PrejudgeNatureBean keep(JSONObject response) {
        // Missing fields default to nature true and channel "". The done flag is written last,
        // after both values.
        boolean nature = response.optBoolean(KEY_NATURE, true);
        String channel = response.optString(KEY_CHANNEL, "");
        SharePrefenceUtils prefs = prefs();
        prefs.putBoolean(KEY_NATURE, nature);
        prefs.putString(KEY_CHANNEL, channel);
        prefs.putBoolean(KEY_DONE, true);
        // The returned bean carries the raw channel, so a response without one yields "" here,
        // while later cached calls return the fallback channel.
        return new PrejudgeNatureBean(nature, channel);
    }

    private void answer(PrejudgeNatureBean bean) {
        List<PrejudgeNatureCallback> callbacks;
        synchronized (waiting) {
            // Copying, clearing and resetting requesting under the lock means a callback that
            // calls prejudgeNature again starts a new request instead of being dropped.
            callbacks = new ArrayList<>(waiting);
            waiting.clear();
            requesting = false;
        }
        for (PrejudgeNatureCallback callback : callbacks) {
            callback.onNatureResult(bean);
        }
    }
}
