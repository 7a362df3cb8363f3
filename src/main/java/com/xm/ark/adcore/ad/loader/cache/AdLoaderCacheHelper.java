/*
 * A static, thread-safe map from ad position id to cache strategy.
 */
package com.xm.ark.adcore.ad.loader.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 各广告位的缓存策略
 */
public final class AdLoaderCacheHelper {
    public static final int STRATEGY_NONE = 0;
    /** 缓存池无可用广告时，取兜底池的广告 */
    public static final int STRATEGY_FALLBACK = 1;

    private static final Map<String, Integer> STRATEGIES = new ConcurrentHashMap<>();

    private AdLoaderCacheHelper() {
    }

    public static void setStrategy(String adPositionId, int strategy) {
        // ConcurrentHashMap rejects null keys, so a null position id throws NullPointerException
        // here.
        STRATEGIES.put(adPositionId, strategy);
    }

    public static int getStrategy(String adPositionId) {
        Integer strategy = adPositionId == null ? null : STRATEGIES.get(adPositionId);
        // Ids that are unknown or null fall back to STRATEGY_NONE.
        return strategy == null ? STRATEGY_NONE : strategy;
    }
}
