package unnamed;

import com.zk.adengine.lk_view.GroupElement;

/**
 * A slider control of a scene. It is parsed as a group (its track and handle images are its
 * children) and is shown or hidden by its group through setVisibleValue.
 */
public class SliderElement extends GroupElement {

    /**
     * Adds no parsing of its own; the track and handle are ordinary children.
     */
    public SliderElement(EngineUtil engineUtil) {
        super(engineUtil);
    }
}
