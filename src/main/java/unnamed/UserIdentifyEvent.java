/*
 * Immutable event pairing an integer type with a user identify string; both are set in the
 * constructor and only read afterwards.
 */
package unnamed;

/**
 * 用户标识变更事件（EventBus）
 */
public class UserIdentifyEvent {

    private final int type;
    private final String userIdentify;

    public UserIdentifyEvent(int type, String userIdentify) {
        this.type = type;
        this.userIdentify = userIdentify;
    }

    public int getType() {
        return type;
    }

    public String getUserIdentify() {
        return userIdentify;
    }
}
