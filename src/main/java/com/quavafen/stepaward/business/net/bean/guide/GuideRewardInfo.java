/*
 * Plain holder of guideDone and withdrawSum with getters and setters. notNew is a second reading
 * of guideDone, so it returns true exactly when guideDone is true.
 */
package com.quavafen.stepaward.business.net.bean.guide;

/**
 * 新手引导奖励信息：是否已完成新手引导（guideDone）与累计提现金额（withdrawSum）
 */
public class GuideRewardInfo {

    private boolean guideDone;

    private int withdrawSum;

    public boolean isGuideDone() {
        return guideDone;
    }

    public void setGuideDone(boolean guideDone) {
        this.guideDone = guideDone;
    }

    public int getWithdrawSum() {
        return withdrawSum;
    }

    public void setWithdrawSum(int withdrawSum) {
        this.withdrawSum = withdrawSum;
    }

    /** 已不是新用户：新手引导已完成 */
    public boolean notNew() {
        return guideDone;
    }
}
