package com.xm.ark.deviceActivate;

public interface DeviceActivateCallback {

    void onActivateResult(DeviceActivateBean deviceActivateBean);
}
