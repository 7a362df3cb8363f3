package unnamed;

/**
 * A node of a view-engine scene (com.zk.adengine.lk_view.GroupElement and the elements it parses).
 * These are the calls the engine makes on every element.
 */
public interface Element {

    /** Starts this element's animations from their beginning. */
    void start();

    /** Continues (or first starts) this element's animations. */
    void play();

    /** Halts this element's animations where they are. */
    void stop();

    /** A named action from the scene, such as "play" or "stop". */
    void control(String action);

    /** Tells the element that the named property of an ancestor changed. */
    void notifyProperty(String property);

    /** "true", "false" or "toggle". */
    void setVisibleValue(String value);

    void setActive(float active);

    void setVisibility(float visibility);

    /**
     * The scene state shared by every element of one parse.
     */
    EngineUtil getEngineUtil();

    void setCenter(float centerX, float centerY);

    void setOffset(float offsetX, float offsetY);

    String getName();

    /** Alpha on top of the element's own, 0..255, set by animations. */
    void setExtraAlpha(float extraAlpha);

    /** Offset on top of the element's own position, set by animations. */
    void setTranslation(float x, float y);

    /**
     * Added on top of the element's own rotation; RotationAnimation sets it in degrees.
     */
    void setExtraRotation(float extraRotation);

    void setExtraRotationX(float extraRotationX);

    void setExtraRotationY(float extraRotationY);
}
