/*
 * Mutable holder for one ad-scene string used as an ad-slot request parameter. The string stays
 * null until setAdScene is called.
 */
package com.xm.ark.adcore.core;

/**
 * 广告位请求参数
 */
public class AdWorkerParams {
    private String adScene;

    public String getAdScene() {
        return adScene;
    }

    public void setAdScene(String adScene) {
        this.adScene = adScene;
    }
}
