package com.xm.ark.privacyAgreement;

public interface PrivacyAgreementCallback {

    /**
     * @param status 0 弹窗展示，1 点击同意，2 点击不同意
     */
    void onDialogStatus(int status);

    /**
     * Runs after status 1, or alone when agreement was already saved.
     */
    void onAgreed();
}
