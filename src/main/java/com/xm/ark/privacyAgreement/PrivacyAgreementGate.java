/*
 * Both checks read PrivacyManager's agreement state on every call. Nothing is cached here, so the
 * restrictions lift as soon as agreement is recorded.
 */
package com.xm.ark.privacyAgreement;

import com.xm.ark.deviceActivate.PrivacyManager;

/**
 * 隐私协议闸门：用户同意隐私协议之前，不读取 User-Agent 与 OAID
 */
public final class PrivacyAgreementGate {

    public static final PrivacyAgreementGate INSTANCE = new PrivacyAgreementGate();

    private PrivacyAgreementGate() {
    }

    public boolean isUserAgentRestricted() {
        return !PrivacyManager.getInstance().isPrivacyAgreed();
    }

    public boolean isOaidRestricted() {
        return !PrivacyManager.getInstance().isPrivacyAgreed();
    }
}
