/*
 * Checks that AdCoreFacade reports a non-empty product id. When the id is null or empty, it logs a
 * warning naming the application's package and returns false; otherwise it returns true.
 */
package com.xm.ark.debug.check;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.xm.ark.adcore.core.AdCoreFacade;

/**
 * 调试模式下检查接入：缺少产品 id 时给出警告
 */
public class DebugChecker {

    private static final DebugChecker INSTANCE = new DebugChecker();

    public static DebugChecker getInstance() {
        return INSTANCE;
    }

    public boolean check(Application application) {
        boolean ok = !TextUtils.isEmpty(AdCoreFacade.getPrdid());
        if (!ok) {
            Log.w("DebugChecker", "productId missing in " + application.getPackageName());
        }
        return ok;
    }
}
