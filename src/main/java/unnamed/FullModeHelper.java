package unnamed;

/**
 * 完整模式 / 基础模式: full mode unless the setting "app.full.mode" says false.
 */
public final class FullModeHelper {

    private FullModeHelper() {
    }

    public static boolean isFullMode() {
        // Unset means full mode; any value other than "true", in any case, turns it off.
        return Boolean.parseBoolean(System.getProperty("app.full.mode", "true"));
    }
}
