package com.obraren.step_obraren.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;

/**
 * The Application named in the manifest: starts the launch delegate and tells AppLifecycleTracker
 * when activities are created/destroyed and when the app leaves for the background and comes back.
 */
public class StepApplication extends Application {

    private final AppInitDelegate appDelegate = new AppInitDelegate();
    private final AppLifecycleTracker lifecycleTracker = new AppLifecycleTracker();

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered before the delegate runs, so activities it opens are already tracked.
        registerActivityLifecycleCallbacks(new ForegroundCallbacks());
        // Per-process setup is skipped in every process but the main one.
        appDelegate.onCreate(this, !isMainProcess());
        // Runs in every process, main or not.
        appDelegate.onPostCreate(this);
    }

    private boolean isMainProcess() {
        String processName = null;
        // Application.getProcessName exists from API 28. Older releases find this pid among the
        // running processes.
        if (Build.VERSION.SDK_INT >= 28) {
            processName = Application.getProcessName();
        } else {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            // If the service or the list is missing, processName stays null and the process counts
            // as main.
            if (am != null && am.getRunningAppProcesses() != null) {
                for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                    if (info.pid == Process.myPid()) {
                        processName = info.processName;
                    }
                }
            }
        }
        // An unknown name counts as the main process.
        return processName == null || processName.equals(getPackageName());
    }

    /**
     * Counts started activities: the app leaves when the count drops to 0 and comes back when it
     * rises from 0 again after a leave.
     */
    private final class ForegroundCallbacks implements ActivityLifecycleCallbacks {
        /**
         * Started minus stopped activities, never below 0.
         */
        private int startedCount;
        /**
         * False until the first leave, so the first launch is not reported as a return.
         */
        private boolean hasLeft;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            lifecycleTracker.onActivityCreated(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Post-increment makes the test see the count before this start. Only the 0 to 1 step
            // fires, and only after a leave.
            if (startedCount++ == 0 && hasLeft) {
                hasLeft = false;
                lifecycleTracker.onBackToApp(activity);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The > 0 guard keeps a stop without a counted start from driving the count negative.
            if (startedCount > 0 && --startedCount == 0) {
                hasLeft = true;
                lifecycleTracker.onLeaveApp(activity);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            lifecycleTracker.onActivityDestroyed(activity);
        }
    }
}
