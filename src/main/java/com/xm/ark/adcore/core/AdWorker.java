/*
 * Each worker has a random worker id and owns a request-stat map keyed by worker key, a
 * LinkedHashMap of recycled loaders keyed by session id, the current stratify group and its global
 * cache settings. Loaders come back through recycleLoader and leave through one of two methods.
 * obtainLoader takes the oldest recycled loader and otherwise polls AdLoaderPool. createLoader
 * hands out a recycled loader only when its position id matches and the group key agrees with the
 * value set by resetAdKey. Methods that touch either map are synchronized on the worker; the group
 * and cache fields are not.
 */
package com.xm.ark.adcore.core;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderStratifyGroup;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderPool;
import com.xm.ark.adcore.ad.statistics.bean.AdRequestStat;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import unnamed.LogReporter;

/**
 * 一个广告位的请求者：持有当前分层组、本次请求的跟踪会话（AdTrackSession）、
 * 缓存配置，以及从其他分层组交还（回收）的加载器。
 */
public class AdWorker {
    private final String workerId = UUID.randomUUID().toString();
    private final String adPositionId;
    private final AdWorkerParams params;
    private final AdTrackSession trackSession;
    private final Map<String, AdRequestStat> requestStats = new HashMap<>();
    /** 回收的加载器，按 sessionId */
    private final Map<String, AdLoader> recycledLoaders = new LinkedHashMap<>();
    private AdLoaderStratifyGroup loaderGroup;
    private boolean globalCacheEnabled;
    private int cacheType;
    private String cacheTag;
    private String adKey;

    public AdWorker(String adPositionId, AdWorkerParams params) {
        this.adPositionId = adPositionId;
        this.params = params;
        // A null params gives a track session with a null scene instead of failing.
        this.trackSession = new AdTrackSession(params != null ? params.getAdScene() : null);
    }

    public String getWorkerId() { return workerId; }
    public String getLabel() { return adPositionId; }
    public String getAdPositionId() { return adPositionId; }
    public AdWorkerParams getParams() { return params; }
    AdTrackSession getTrackSession() { return trackSession; }
    public AdLoaderStratifyGroup getLoaderGroup() { return loaderGroup; }
    public void setLoaderGroup(AdLoaderStratifyGroup loaderGroup) { this.loaderGroup = loaderGroup; }

    /** 全局缓存配置：是否参与全局缓存池，及其缓存类型与标签 */
    public void setCacheConfig(boolean globalCacheEnabled, int cacheType, String cacheTag) {
        this.globalCacheEnabled = globalCacheEnabled;
        this.cacheType = cacheType;
        this.cacheTag = cacheTag;
    }

    public boolean isGlobalCacheEnabled() { return globalCacheEnabled; }
    public int getCacheType() { return cacheType; }
    public String getCacheTag() { return cacheTag; }
    /**
     * The fallback key is simply the ad position id.
     */
    public String getFallbackKey() { return adPositionId; }

    public synchronized AdRequestStat getRequestStat(String workerKey) {
        // Creates and stores a stat the first time a key is asked for, so later calls with the
        // same key share one object. HashMap also accepts a null key.
        AdRequestStat stat = requestStats.get(workerKey);
        if (stat == null) {
            stat = new AdRequestStat();
            requestStats.put(workerKey, stat);
        }
        return stat;
    }

    /** 当前分层组下一个可展示的加载器 */
    public AdLoader getLoader() {
        // Passes false to findNextLoader, and returns null while no group is set.
        return loaderGroup == null ? null : loaderGroup.findNextLoader(false);
    }

    public void reportLoaderEvent(String eventId, AdLoader loader) {
        // The payload is the event id and the loader's position id joined by a slash. A null
        // loader throws NullPointerException.
        LogReporter.report(LogReporter.TYPE_LOADER_EVENT, eventId + "/" + loader.getPositionId());
    }

    public void resetAdKey(String adKey) {
        this.adKey = adKey;
    }

    public synchronized void recycleLoader(String sessionId, AdLoader loader) {
        // A second loader with the same sessionId replaces the first but keeps the original's
        // place in the LinkedHashMap's insertion order.
        recycledLoaders.put(sessionId, loader);
    }

    /** 先取回收的加载器；withPreload 时再取全局缓存池中本广告位的广告 */
    public synchronized AdLoader obtainLoader(boolean withPreload) {
        Iterator<AdLoader> it = recycledLoaders.values().iterator();
        // LinkedHashMap iterates in insertion order, so the earliest recycled loader is handed out
        // first. Removing it through the iterator keeps the map consistent.
        if (it.hasNext()) {
            AdLoader loader = it.next();
            it.remove();
            return loader;
        }
        // The pool is checked only when preloading is requested and the worker takes part in
        // global caching. It returns the highest-ecpm live loader for this worker's cache type,
        // position and tag.
        if (withPreload && globalCacheEnabled) {
            return AdLoaderPool.getInstance().pollLoader(cacheType, adPositionId, cacheTag);
        }
        return null;
    }

    /** 不接入广告网络：只能取回收的同源加载器，且组 key 须是本 worker 当前的 key */
    public synchronized AdLoader createLoader(String loaderAdKey, String groupAdKey, int position) {
        // A null adKey, meaning resetAdKey was never called, accepts any group key. Otherwise any
        // mismatch, including a null groupAdKey, returns null before the recycled loaders are
        // searched.
        if (this.adKey != null && !this.adKey.equals(groupAdKey)) {
            return null;
        }
        Iterator<AdLoader> it = recycledLoaders.values().iterator();
        while (it.hasNext()) {
            AdLoader loader = it.next();
            // Takes the first recycled loader, in insertion order, whose position id equals
            // loaderAdKey. Loaders with a null position id never match.
            if (loader.getPositionId() != null && loader.getPositionId().equals(loaderAdKey)) {
                it.remove();
                // The reused loader takes the requested position as its index in the new group.
                loader.setCurrentIndex(position);
                return loader;
            }
        }
        return null;
    }
}
