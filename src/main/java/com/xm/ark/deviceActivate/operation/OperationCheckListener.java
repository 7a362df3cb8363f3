/*
 * Result listener for OperationManager.checkOperation, which reports through onCheckResult.
 */
package com.xm.ark.deviceActivate.operation;

public interface OperationCheckListener {

    /**
     * @param isAdTimePage 是否由运营页承接隐私协议
     */
    void onCheckResult(boolean isAdTimePage);

    void onCheckFailed();
}
