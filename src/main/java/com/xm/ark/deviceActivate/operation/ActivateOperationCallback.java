package com.xm.ark.deviceActivate.operation;

/**
 * Called by ActivateOperationManager, which passes operationMode true only when activated is true.
 */
public interface ActivateOperationCallback {

    /**
     * @param activated     设备是否激活成功
     * @param operationMode 是否进入运营模式
     */
    void onActivateResult(boolean activated, boolean operationMode);
}
