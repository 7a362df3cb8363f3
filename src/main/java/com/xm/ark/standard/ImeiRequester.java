/*
 * Tries to read the device IMEI through TelephonyManager and passes a non-empty value to
 * AdCoreFacade.setDeviceId. When no value is found, the existing device id stays as it is.
 */
package com.xm.ark.standard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.xm.ark.adcore.core.AdCoreFacade;

/**
 * 读取手机的 IMEI（需要 READ_PHONE_STATE），读到后作为设备号
 */
public final class ImeiRequester {

    private static final ImeiRequester INSTANCE = new ImeiRequester();

    private ImeiRequester() {
    }

    public static ImeiRequester getInstance() {
        return INSTANCE;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public void request(Context context) {
        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // API 26 and above use getImei, while older releases use getDeviceId.
                imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : tm.getDeviceId();
            }
        } catch (SecurityException e) {
            // 没有读取电话状态的权限
        }
        // A missing service, a denied permission or an empty result all leave imei null or empty,
        // so setDeviceId is skipped.
        if (!TextUtils.isEmpty(imei)) {
            AdCoreFacade.setDeviceId(imei);
        }
    }
}
