package unnamed;

import java.util.ArrayList;

/**
 * A numeric property of a scene element. Its value is given as text: a number, or the default when
 * the text is absent (text that is not a number throws NumberFormatException, which fails the
 * element's parse). Bound listeners hear of every change.
 */
public class Property {

    /** Hears of changes to the properties it is bound to. */
    public interface PropertyListener {
        void notifyChanged(String property, float value);
    }

    private final String name;
    private float value;
    private final ArrayList<PropertyListener> listeners = new ArrayList<>();

    /**
     * @param listener bound at once when not null
     * @param scaled   a size or position: the parsed number is multiplied by the engine's scale
     */
    public Property(EngineUtil engineUtil, String name, String text, float defaultValue,
                    PropertyListener listener, boolean scaled) {
        this.name = name;
        // Blank text counts as absent, and the default is used unscaled: with scale 2, "10" gives
        // 20 but a default of 5 stays 5.
        if (text == null || text.trim().isEmpty()) {
            value = defaultValue;
        } else {
            // Surrounding spaces are trimmed; forms such as "1e2" or "NaN" also parse.
            value = Float.parseFloat(text.trim());
            // With a null engineUtil the number is left unscaled.
            if (scaled && engineUtil != null) {
                value *= engineUtil.scale;
            }
        }
        if (listener != null) {
            bind(listener);
        }
    }

    public float getValue() {
        return value;
    }

    /** Listeners are told only when the value really changes. */
    public void setValue(float value) {
        // Exact float comparison: NaN never equals itself, so setting NaN always notifies.
        if (this.value == value) {
            return;
        }
        this.value = value;
        // Iterates a copy, so a listener may bind others during a notification; the new ones hear
        // the next change.
        for (PropertyListener listener : new ArrayList<>(listeners)) {
            listener.notifyChanged(name, value);
        }
    }

    public void bind(PropertyListener listener) {
        // A listener bound twice is told twice.
        listeners.add(listener);
    }
}
