/*
 * Plain holder of a single string field, money, read and written through its getter and setter.
 */
package com.quavafen.stepaward.business.net.bean.account;

/**
 * 账户可提现金额（服务端应答中的 money 字段）
 */
public class Cash {

    private String money;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
