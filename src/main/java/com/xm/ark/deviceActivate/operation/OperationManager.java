/*
 * Keeps two persisted flags in the "xm_operation" preferences: whether operation mode is on, and
 * whether the user agreed on the operation page. The mode flag is written from activation answers
 * by ActivateOperationManager. checkOperation reports the mode synchronously, and showOperation
 * skips the dialog once agreement is saved.
 */
package com.xm.ark.deviceActivate.operation;

import android.app.Activity;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.privacyAgreement.PrivacyAgreementCallback;
import com.xm.ark.privacyAgreement.PrivacyAgreementDialog;

/**
 * 运营模式：开启时隐私协议由运营页承接，同意状态单独保存（跨启动）
 */
public class OperationManager {

    private static final String PREFS = "xm_operation";
    private static final String KEY_ENABLED = "enabled";
    private static final String KEY_AGREED = "agreed";

    private static final OperationManager INSTANCE = new OperationManager();

    public static OperationManager getInstance() {
        return INSTANCE;
    }

    private OperationManager() {
    }

    private SharePrefenceUtils prefs() {
        return new SharePrefenceUtils(AdCoreFacade.getApplication(), PREFS);
    }

    public boolean isOperationMode() {
        return prefs().getBoolean(KEY_ENABLED, false);
    }

    public void setOperationEnabled(boolean enabled) {
        prefs().putBoolean(KEY_ENABLED, enabled);
    }

    public void setOperationAgreed(boolean agreed) {
        prefs().putBoolean(KEY_AGREED, agreed);
    }

    /**
     * Answers synchronously from the saved flag, which is false until an activation stores a
     * value.
     */
    public void checkOperation(OperationCheckListener listener) {
        listener.onCheckResult(isOperationMode());
    }

    /**
     * 运营页：已同意直接回调；否则弹出协议，状态 0 展示、1 同意、2 拒绝
     */
    public void showOperation(Activity activity, PrivacyAgreementCallback callback) {
        // Once agreement is saved, onAgreed fires with no onDialogStatus call. A refusal stores
        // nothing, so the dialog appears again on the next call.
        if (prefs().getBoolean(KEY_AGREED, false)) {
            callback.onAgreed();
            return;
        }
        callback.onDialogStatus(0);
        new PrivacyAgreementDialog(activity).showDialog(() -> {
            // Agreement is saved before notifying, so a callback that calls showOperation again
            // goes straight to onAgreed.
            setOperationAgreed(true);
            callback.onDialogStatus(1);
            callback.onAgreed();
        }, () -> callback.onDialogStatus(2));
    }
}
