/*
 * Shows a two-button dialog and hands each choice to the caller's Runnable. Both must be non-null,
 * because a click calls run() directly; dismissing with back or an outside tap runs neither.
 */
package com.xm.ark.privacyAgreement;

import android.app.Activity;
import android.app.AlertDialog;

import com.quavafen.stepaward.R;

/**
 * 撤回隐私授权弹窗：取消 / 退出应用
 */
public final class BackPrivacyAgreementAuthorizeDialog {

    private BackPrivacyAgreementAuthorizeDialog() {
    }

    public static void show(Activity activity, Runnable onCancel, Runnable onExit) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.xm_back_privacy_title)
                .setMessage(R.string.xm_back_privacy_message)
                .setNegativeButton(R.string.xm_back_privacy_cancel, (dialog, which) -> onCancel.run())
                .setPositiveButton(R.string.xm_back_privacy_exit, (dialog, which) -> onExit.run())
                .show();
    }
}
