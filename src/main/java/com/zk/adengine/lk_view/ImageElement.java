package com.zk.adengine.lk_view;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;

import unnamed.EngineUtil;

/**
 * An image of a scene. Its position, size, alpha, rotation and visibility are parsed and combined
 * along the parent chain as for a group; it has no child tags. "xfermode" names its blend mode
 * (a PorterDuff mode name) in a layered group.
 */
public class ImageElement extends GroupElement {
    private String xfermode;

    public ImageElement(EngineUtil engineUtil) {
        super(engineUtil);
    }

    /** A leaf: nested tags are skipped. */
    @Override
    protected void initParsers() {
        parsers = new HashMap<>();
    }

    @Override
    public boolean parseElement(XmlPullParser parser, String tag) {
        // Read before the group's parse, so it is kept even when that parse fails; null when the
        // attribute is absent.
        xfermode = parser.getAttributeValue(null, "xfermode");
        return super.parseElement(parser, tag);
    }

    public String getXfermode() {
        return xfermode;
    }
}
