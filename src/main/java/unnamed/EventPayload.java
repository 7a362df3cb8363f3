/*
 * Immutable key and data pair, both fixed at construction; DataEvent carries it as its payload.
 */
package unnamed;

/**
 * 数据事件内容：键与数据
 */
public class EventPayload {

    private final String key;
    private final String data;

    public EventPayload(String key, String data) {
        this.key = key;
        this.data = data;
    }

    public String getKey() {
        return key;
    }

    public String getData() {
        return data;
    }
}
