package com.quavafen.stepaward.business.utils;

/**
 * 回到应用时所在的页面: set by AppLifecycleTracker when the app comes back, cleared when it leaves.
 */
public final class AppEnterState {

    /**
     * All three default to false, and onLeaveApp resets them together.
     */
    public static boolean hasReturned;
    public static boolean enteredFromMain;
    public static boolean enteredFromSign;

    private AppEnterState() {
    }

    public static void onLeaveApp() {
        hasReturned = false;
        enteredFromMain = false;
        enteredFromSign = false;
    }
}
