/*
 * Shows the SDK's win dialog as an AlertDialog. Both public methods pass to show, which posts to
 * the main thread. It then looks up the current Activity and builds the title and message from the
 * amount or from the bean. If no live Activity exists when the posted task runs, nothing is shown.
 */
package com.xm.ark.base.services;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.quavafen.stepaward.R;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;

/**
 * SDK 自带的中奖弹窗：显示在当前最上层的页面上，没有页面时不显示
 */
class SupportService implements ISupportService {

    @Override
    public void showGeneralWinningDialog(String rewardAmount, SceneAdPath sceneAdPath) {
        // Passes only the amount: a non-null amount selects the formatted amount message, and the
        // title falls back to the default.
        show(null, rewardAmount, null);
    }

    @Override
    public void showGeneralWinningDialog(GeneralWinningDialogBean bean, SceneAdPath sceneAdPath) {
        // A null bean shows nothing. Otherwise amount is null, so the bean's content becomes the
        // message.
        if (bean != null) {
            show(bean.getTitle(), null, bean.getContent());
        }
    }

    private void show(final String title, final String amount, final String content) {
        // Posting to the main looper lets callers on any thread use this, since the dialog must be
        // built on the UI thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            // The Activity is looked up when the posted task runs, not at call time, so it may
            // differ from the one that was on top when the call was made.
            Activity activity = AdCoreFacade.getCurrentActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // For example, amount "5" formats R.string.sdk_winning_amount with "5". With a null
            // amount the message is content, which may itself be null.
            String message = amount != null
                    ? activity.getString(R.string.sdk_winning_amount, amount) : content;
            // A null or empty title falls back to R.string.sdk_winning_title. The OK button has no
            // listener, so pressing it only closes the dialog.
            new AlertDialog.Builder(activity)
                    .setTitle(TextUtils.isEmpty(title) ? activity.getString(R.string.sdk_winning_title) : title)
                    .setMessage(message)
                    .setPositiveButton(R.string.sdk_winning_ok, null)
                    .show();
        });
    }
}
