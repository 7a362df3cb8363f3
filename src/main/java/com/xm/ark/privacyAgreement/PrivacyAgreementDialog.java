/*
 * Presents an agree/refuse dialog and forwards the choice to one of two Runnables.
 * OperationManager uses it for agreement on the operation page.
 */
package com.xm.ark.privacyAgreement;

import android.app.Activity;
import android.app.AlertDialog;

import com.quavafen.stepaward.R;

/**
 * SDK 隐私协议弹窗：同意 / 不同意，不可点外部取消
 */
public class PrivacyAgreementDialog {

    private final Activity activity;

    public PrivacyAgreementDialog(Activity activity) {
        this.activity = activity;
    }

    public void showDialog(Runnable onAgree, Runnable onRefuse) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.xm_privacy_title)
                .setMessage(R.string.xm_privacy_message)
                .setCancelable(false)
                .setPositiveButton(R.string.xm_privacy_agree, (dialog, which) -> onAgree.run())
                .setNegativeButton(R.string.xm_privacy_refuse, (dialog, which) -> onRefuse.run())
                .show();
    }
}
