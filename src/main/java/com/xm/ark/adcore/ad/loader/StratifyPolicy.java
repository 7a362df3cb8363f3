/*
 * An eager singleton whose isMatched is true only when a position id is present and the strategy
 * equals AdLoaderCacheHelper.STRATEGY_FALLBACK. For example, ("p1", 1) matches, while (null, 1)
 * and ("p1", 0) do not.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.loader.cache.AdLoaderCacheHelper;

/**
 * 分层取备用广告的策略：广告位的缓存策略为“兜底”时命中。
 */
public final class StratifyPolicy {
    private static final StratifyPolicy INSTANCE = new StratifyPolicy();

    private StratifyPolicy() {
    }

    public static StratifyPolicy getInstance() {
        return INSTANCE;
    }

    public boolean isMatched(String adPositionId, int strategy) {
        return adPositionId != null && strategy == AdLoaderCacheHelper.STRATEGY_FALLBACK;
    }
}
