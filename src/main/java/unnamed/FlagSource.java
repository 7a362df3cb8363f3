package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavafen.stepaward.business.ab.AbConfigGate;
import com.xm.ark.adcore.core.AdCoreFacade;

/**
 * The AB flag that the app keeps: the last answer of the AB load, in the app's preferences.
 */
public final class FlagSource {

    private FlagSource() {
    }

    /** The kept flag, "" when none was kept. */
    public static String readFlag() {
        // Reads the same file and key as AbConfigGate, so both see one stored flag.
        return prefs().getString(AbConfigGate.AB_CONFIG_KEY, "");
    }

    /** Keeps the answer of a successful AB load. */
    public static void saveFlag(String flag) {
        // apply updates the in-memory value at once and writes to disk later, so a readFlag right
        // after already sees it.
        prefs().edit().putString(AbConfigGate.AB_CONFIG_KEY, flag).apply();
    }

    private static SharedPreferences prefs() {
        return AdCoreFacade.getApplication().getSharedPreferences(AbConfigGate.AB_PREF_NAME, Context.MODE_PRIVATE);
    }
}
