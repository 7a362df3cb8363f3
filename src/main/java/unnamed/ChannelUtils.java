package unnamed;

import android.content.Context;

import com.quavafen.stepaward.R;

/**
 * The channel the app was packaged with (the resource app_channel).
 */
public final class ChannelUtils {

    private ChannelUtils() {
    }

    public static String getChannel(Context context) {
        // Read from resources on each call; the value is fixed when the app is built.
        return context.getString(R.string.app_channel);
    }
}
