/*
 * Builds a one-shot AlertDialog that lists SDK state read from AdCoreFacade and NetSeverUtils,
 * formatted through the sdk_debug_state string resource, and closes it with a single button.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.app.AlertDialog;

import com.quavafen.stepaward.R;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.MdidInfo;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.net.NetSeverUtils;

/**
 * SDK 调试页：显示 SDK 当前的状态
 */
public class DebugPageLauncher {

    private final Activity activity;

    public DebugPageLauncher(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        // Skips a null or finishing activity, because showing a dialog on a finishing activity can
        // fail.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        MdidInfo mdidInfo = AdCoreFacade.getMdidInfo();
        SceneAdParams params = AdCoreFacade.getSceneAdParams();
        // The ten values fill the placeholders of sdk_debug_state in order, so adding or
        // reordering a value needs the same change in the resource. A null SceneAdParams passes
        // null into the user-identify slot.
        String state = activity.getString(R.string.sdk_debug_state,
                String.valueOf(AdCoreFacade.isInitialized()),
                String.valueOf(AdCoreFacade.isCoreStarted()),
                AdCoreFacade.getPrdid(),
                AdCoreFacade.getChannelName(activity),
                AdCoreFacade.getActivityChannel(),
                AdCoreFacade.getDeviceId(activity),
                mdidInfo.getOaid(),
                mdidInfo.getCdid(),
                params != null ? params.getUserIdentify() : null,
                NetSeverUtils.getHost2());
        // The positive button has no listener, so tapping it only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.sdk_debug_title)
                .setMessage(state)
                .setPositiveButton(R.string.sdk_debug_close, null)
                .show();
    }
}
