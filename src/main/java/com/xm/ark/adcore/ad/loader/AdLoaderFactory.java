/*
 * Static helpers that walk a stratify group's loader chain. fetchLoader prefers the node after
 * current and otherwise falls back to AdWorker.obtainLoader. fetchLoaders collects a chain into an
 * array.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.core.AdWorker;

import java.util.ArrayList;
import java.util.List;

/**
 * 为分层组取下一个加载器：先沿链表向后，链表走完再向 AdWorker 要。
 */
public final class AdLoaderFactory {

    private AdLoaderFactory() {
    }

    public static AdLoader fetchLoader(String posKey, AdWorker worker, AdLoader current, boolean withPreload) {
        if (current != null && current.getNextLoader() != null) {
            return current.getNextLoader();
        }
        // Reached when current is null or is the chain's tail. posKey is not used by either
        // method.
        return worker == null ? null : worker.obtainLoader(withPreload);
    }

    /** 取 current（或其后，或 worker 分层组头部）起链上的加载器；checkTarget 时只取归属该 worker 的 */
    public static AdLoader[] fetchLoaders(String posKey, AdWorker worker, AdLoader current,
                                          boolean checkTarget, boolean includeCurrent) {
        AdLoader loader;
        if (current != null) {
            loader = includeCurrent ? current : current.getNextLoader();
        } else {
            AdLoaderStratifyGroup group = worker == null ? null : worker.getLoaderGroup();
            loader = group == null ? null : group.headLoader;
        }
        List<AdLoader> result = new ArrayList<>();
        // The contains check stops the walk when the chain loops back to a loader already
        // collected; for example, A→B→A yields [A, B].
        while (loader != null && !result.contains(loader)) {
            // With checkTarget, loaders owned by another worker are left out, but the walk still
            // continues past them.
            if (!checkTarget || loader.getTargetWorker() == worker) {
                result.add(loader);
            }
            loader = loader.getNextLoader();
        }
        return result.toArray(new AdLoader[0]);
    }
}
