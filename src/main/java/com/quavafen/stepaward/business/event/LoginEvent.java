package com.quavafen.stepaward.business.event;

/**
 * 登录/登出事件: type 3 is a login carrying the login result, type 4 a logout.
 */
public class LoginEvent {

    private final int type;
    private final Object data;

    /**
     * Neither argument is checked. Any int and a null data are accepted.
     */
    public LoginEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
