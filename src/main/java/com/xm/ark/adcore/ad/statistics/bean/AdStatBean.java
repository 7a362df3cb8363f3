/*
 * A mutable per-request statistics record. Setters fill in scene, placement, session and key
 * identifiers, timing, priorities, ecpm, outcome codes and position metadata, and getters read
 * them back. There are two time views: getStartTime and getEndTime give the request window, while
 * getDuration measures from trackStart to lastMillis. newTrackKey returns a new random UUID string
 * on each call without storing it, so a caller that wants to keep it passes it to setTrackKey.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import java.util.UUID;

/**
 * 一次广告请求（AdTrackSession）的统计数据
 */
public class AdStatBean {
    private String sceneName;
    private String placementName;
    private String sessionId;
    private String workerKey;
    private String trackKey;
    private int status;
    private int fillPriority;
    private int priority;
    private int adPriority;
    private long startMillis;
    /**
     * Boxed so that "no end recorded" is null, which is different from an end time of 0.
     */
    private Long endMillis;
    /**
     * Time of the most recent load result; getDuration measures up to this point.
     */
    private long lastMillis;
    /**
     * Start point for getDuration. It is kept separate from startMillis, which getStartTime
     * returns.
     */
    private long trackStart;
    private boolean loaderAvailable;
    private double ecpm;
    private double ecpmReveal;
    private boolean success;
    private int resultCode;
    private int responseCode;
    private int errorCode;
    private String message;
    private String posName;
    private int positionType;
    private String positionTypeName;
    /**
     * Its accessors are getVAdPosId and setVAdPosId, the same getter name PositionConfigBean uses.
     */
    private String vAdPosId;
    private String vadPosName;
    private String stgId;
    private String stgName;
    private String crowdId;
    private String sourceType;

    public String newTrackKey() {
        return UUID.randomUUID().toString();
    }

    /**
     * Returns startMillis, which is set through setStartMillis.
     */
    public long getStartTime() {
        return startMillis;
    }

    public void setStartMillis(long startMillis) {
        this.startMillis = startMillis;
    }

    /**
     * Returns the boxed value itself, null when unset. getEndTime gives a primitive instead.
     */
    public Long getEndMillis() {
        return endMillis;
    }

    public long getEndTime() {
        // A missing end time reads as 0 instead of throwing during auto-unboxing.
        return endMillis == null ? 0 : endMillis;
    }

    public void setEndMillis(Long endMillis) {
        this.endMillis = endMillis;
    }

    /** 自 trackStart 起到最近一次加载结果的间隔 */
    public long getDuration() {
        // Plain subtraction with no guard. If lastMillis was never set, the result is negative;
        // for example, trackStart 1000 and lastMillis 0 give -1000.
        return lastMillis - trackStart;
    }

    public long getLastMillis() { return lastMillis; }
    public void setLastMillis(long lastMillis) { this.lastMillis = lastMillis; }
    public long getTrackStart() { return trackStart; }
    public void setTrackStart(long trackStart) { this.trackStart = trackStart; }
    public String getSceneName() { return sceneName; }
    public void setSceneName(String sceneName) { this.sceneName = sceneName; }
    public String getPlacementName() { return placementName; }
    public void setPlacementName(String placementName) { this.placementName = placementName; }
    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public String getWorkerKey() { return workerKey; }
    public void setWorkerKey(String workerKey) { this.workerKey = workerKey; }
    public String getTrackKey() { return trackKey; }
    public void setTrackKey(String trackKey) { this.trackKey = trackKey; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getFillPriority() { return fillPriority; }
    public void setFillPriority(int fillPriority) { this.fillPriority = fillPriority; }
    public int getPriority() { return priority; }
    public void setPriority(int priority) { this.priority = priority; }
    public int getAdPriority() { return adPriority; }
    public void setAdPriority(int adPriority) { this.adPriority = adPriority; }
    public boolean isLoaderAvailable() { return loaderAvailable; }
    public void setLoaderAvailable(boolean loaderAvailable) { this.loaderAvailable = loaderAvailable; }
    public double getEcpm() { return ecpm; }
    public void setEcpm(double ecpm) { this.ecpm = ecpm; }
    public double getEcpmReveal() { return ecpmReveal; }
    public void setEcpmReveal(double ecpmReveal) { this.ecpmReveal = ecpmReveal; }
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public int getResultCode() { return resultCode; }
    public void setResultCode(int resultCode) { this.resultCode = resultCode; }
    public int getResponseCode() { return responseCode; }
    public void setResponseCode(int responseCode) { this.responseCode = responseCode; }
    public int getErrorCode() { return errorCode; }
    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getPosName() { return posName; }
    public void setPosName(String posName) { this.posName = posName; }
    public int getPositionType() { return positionType; }
    public void setPositionType(int positionType) { this.positionType = positionType; }
    public String getPositionTypeName() { return positionTypeName; }
    public void setPositionTypeName(String positionTypeName) { this.positionTypeName = positionTypeName; }
    public String getVAdPosId() { return vAdPosId; }
    public void setVAdPosId(String vAdPosId) { this.vAdPosId = vAdPosId; }
    public String getVadPosName() { return vadPosName; }
    public void setVadPosName(String vadPosName) { this.vadPosName = vadPosName; }
    public String getStgId() { return stgId; }
    public void setStgId(String stgId) { this.stgId = stgId; }
    public String getStgName() { return stgName; }
    public void setStgName(String stgName) { this.stgName = stgName; }
    public String getCrowdId() { return crowdId; }
    public void setCrowdId(String crowdId) { this.crowdId = crowdId; }
    public String getSourceType() { return sourceType; }
    public void setSourceType(String sourceType) { this.sourceType = sourceType; }
}
