package unnamed;

/**
 * An element that takes scene events (a group passes them on to its children).
 */
public interface EventTarget {

    /**
     * Groups pass the same type on to each child.
     */
    void dispatchEvent(String type);
}
