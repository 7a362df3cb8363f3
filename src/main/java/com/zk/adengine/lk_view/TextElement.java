package com.zk.adengine.lk_view;

import java.util.HashMap;

import unnamed.EngineUtil;

/**
 * A text of a scene. Its position, alpha, rotation and visibility are parsed and combined along
 * the parent chain as for a group; it has no child tags.
 */
public class TextElement extends GroupElement {

    /**
     * Unlike ImageElement, no xfermode is read; only the group's attributes apply.
     */
    public TextElement(EngineUtil engineUtil) {
        super(engineUtil);
    }

    /** A leaf: nested tags are skipped. */
    @Override
    protected void initParsers() {
        parsers = new HashMap<>();
    }
}
