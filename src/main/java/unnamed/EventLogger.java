/*
 * Writes each key and value as one info line, "key=value", under the EventLogger tag.
 */
package unnamed;

import android.util.Log;

/**
 * 事件记录：以 key/value 写入日志
 */
public final class EventLogger {

    private static final String TAG = "EventLogger";

    private EventLogger() {
    }

    public static void record(String key, String value) {
        Log.i(TAG, key + "=" + value);
    }
}
