/*
 * Lazily created singleton that reads the device OAID and hands it to AdCoreFacade.setOaid.
 * Reading and the callback both run synchronously on the calling thread. The callback runs whether
 * or not an id was found, so callers can chain the next init step on it.
 */
package com.xm.ark.adcore.oaid;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.standin.DeviceOaidSource;

/**
 * 读取设备的广告标识（OAID），读到后记入 MdidInfo
 */
public final class OaidHelper {

    private static volatile OaidHelper instance;

    private final Context context;

    private OaidHelper(Context context) {
        // Keeps the application context, so an Activity passed in is not retained by the
        // singleton.
        this.context = context.getApplicationContext();
    }

    /**
     * Double-checked locking on a volatile field. Only the first caller's context is kept;
     * contexts from later calls are ignored.
     */
    public static OaidHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (OaidHelper.class) {
                if (instance == null) {
                    instance = new OaidHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * 取设备的 OAID，记入 MdidInfo 后回调 onDone（取不到时也回调）
     */
    public void init(Context context, Runnable onDone) {
        // Uses the context passed in, or the stored application context when that argument is
        // null.
        String oaid = DeviceOaidSource.read(context != null ? context : this.context);
        // A null or empty OAID is not recorded, so an earlier value set through AdCoreFacade stays
        // in place.
        if (!TextUtils.isEmpty(oaid)) {
            AdCoreFacade.setOaid(oaid);
        }
        if (onDone != null) {
            onDone.run();
        }
    }
}
