/*
 * Singleton log of bid-load results. notifyLoaded appends one ten-element array per call, in call
 * order. getRecords returns a snapshot list. Both methods lock on the instance, so appends and
 * snapshots never interleave.
 */
package com.xm.ark.adcore.core.managers;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞价记录：记下每个竞价广告源的加载结果
 */
public final class BidRecordManager {
    private static final BidRecordManager INSTANCE = new BidRecordManager();

    private final List<Object[]> records = new ArrayList<>();

    private BidRecordManager() {
    }

    public static BidRecordManager getInstance() {
        return INSTANCE;
    }

    /**
     * Boxes the primitives into an Object[]. Element order matches the parameter order: index 0 is
     * success and index 9 is time.
     */
    public synchronized void notifyLoaded(boolean success, String sessionId, String sourceSessionId, String adPosId,
                                          String positionId, int positionType, double ecpm, String sourceId,
                                          boolean shown, long time) {
        records.add(new Object[]{success, sessionId, sourceSessionId, adPosId, positionId, positionType, ecpm,
                sourceId, shown, time});
    }

    /** 每条记录依次为 notifyLoaded 的十个参数 */
    public synchronized List<Object[]> getRecords() {
        // Copies the list so callers can iterate without the lock. The Object[] entries themselves
        // are shared, not copied.
        return new ArrayList<>(records);
    }
}
