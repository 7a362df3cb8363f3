/*
 * Holds one boolean saying whether the request under one worker key has been marked. It is false
 * until setMarked(true) is called.
 */
package com.xm.ark.adcore.ad.statistics.bean;

/**
 * 一次广告请求（按 workerKey）的上报标记
 */
public class AdRequestStat {
    private boolean marked;

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }
}
