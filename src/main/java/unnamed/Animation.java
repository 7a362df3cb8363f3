package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.zk.adengine.lk_view.GroupElement;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

/**
 * A looping keyframe animation of a group, parsed from a tag such as
 * {@code <AlphaAnimation><Alpha a="0" time="0"/><Alpha a="255" time="1000"/></AlphaAnimation>}.
 * Values are interpolated linearly between keyframes (times in ms, not decreasing) and handed to
 * apply, which sets the group's extra alpha, translation or rotation. A frame tick on the main
 * looper drives time; the animation loops from its last keyframe back to its first.
 */
public abstract class Animation {
    protected final GroupElement group;
    private final String tag;
    private final String frameTag;
    private final String[] attributes;
    private final float defaultValue;
    private final boolean scaled;
    /** Each keyframe is {time, value...}. */
    private final ArrayList<float[]> frames = new ArrayList<>();
    private static final long FRAME_MS = 16;
    private Handler handler;
    private boolean started;
    /** Uptime of the animation's time 0, and of the last stop (-1 while running). */
    private long startTime;
    private long pausedAt = -1;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // duration() is above 0 here, because the tick is only posted when it is; with
            // duration 1000 and 2350 ms elapsed, this seeks to 350.
            seek((SystemClock.uptimeMillis() - startTime) % duration());
            // Reposts itself every 16 ms until stop or start removes it.
            handler.postDelayed(this, FRAME_MS);
        }
    };

    protected Animation(GroupElement group, String tag, String frameTag, float defaultValue,
                        boolean scaled, String... attributes) {
        this.group = group;
        this.tag = tag;
        this.frameTag = frameTag;
        this.defaultValue = defaultValue;
        this.scaled = scaled;
        this.attributes = attributes;
    }

    /** Called with the values at the current time, one per attribute. */
    protected abstract void apply(float[] values);

    /**
     * Reads keyframes up to this animation's end tag. False when the document ends first, a time
     * goes back, a number is bad, or there is no keyframe.
     */
    public boolean parse(XmlPullParser parser) {
        try {
            while (true) {
                int eventType = parser.next();
                if (eventType == XmlPullParser.END_DOCUMENT) {
                    return false;
                }
                if (eventType == XmlPullParser.START_TAG && frameTag.equals(parser.getName())) {
                    float[] frame = new float[attributes.length + 1];
                    // A keyframe without "time" is placed at 0.
                    frame[0] = number(parser, "time", 0f, false);
                    // Equal times are allowed; only a time lower than the previous keyframe's
                    // fails the parse.
                    if (!frames.isEmpty() && frame[0] < frames.get(frames.size() - 1)[0]) {
                        return false;
                    }
                    for (int i = 0; i < attributes.length; i++) {
                        // An absent attribute takes the default; scaled values are multiplied by
                        // the engine scale.
                        frame[i + 1] = number(parser, attributes[i], defaultValue, scaled);
                    }
                    frames.add(frame);
                } else if (eventType == XmlPullParser.END_TAG && tag.equals(parser.getName())) {
                    // Keyframes read before a failure stay in the list.
                    return !frames.isEmpty();
                }
            }
        } catch (Throwable throwable) {
            // Bad numbers, XML errors and I/O errors all end up here and give false.
            throwable.printStackTrace();
        }
        return false;
    }

    private float number(XmlPullParser parser, String attribute, float defaultValue, boolean scaled) {
        return new Property(group.getEngineUtil(), attribute, parser.getAttributeValue(null, attribute),
                defaultValue, null, scaled).getValue();
    }

    /** Sets the values at the given time (ms), clamped to the first and last keyframes. */
    private void seek(float time) {
        // Needs at least one keyframe, so start must follow a successful parse; with none,
        // frames.get throws.
        float[] from = frames.get(0);
        float[] to = from;
        for (float[] frame : frames) {
            to = frame;
            if (frame[0] >= time) {
                break;
            }
            from = frame;
        }
        // Before the first keyframe, or after the last, from and to are the same frame and k is 1.
        // For example, keyframes a=0 at 0 and a=255 at 1000 give k 0.25 and a value of 63.75 at
        // time 250.
        float k = to[0] > from[0] ? (time - from[0]) / (to[0] - from[0]) : 1f;
        float[] values = new float[attributes.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = from[i + 1] + (to[i + 1] - from[i + 1]) * k;
        }
        apply(values);
    }

    private long duration() {
        // Truncated to whole ms: a last keyframe at 999.6 gives a loop of 999.
        return (long) frames.get(frames.size() - 1)[0];
    }

    /** Starts from the first keyframe; an animation whose last keyframe is at time 0 just sets it. */
    public void start() {
        if (handler == null) {
            // Created on the main looper, so every tick and its apply run on the main thread.
            handler = new Handler(Looper.getMainLooper());
        }
        // Drops a pending tick so a repeated start never runs two loops.
        handler.removeCallbacks(tick);
        // This first apply runs on the caller's thread, not through the handler.
        seek(0f);
        // With a zero-length animation, started stays false, so each play calls start again.
        if (duration() <= 0) {
            return;
        }
        started = true;
        // A start while paused also clears the pause.
        pausedAt = -1;
        startTime = SystemClock.uptimeMillis();
        handler.postDelayed(tick, FRAME_MS);
    }

    /** Resumes where stop left off, or starts when not started yet. */
    public void play() {
        if (!started) {
            start();
        } else if (pausedAt >= 0) {
            // Shifts time 0 by the paused span: paused at 5000 and resumed at 7000 moves startTime
            // 2000 later.
            startTime += SystemClock.uptimeMillis() - pausedAt;
            pausedAt = -1;
            handler.postDelayed(tick, FRAME_MS);
        }
    }

    /** Pauses at the current values. */
    public void stop() {
        // Stop before start, or a second stop, does nothing.
        if (started && pausedAt < 0) {
            pausedAt = SystemClock.uptimeMillis();
            handler.removeCallbacks(tick);
        }
    }
}
