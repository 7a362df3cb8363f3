/*
 * The category lives in a volatile static, so later reads on any thread see the value from the
 * last init call.
 */
package com.xm.ark.privacyAgreement;

/**
 * 记录初始化参数给出的隐私类别
 */
public final class PrivacyCategoryConfig {

    private static volatile int category;

    private PrivacyCategoryConfig() {
    }

    public static void init(int privacyCategory) {
        category = privacyCategory;
    }
}
