/*
 * Runs an EVENT_ACTIVATE activation and applies the answer. An activated answer stores its
 * operationMode flag in OperationManager, StandardStatus becomes 1 or 2, and the callback sees
 * operationMode only when activation succeeded.
 */
package com.xm.ark.deviceActivate.operation;

import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.standard.StandardStatus;

/**
 * 激活设备，并按激活应答设置运营模式
 */
public class ActivateOperationManager {

    private static final ActivateOperationManager INSTANCE = new ActivateOperationManager();

    public static ActivateOperationManager getInstance() {
        return INSTANCE;
    }

    private ActivateOperationManager() {
    }

    public void start(ActivateOperationCallback callback) {
        DeviceActivateManager.getInstance().activate(DeviceActivateManager.EVENT_ACTIVATE, bean -> {
            if (bean.activated) {
                OperationManager.getInstance().setOperationEnabled(bean.operationMode);
            }
            StandardStatus.update(bean.activated ? 1 : 2);
            if (callback != null) {
                // Example: activated false with operationMode true reports (false, false), and the
                // stored operation flag keeps its earlier value.
                callback.onActivateResult(bean.activated, bean.activated && bean.operationMode);
            }
        });
    }
}
