/*
 * Stores one JSON string under a fixed key in a named preference file of the application, so it
 * survives restarts.
 */
package unnamed;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

/**
 * 包名黑名单配置的本地缓存（跨启动保留）
 */
public final class BlackPkgCache {

    private static final String PREFS = "xm_black_pkg";
    private static final String KEY = "config";

    private BlackPkgCache() {
    }

    /**
     * A new wrapper is created on every get and save.
     */
    private static SharePrefenceUtils prefs() {
        return new SharePrefenceUtils(AdCoreFacade.getApplication(), PREFS);
    }

    public static String getCache() {
        return prefs().getString(KEY);
    }

    public static void saveCache(String json) {
        prefs().putString(KEY, json);
    }
}
