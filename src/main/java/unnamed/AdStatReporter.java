/*
 * Records ad statistics beans as typed snapshots. Each public report method tags the bean with its
 * type constant, and add converts the bean to a fastjson JSONObject and appends it under the class
 * lock. getReports hands out a copy of the list, so callers can iterate while more reports arrive.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.xm.ark.adcore.ad.statistics.bean.AdStatBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 把一次广告请求的统计数据交给 SDK 统计：每次上报存一份快照（类型 + 当时的字段值）。
 */
public final class AdStatReporter {
    public static final int TYPE_PRIORITY = 1;
    public static final int TYPE_LOAD_RESULT = 2;
    public static final int TYPE_TRACK_START = 3;

    private static final List<Report> REPORTS = new ArrayList<>();

    private AdStatReporter() {
    }

    public static void reportPriority(AdStatBean bean) {
        add(TYPE_PRIORITY, bean);
    }

    public static void reportLoadResult(AdStatBean bean) {
        add(TYPE_LOAD_RESULT, bean);
    }

    public static void reportTrackStart(AdStatBean bean) {
        add(TYPE_TRACK_START, bean);
    }

    private static synchronized void add(int type, AdStatBean bean) {
        REPORTS.add(new Report(type, (JSONObject) JSON.toJSON(bean)));
    }

    public static synchronized List<Report> getReports() {
        // The copy is taken under the same lock as add, so a caller never sees the shared list
        // change while iterating it.
        return new ArrayList<>(REPORTS);
    }

    public static final class Report {
        public final int type;
        public final JSONObject data;

        Report(int type, JSONObject data) {
            this.type = type;
            this.data = data;
        }
    }
}
