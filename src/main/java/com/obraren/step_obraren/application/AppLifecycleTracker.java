/*
 * Tracks when the app goes to the background or comes back, and keeps the activity stack in
 * ActivityStackManager. onLeaveApp and onBackToApp first run shouldFilterActivity, which drops
 * activities matched by a reflective isOA check or by name fragments. For other activities they
 * set the shared isInBackground flag and notify the quit, enter-state and guide-reward helpers,
 * and a return also records in AppEnterState which page the user came back to. onActivityCreated
 * and onActivityDestroyed add and remove stack entries.
 */
package com.obraren.step_obraren.application;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.stepaward.business.utils.AppEnterState;
import com.quavafen.stepaward.business.utils.LogUtils;
import com.quavafen.stepaward.module.appQuit.AppQuitUtils;
import com.quavafen.stepaward.module.dialog.guide.GuideRewardUtils;
import com.quavafen.stepaward.module.dialog.sign.SignInDialogActivity;
import com.quavafen.stepaward.module.main.MainActivity;
import com.quavafen.stepaward.module.sign.SignActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStackManager;
import unnamed.IActivityLifecycleProvider;

@Route(path = "/activity_manager/provider/mallProviderService")
public class AppLifecycleTracker implements IActivityLifecycleProvider {

    private List<Class<?>> filteredActivityClasses = new ArrayList<>();

    @Override
    public void onLeaveApp(Activity act) {

        // A filtered activity returns before any shared state is touched, so isInBackground keeps
        // its previous value.
        if (shouldFilterActivity(act)){
            return;
        }
        ActivityStackManager.isInBackground = true;
        LogUtils.d("devtest", "leaveApp");
        AppQuitUtils.onAppLeave(act);
        AppEnterState.onLeaveApp();
        GuideRewardUtils.leaveApp(act);
    }

    @Override
    public void onBackToApp(Activity act) {
        if (shouldFilterActivity(act)){
            return;
        }
        ActivityStackManager.isInBackground = false;
        LogUtils.d("devtest", "backToApp");
        GuideRewardUtils.backToApp();
        AppQuitUtils.onAppBack(act);
        // 记录回到应用时所在的页面
    AppEnterState.enteredFromMain = act instanceof MainActivity;
    AppEnterState.hasReturned = true;
    AppEnterState.enteredFromSign = act instanceof SignActivity || act instanceof SignInDialogActivity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removal is requested for every destroyed activity, including ones never added because
        // their name failed the creation check.
        ActivityStackManager.getInstance().removeActivity(activity);
    }

    @Override
    public void onActivityCreated(Activity activity) {
        // Only activities whose local class name contains this text are added; any other activity
        // is never pushed onto the stack.
        if (activity.getLocalClassName().contains("com.obraren")) {
            ActivityStackManager.getInstance().addActivity(activity);
        }
    }

    private boolean isOaActivity(Activity activity) {
        // The reflective check runs only when the full class name contains the app's package name.
        // For any other activity, and whenever the lookup or call throws one of the caught
        // exceptions, the result is false.
        if (activity.getClass().getName().contains(activity.getPackageName())) {
            try {
                // The class and its static isOA method are resolved by name at runtime, so if
                // either is absent the exception is printed and false is returned.
                Class<?> clazz = Class.forName("me.q.humidity.O");
                Method method = clazz.getMethod("isOA", Activity.class);
                return (Boolean) method.invoke(null, activity);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private boolean shouldFilterActivity(Activity activity){
        // An activity judged true by the reflective check is filtered without the log line that
        // the name checks write.
        if (isOaActivity(activity)){
            return true;
        }
        String currentAct = activity.getLocalClassName();
        if (currentAct.contains("huyimagicoapath")) {
            LogUtils.d("devtest", "needToFilter true, current act = " + currentAct);
            return true;
        }
        // Entries are matched as substrings, not exact names, so e.g. a local class name
        // MyLaunchActivity also matches LaunchActivity; the loop returns at the first match.
        String[] filterActs = new String[]{"LSActivity", "com.xm.ark", "com.bytedance.sdk", "net.keep", "com.fanjun.keeplive.activity", "LaunchActivity", "AliasMainActivity", "NotifyTopPushActivity"};
        for (int i = 0; i < filterActs.length; i++) {
            boolean needToFilter = currentAct.contains(filterActs[i]);
            if (needToFilter) {
                LogUtils.d("devtest", "needToFilter true, current act = " + currentAct);
                return true;
            }
        }
        LogUtils.d("devtest", "needToFilter false, current act = " + currentAct);
        return false;
    }

    @Override
    public void init(Context context) {

    }
}
