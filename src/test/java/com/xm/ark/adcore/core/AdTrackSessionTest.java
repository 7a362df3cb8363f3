/*
 * Tests for the tracking session an AdWorker keeps. The first test drives a request, a success and
 * a failure through the session, then checks the fields of its shared AdStatBean and the type of
 * the last report AdStatReporter recorded. The second checks how a fill priority is resolved for a
 * group with a parent, for a wrapper and for a placeholder. Both build groups from G, which loads
 * and shows nothing, so results depend only on the sizes, preload flags and loaders the tests pass
 * in.
 */
package com.xm.ark.adcore.core;

import static org.junit.Assert.*;

import android.app.Activity;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderPlaceholder;
import com.xm.ark.adcore.ad.loader.AdLoaderStratifyGroup;
import com.xm.ark.adcore.ad.loader.AdLoaderWrapper;
import com.xm.ark.adcore.ad.loader.StratifyGroupParams;
import com.xm.ark.adcore.ad.statistics.bean.AdStatBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.AdStatReporter;

@RunWith(RobolectricTestRunner.class)
public class AdTrackSessionTest {

    /**
     * The size argument is the group size that fill priorities are compared against, and preload
     * sets the inherited preloadEnabled flag. findNextLoader always returns headLoader, and every
     * other lifecycle method does nothing.
     */
    static class G extends AdLoaderStratifyGroup {
        G(AdWorker w, int size, boolean preload) {
            super(new StratifyGroupParams(null, w, "k", "p", size, 0, null));
            preloadEnabled = preload;
        }
        protected void doLoad() {}
        protected void onLoaderFailed(AdLoader l) {}
        protected void onLoaderFailedDirect(AdLoader l) {}
        public boolean canShow() { return false; }
        public void showAd(Activity a, int i) {}
        public AdLoader findNextLoader(boolean c) { return headLoader; }
        public void destroyAll() {}
    }

    /**
     * Throws if nothing has been reported yet, so each assertion that uses it also proves a report
     * was made.
     */
    private static int lastReportType() {
        List<AdStatReporter.Report> r = AdStatReporter.getReports();
        return r.get(r.size() - 1).type;
    }

    @Test
    public void trackingFillsAndReportsStatBean() {
        // Tracking is switched on in the global scene parameters before the worker is built,
        // because the assertions below expect reports.
        AdCoreFacade.getSceneAdParams().setEnableMTrack(true);
        AdWorkerParams p = new AdWorkerParams();
        p.setAdScene("scene");
        AdWorker w = new AdWorker("pos", p);
        G g = new G(w, 3, false);
        w.setLoaderGroup(g);
        // The fourth argument, 7, is the value the bean's ecpm is expected to show once
        // trackRequest has run.
        AdLoader loader = new AdLoader(w, "a", 0, 7, 0, 0);
        g.addLoader(loader);
        AdTrackSession s = w.getTrackSession();
        AdStatBean bean = s.getStatBean();

        s.trackRequest(w, "api", "cls");
        assertNotNull(s.getSessionId());
        assertTrue(bean.isLoaderAvailable());
        assertEquals(7, bean.getEcpm(), 0);
        assertEquals(AdStatReporter.TYPE_LOAD_RESULT, lastReportType());

        s.reportSuccess(w, loader);
        assertTrue(bean.isSuccess());
        assertEquals(3, bean.getFillPriority()); // 链上有未处理的加载器：取本组大小
        assertEquals(-1, bean.getPriority());
        assertEquals(AdStatReporter.TYPE_PRIORITY, lastReportType());

        // A failure after a success clears the success flag and stores the ErrorInfo code, 5, in
        // the same bean; a null loader is passed here.
        s.reportFailure(w, null, new ErrorInfo(5, "m"));
        assertFalse(bean.isSuccess());
        assertEquals(5, bean.getErrorCode());
    }

    @Test
    public void fillPriorityWalksParents() {
        AdWorker w = new AdWorker("pos", null);
        AdTrackSession s = w.getTrackSession();
        G parent = new G(w, 4, true), child = new G(w, 2, false);
        child.setParentGroup(parent);
        // The child, size 2, resolves to its preloading parent's size, 4. A wrapper around a
        // preloading group of size 2 gives 2. A placeholder gives -1, even though its params name
        // size 5.
        assertEquals(4, s.resolveFillPriority(child));
        assertEquals(2, s.resolveFillPriority(new AdLoaderWrapper(new G(w, 2, true))));
        assertEquals(-1, s.resolveFillPriority(new AdLoaderPlaceholder(new StratifyGroupParams(null, w, "k", "p", 5, 0, null))));
    }
}
