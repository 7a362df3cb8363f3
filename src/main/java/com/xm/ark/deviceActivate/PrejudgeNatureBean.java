/*
 * Immutable pair of the nature verdict and the activity channel handed to PrejudgeNatureCallback.
 * The channel may be null or empty, as given by the creator.
 */
package com.xm.ark.deviceActivate;

/**
 * 自然量判定结果：是否自然量安装及归因的活动渠道
 */
public class PrejudgeNatureBean {

    private final boolean nature;
    private final String activityChannel;

    public PrejudgeNatureBean(boolean nature, String activityChannel) {
        this.nature = nature;
        this.activityChannel = activityChannel;
    }

    public boolean isNature() {
        return nature;
    }

    public String getActivityChannel() {
        return activityChannel;
    }
}
