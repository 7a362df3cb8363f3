package com.xm.ark.deviceActivate;

public interface PrejudgeNatureCallback {
    void onNatureResult(PrejudgeNatureBean natureBean);
}
