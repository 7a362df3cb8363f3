/*
 * Immutable event carrying an integer type and a key/data payload, fixed at construction and read
 * through getters.
 */
package unnamed;

/**
 * SDK 数据事件（EventBus）
 */
public class DataEvent {

    private final int type;
    private final EventPayload payload;

    public DataEvent(int type, EventPayload payload) {
        this.type = type;
        this.payload = payload;
    }

    public int getType() {
        return type;
    }

    public EventPayload getPayload() {
        return payload;
    }
}
