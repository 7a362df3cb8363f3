/*
 * The one ecpm argument seeds the true, ad and reveal ecpm fields alike, and the class exposes
 * only getters, so none of its values change after construction.
 */
package com.xm.ark.adcore.ad.statistics.bean;

/**
 * 单个广告源（AdLoader）的统计信息
 */
public class StatisticsAdBean {
    private String sessionId;
    private String adPosId;
    private String sourceId;
    private double trueEcpm;
    private double adEcpm;
    private double adEcpmReveal;

    /**
     * For a loader built with ecpm 12.5, all three ecpm getters return 12.5.
     */
    public StatisticsAdBean(String sessionId, String adPosId, String sourceId, double ecpm) {
        this.sessionId = sessionId;
        this.adPosId = adPosId;
        this.sourceId = sourceId;
        this.trueEcpm = ecpm;
        this.adEcpm = ecpm;
        this.adEcpmReveal = ecpm;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public double getTrueEcpm() {
        return trueEcpm;
    }

    public double getAdEcpm() {
        return adEcpm;
    }

    public double getAdEcpmReveal() {
        return adEcpmReveal;
    }
}
