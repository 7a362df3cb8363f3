/*
 * Keeps the last resumed Activity in a static weak reference shared by all tracker instances.
 * getTopActivity therefore needs no instance, and it returns null once that Activity is destroyed
 * or garbage collected.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * 跟踪主进程的 Activity，{@link #getTopActivity()} 是最近 resume 的那个（销毁后清除）
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private static WeakReference<Activity> topActivity = new WeakReference<>(null);

    private final SceneAdParams params;

    public ActivityLifecycleTracker(SceneAdParams params) {
        this.params = params;
    }

    public static Activity getTopActivity() {
        return topActivity.get();
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
    @Override public void onActivityStarted(Activity activity) { }
    @Override
    public void onActivityResumed(Activity activity) {
        // Pausing does not clear it, so an Activity in the background stays on top until another
        // one resumes or it is destroyed.
        topActivity = new WeakReference<>(activity);
    }

    @Override public void onActivityPaused(Activity activity) { }
    @Override public void onActivityStopped(Activity activity) { }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only when the destroyed Activity is still the recorded one, so destroying an
        // older Activity leaves a newer top in place.
        if (topActivity.get() == activity) {
            topActivity = new WeakReference<>(null);
        }
    }
}
