/*
 * Builds the SDK's request context: the server address and a JSON header of device and app fields.
 * The header pulls values from AdCoreFacade, MdidInfo, SceneAdParams, Machine, the PackageManager
 * and Build. getPheadJson always returns an object, though some keys may be missing.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.MdidInfo;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.device.Machine;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK 服务器地址与请求公共头
 */
public final class NetSeverUtils {

    private NetSeverUtils() {
    }

    /**
     * SDK 服务器地址（设置项 sdk.server.url，每次读取）
     */
    public static String getHost2() {
        // Reads the system property on every call, so a change made at runtime takes effect on the
        // next request. When the property is unset, the built-in default is returned.
        return System.getProperty("sdk.server.url", "http://127.0.0.1:18080");
    }

    /**
     * 公共头：设备与应用的字段
     */
    public static JSONObject getPheadJson(Context context) {
        JSONObject phead = new JSONObject();
        // A JSONException stops filling at that key, and the partly filled object is still
        // returned.
        try {
            MdidInfo mdidInfo = AdCoreFacade.getMdidInfo();
            SceneAdParams params = AdCoreFacade.getSceneAdParams();
            // org.json's put with a null value removes the key instead of storing null, so any of
            // these fields that come back null are absent from the header.
            phead.put("prdid", AdCoreFacade.getPrdid());
            phead.put("channel", AdCoreFacade.getChannelName(context));
            phead.put("activityChannel", AdCoreFacade.getActivityChannel());
            phead.put("deviceid", AdCoreFacade.getDeviceId(context));
            phead.put("androidId", Machine.getAndroidId(context));
            phead.put("oaid", mdidInfo.getOaid());
            phead.put("cdid", mdidInfo.getCdid());
            // When no SceneAdParams exists, or its userIdentify is null, the put removes the key,
            // so "userIdentify" is left out.
            phead.put("userIdentify", params != null ? params.getUserIdentify() : null);
            phead.put("pkgName", context.getPackageName());
            try {
                // Flags 0 requests only basic package data, which is enough for the version fields
                // below.
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                phead.put("versionName", info.versionName);
                phead.put("versionCode", info.versionCode);
            } catch (Exception ignore) {
                // 取不到版本时不带版本字段
            }
            // Build values are fixed per device and read directly, with no context needed.
            phead.put("sysVersion", Build.VERSION.RELEASE);
            phead.put("sdkInt", Build.VERSION.SDK_INT);
            phead.put("brand", Build.BRAND);
            phead.put("phoneType", Build.MODEL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return phead;
    }
}
