/*
 * Keeps loaders in per-key LinkedLists, where the key joins cache type, position id and tag with
 * slashes. A separate fallback pool is keyed by fallback key. Main-pool lists stay sorted by ecpm,
 * highest first, while fallback lists are first-in, first-out. Both peek and poll first discard
 * destroyed loaders from the head, and each pool is only accessed through methods synchronized on
 * its own instance.
 */
package com.xm.ark.adcore.ad.loader.cache;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * 全局广告缓存池：按（缓存类型, 广告位, 缓存标签）存放已加载的广告，ecpm 高者在前。
 * 另有按兜底 key 存放的兜底池。
 */
public final class AdLoaderPool {
    private static final AdLoaderPool INSTANCE = new AdLoaderPool();
    private static final FallbackPool FALLBACK_POOL = new FallbackPool();

    private final Map<String, LinkedList<AdLoader>> pools = new HashMap<>();

    private AdLoaderPool() {
    }

    public static AdLoaderPool getInstance() {
        return INSTANCE;
    }

    public static FallbackPool getFallbackPool() {
        return FALLBACK_POOL;
    }

    private static String keyOf(int cacheType, String adPositionId, String cacheTag) {
        // A null id or tag becomes the text "null"; for example, (2, "p1", null) gives
        // "2/p1/null".
        return cacheType + "/" + adPositionId + "/" + cacheTag;
    }

    public synchronized void putLoader(int cacheType, String adPositionId, String cacheTag, AdLoader loader) {
        LinkedList<AdLoader> list = pools.get(keyOf(cacheType, adPositionId, cacheTag));
        if (list == null) {
            list = new LinkedList<>();
            pools.put(keyOf(cacheType, adPositionId, cacheTag), list);
        }
        int i = 0;
        // Skips every entry whose ecpm is greater than or equal to the new one, so equal values
        // keep insertion order. For example, inserting 5.0 into [8.0, 5.0, 3.0] stops at index 2.
        while (i < list.size() && list.get(i).getEcpm() >= loader.getEcpm()) {
            i++;
        }
        list.add(i, loader);
    }

    public synchronized AdLoader peekLoader(int cacheType, String adPositionId, String cacheTag) {
        LinkedList<AdLoader> list = pools.get(keyOf(cacheType, adPositionId, cacheTag));
        return firstAlive(list);
    }

    public synchronized AdLoader pollLoader(int cacheType, String adPositionId, String cacheTag) {
        LinkedList<AdLoader> list = pools.get(keyOf(cacheType, adPositionId, cacheTag));
        AdLoader loader = firstAlive(list);
        if (loader != null) {
            // firstAlive has already dropped any destroyed entries, so the head is exactly the
            // loader being returned.
            list.removeFirst();
        }
        return loader;
    }

    private static AdLoader firstAlive(LinkedList<AdLoader> list) {
        // Destroyed loaders at the head are removed for good, even by peekLoader. Destroyed
        // entries further down stay until they reach the head.
        while (list != null && !list.isEmpty()) {
            if (!list.getFirst().isDestroyed()) {
                return list.getFirst();
            }
            list.removeFirst();
        }
        return null;
    }

    /** 兜底池 */
    public static final class FallbackPool {
        private final Map<String, LinkedList<AdLoader>> pools = new HashMap<>();

        public synchronized void putFallbackLoader(String fallbackKey, AdLoader loader) {
            LinkedList<AdLoader> list = pools.get(fallbackKey);
            if (list == null) {
                list = new LinkedList<>();
                pools.put(fallbackKey, list);
            }
            // Added at the tail, so fallback loaders are handed out first-in, first-out, whatever
            // their ecpm.
            list.add(loader);
        }

        public synchronized AdLoader pollFallbackLoader(String fallbackKey) {
            LinkedList<AdLoader> list = pools.get(fallbackKey);
            AdLoader loader = firstAlive(list);
            if (loader != null) {
                list.removeFirst();
            }
            return loader;
        }
    }
}
