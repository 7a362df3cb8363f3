package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The shared state of one parsed scene: its named elements, its interactive controls (buttons and
 * sliders), its animations and the variables elements publish.
 */
public class EngineUtil {

    /** Named elements; a later element with the same name replaces the earlier one. */
    public final HashMap<String, Element> elements = new HashMap<>();
    /** Buttons and sliders, in parse order. */
    public final ArrayList<Element> interactives = new ArrayList<>();
    public final ArrayList<Animation> animations = new ArrayList<>();
    /**
     * A later setVariable with the same name overwrites the value.
     */
    public final HashMap<String, String> variables = new HashMap<>();
    /** Multiplies sizes and positions read from the scene (see Property). */
    public float scale = 1f;

    /**
     * Kept in the order added.
     */
    public void addAnimation(Animation animation) {
        animations.add(animation);
    }

    public void setVariable(String name, String value) {
        variables.put(name, value);
    }
}
