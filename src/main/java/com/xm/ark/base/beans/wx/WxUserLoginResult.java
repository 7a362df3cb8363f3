/*
 * Mutable login result with one int field, mustangUserNum, which is 0 until set.
 */
package com.xm.ark.base.beans.wx;

/**
 * 微信登录结果
 */
public class WxUserLoginResult {

    private int mustangUserNum;

    public int getMustangUserNum() {
        return mustangUserNum;
    }

    public void setMustangUserNum(int mustangUserNum) {
        this.mustangUserNum = mustangUserNum;
    }
}
