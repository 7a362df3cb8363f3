package com.zk.adengine.lk_view;

import unnamed.EngineUtil;

/**
 * A number drawn with digit images; parsed as an image.
 */
public class ImageNumberElement extends ImageElement {

    /**
     * Like an image, it reads xfermode and skips nested tags.
     */
    public ImageNumberElement(EngineUtil engineUtil) {
        super(engineUtil);
    }
}
