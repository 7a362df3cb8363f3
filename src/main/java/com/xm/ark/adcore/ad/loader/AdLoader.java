/*
 * Each loader is a node in a doubly linked chain owned by a stratify group. Its pricing and
 * ranking inputs are fixed at construction, and callers set its mutable flags as load results
 * arrive. The constructor creates a random session id and a StatisticsAdBean seeded with the same
 * session id and ecpm, so getEcpmByProperty starts out equal to getEcpm.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdWorker;

import java.util.UUID;

/**
 * 广告源加载器基类：分层组链表中的一个节点（前后链接、所属分层组、序号），
 * 带 ecpm / 优先级 / 权重与加载状态。本工程不接入任何广告网络，加载结果由调用方写入状态字段。
 */
public class AdLoader {
    public boolean mHasLoadResult;
    public boolean loadSucceed;
    public boolean hasCallBackADLoadORADFailed;
    private boolean parentHasProcess;
    private boolean hasTransferShow;
    private boolean destroyed;
    private AdLoader nextLoader;
    private AdLoader preLoader;
    private AdLoaderStratifyGroup parentGroup;
    private int currentIndex;
    private final AdWorker targetWorker;
    private final String positionId;
    private final int positionType;
    private final double ecpm;
    private final int priorityS;
    private final int weightL;
    private final String sessionId;
    private final String sourceSessionId;
    private final StatisticsAdBean statisticsAdBean;

    public AdLoader(AdWorker targetWorker, String positionId, int positionType, double ecpm, int priorityS, int weightL) {
        this.targetWorker = targetWorker;
        this.positionId = positionId;
        this.positionType = positionType;
        this.ecpm = ecpm;
        this.priorityS = priorityS;
        this.weightL = weightL;
        this.sessionId = UUID.randomUUID().toString();
        // A null worker is allowed: the source session id and the statistics' ad position id are
        // then both null.
        this.sourceSessionId = targetWorker != null ? targetWorker.getWorkerId() : null;
        this.statisticsAdBean = new StatisticsAdBean(sessionId,
                targetWorker != null ? targetWorker.getAdPositionId() : null, positionId, ecpm);
    }

    public AdLoader getNextLoader() { return nextLoader; }
    public void setNextLoader(AdLoader nextLoader) { this.nextLoader = nextLoader; }
    public AdLoader getPreLoader() { return preLoader; }
    public void setPreLoader(AdLoader preLoader) { this.preLoader = preLoader; }
    public AdLoaderStratifyGroup getParentAdLoaderStratifyGroup() { return parentGroup; }
    public void setParentAdLoaderStratifyGroup(AdLoaderStratifyGroup group) { this.parentGroup = group; }
    public int getCurrentIndex() { return currentIndex; }
    public void setCurrentIndex(int currentIndex) { this.currentIndex = currentIndex; }
    public double getEcpm() { return ecpm; }
    public int getPriorityS() { return priorityS; }
    public int getWeightL() { return weightL; }
    public StatisticsAdBean getStatisticsAdBean() { return statisticsAdBean; }
    public String getSessionId() { return sessionId; }
    public String getSourceSessionId() { return sourceSessionId; }
    public String getPositionId() { return positionId; }
    public int getPositionType() { return positionType; }
    public AdWorker getTargetWorker() { return targetWorker; }

    /** 按广告源属性取得的 ecpm（统计口径） */
    public double getEcpmByProperty() {
        // Reads from the statistics bean, not from the ecpm field. The bean has no setters, so
        // both hold the constructor's ecpm.
        return statisticsAdBean.getAdEcpm();
    }

    public void markParentHasProcess() { parentHasProcess = true; }
    public boolean isParentHasProcess() { return parentHasProcess; }

    /** 广告已转交给其他展示（不再参与择优） */
    public boolean isHasTransferShow() { return hasTransferShow; }
    public void setHasTransferShow(boolean hasTransferShow) { this.hasTransferShow = hasTransferShow; }

    /** 断开与链表和所属分层组的联系 */
    public void disconnect() {
        // Only this node's references are cleared. The previous and next loaders still point here,
        // so a caller removing it from a chain has to relink them.
        preLoader = null;
        nextLoader = null;
        parentGroup = null;
    }

    public void destroy() {
        // The flag is set before disconnecting. AdLoaderPool drops loaders with this flag when
        // they reach the head of a list it peeks or polls.
        destroyed = true;
        disconnect();
    }

    public boolean isDestroyed() { return destroyed; }
}
