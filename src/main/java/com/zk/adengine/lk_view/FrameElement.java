package com.zk.adengine.lk_view;

import unnamed.EngineUtil;

/**
 * A frame of a scene: a container parsed like a group, holding nested elements.
 */
public class FrameElement extends GroupElement {

    /**
     * Adds nothing to a group: the tags it accepts and its parse are GroupElement's.
     */
    public FrameElement(EngineUtil engineUtil) {
        super(engineUtil);
    }
}
