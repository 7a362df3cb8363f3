/*
 * Unit tests for AdLoaderStratifyGroup's linked chain of AdLoader objects. The group is built as
 * an AdLoaderWrapper around an AdLoaderPlaceholder and attached to an AdWorker, and loaders are
 * made by l with a chosen ecpm, priority, weight and load outcome. The tests cover chain indexes,
 * promote and detach, picking the best loaded loader, failure checks, and cutting a loop in the
 * chain. They also cover taking loaders from the cache and fallback pools, and the class check in
 * setParentGroup.
 */
package com.xm.ark.adcore.ad.loader;

import static org.junit.Assert.*;

import com.xm.ark.adcore.ad.loader.cache.AdLoaderCacheHelper;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderPool;
import com.xm.ark.adcore.core.AdWorker;

import org.junit.Test;

import java.util.Arrays;

import unnamed.LogReporter;

public class AdLoaderStratifyGroupTest {
    private final AdWorker w = new AdWorker("pos", null);

    /**
     * The wrapper is returned as AdLoaderStratifyGroup, so it is one. setLoaderGroup ties the
     * worker to this group so the group's calls can reach the worker.
     */
    private AdLoaderStratifyGroup group(AdWorker worker) {
        AdLoaderWrapper group = new AdLoaderWrapper(
                new AdLoaderPlaceholder(new StratifyGroupParams(null, worker, "k", "p", 3, 0, null)));
        worker.setLoaderGroup(group);
        return group;
    }

    /**
     * The id is "id" plus the ecpm, for example "id1.0" for ecpm 1. loaded sets both the
     * has-result flag and the success flag, so true means finished and succeeded.
     */
    private AdLoader l(AdWorker worker, double ecpm, int pri, int weight, boolean loaded) {
        AdLoader loader = new AdLoader(worker, "id" + ecpm, 0, ecpm, pri, weight);
        loader.mHasLoadResult = loaded;
        loader.loadSucceed = loaded;
        return loader;
    }

    @Test
    public void chainOrderPromoteDetach() {
        AdLoaderStratifyGroup g = group(w);
        AdLoader a = l(w, 1, 0, 0, false), b = l(w, 2, 0, 0, false), c = l(w, 3, 0, 0, false);
        g.addLoader(a); g.addLoader(b); g.addLoader(c);
        // addLoader appends, numbering loaders 0, 1 and 2 in the order they are added.
        assertEquals(Arrays.asList(0, 1, 2), Arrays.asList(a.getCurrentIndex(), b.getCurrentIndex(), c.getCurrentIndex()));
        // Promoting c makes it head with index 0 and a as its next. Detaching a then links c
        // straight to b, and detaching the head c leaves b as head with no previous loader.
        g.promoteLoader(c);
        assertSame(c, g.headLoader);
        assertSame(a, c.getNextLoader());
        assertEquals(0, c.getCurrentIndex());
        g.detachLoader(a);
        assertSame(b, c.getNextLoader());
        assertSame(c, b.getPreLoader());
        assertEquals(2, g.getLoaderCount());
        g.detachLoader(c);
        assertSame(b, g.headLoader);
        assertNull(b.getPreLoader());
    }

    @Test
    public void pickBestAndFailures() {
        AdLoaderStratifyGroup g = group(w);
        AdLoader moved = l(w, 50, 0, 0, true);
        moved.setHasTransferShow(true);
        AdLoader best = l(w, 10, 2, 5, true);
        // Expected winner traced through the list. The unloaded ecpm-99 loader and the one marked
        // as transferred to show are passed over, and ecpm 10 beats ecpm 5 despite 5's priority 9.
        // Among the ecpm-10 loaders, priority 2 beats priority 1, and weight 5 beats weight 0. So
        // ranking goes by ecpm, then priority, then weight.
        assertSame(best, g.pickBestLoader(Arrays.asList(l(w, 99, 0, 0, false), moved, l(w, 5, 9, 9, true),
                l(w, 10, 1, 9, true), l(w, 10, 2, 0, true), best)));

        AdLoader a = l(w, 1, 0, 0, false), b = l(w, 2, 0, 0, false), c = l(w, 3, 0, 0, false);
        g.addLoader(a); g.addLoader(b); g.addLoader(c);
        // a and b are finished but not succeeded, so everything before c has failed. isAllFailed
        // stays false while c is pending and turns true once c finishes; after b succeeds, c's
        // predecessors no longer all failed.
        a.mHasLoadResult = b.mHasLoadResult = true;
        assertTrue(g.isPrecedingFailed(c));
        assertFalse(g.isAllFailed());
        c.mHasLoadResult = true;
        assertTrue(g.isAllFailed());
        b.loadSucceed = true;
        assertFalse(g.isPrecedingFailed(c));
    }

    @Test
    public void circularChainIsCut() {
        AdLoaderStratifyGroup g = group(w);
        AdLoader a = l(w, 1, 0, 0, false), b = l(w, 2, 0, 0, false);
        g.addLoader(a); g.addLoader(b);
        // The chain reads as invalid right after adding. Once both loaders are marked and b is
        // linked back to a to form a loop, the check returns true after cutting b's next link and
        // logging a report whose first field is "1".
        assertFalse(g.isChainValid());
        a.markParentHasProcess(); b.markParentHasProcess();
        b.setNextLoader(a); a.setPreLoader(b);
        // Saving the report count lets get(n) read exactly the report added by this check.
        int n = LogReporter.getReports().size();
        assertTrue(g.isChainValid());
        assertNull(b.getNextLoader());
        assertEquals("1", LogReporter.getReports().get(n)[0]);
    }

    @Test
    public void tryLoadFromWorker() {
        // Both workers use position "tl" and the same cache config, so they share the pool key (1,
        // "tl", "t").
        AdWorker other = new AdWorker("tl", null), mine = new AdWorker("tl", null);
        other.setCacheConfig(true, 1, "t"); mine.setCacheConfig(true, 1, "t");
        AdLoaderStratifyGroup g = group(mine);
        AdLoader own = l(mine, 1, 0, 0, true), pooled = l(other, 9, 0, 0, true);
        // While this pool holds one of mine's own loaders, tryLoadFromWorker(null) returns false.
        // Once that loader is polled out and other's loader is pooled, the call with own succeeds:
        // the pooled loader becomes head and own is handed back to mine through obtainLoader.
        AdLoaderPool.getInstance().putLoader(1, "tl", "t", l(mine, 20, 0, 0, true));
        assertFalse(g.tryLoadFromWorker(null));
        AdLoaderPool.getInstance().pollLoader(1, "tl", "t");
        AdLoaderPool.getInstance().putLoader(1, "tl", "t", pooled);
        g.addLoader(own);
        assertTrue(g.tryLoadFromWorker(own));
        assertSame(pooled, g.headLoader);
        assertSame(own, mine.obtainLoader(false));

        // In the second group, a fallback loader stored under mine's fallback key is not used
        // until the "tl" strategy is STRATEGY_FALLBACK. Then it becomes head and the group reports
        // it came from backup.
        AdLoaderStratifyGroup g2 = group(mine);
        AdLoader fb = l(other, 3, 0, 0, true);
        AdLoaderPool.getFallbackPool().putFallbackLoader(mine.getFallbackKey(), fb);
        assertFalse(g2.tryLoadFromWorker(null));
        AdLoaderCacheHelper.setStrategy("tl", AdLoaderCacheHelper.STRATEGY_FALLBACK);
        assertTrue(g2.tryLoadFromWorker(null));
        assertSame(fb, g2.headLoader);
        assertTrue(g2.isFromBackup());
    }

    @Test(expected = IllegalArgumentException.class)
    public void setParentGroupRefusesOtherClass() {
        AdLoaderStratifyGroup g = group(w);
        // Another group of the same class is accepted; the bare placeholder throws the
        // IllegalArgumentException the test expects.
        g.setParentGroup(group(w));
        g.setParentGroup(new AdLoaderPlaceholder(new StratifyGroupParams(null, w, "k", "p", 1, 0, null)));
    }
}
