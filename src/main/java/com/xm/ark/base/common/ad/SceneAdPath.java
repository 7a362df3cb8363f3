/*
 * Immutable pair of activity entrance and source. The no-argument constructor passes null for
 * both, so both getters then return null.
 */
package com.xm.ark.base.common.ad;

/**
 * 广告场景路径：入口与来源
 */
public class SceneAdPath {

    private final String activityEntrance;
    private final String activitySource;

    public SceneAdPath() {
        this(null, null);
    }

    public SceneAdPath(String activityEntrance, String activitySource) {
        this.activityEntrance = activityEntrance;
        this.activitySource = activitySource;
    }

    public String getActivityEntrance() {
        return activityEntrance;
    }

    public String getActivitySource() {
        return activitySource;
    }
}
