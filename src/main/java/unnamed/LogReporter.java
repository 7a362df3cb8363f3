/*
 * Keeps an in-memory list of typed log messages; report and getReports share one class lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK 内部异常日志上报：按类型记下日志，供统计读取。
 */
public final class LogReporter {
    /** 链路出现环 */
    public static final int TYPE_CHAIN_CYCLE = 1;
    /** 加载器事件 */
    public static final int TYPE_LOADER_EVENT = 2;

    private static final List<String[]> REPORTS = new ArrayList<>();

    private LogReporter() {
    }

    public static synchronized void report(int type, String message) {
        // The type is stored as its decimal text next to the message; for example,
        // TYPE_LOADER_EVENT becomes "2".
        REPORTS.add(new String[]{String.valueOf(type), message});
    }

    /** 已上报的日志：每项为 {类型, 内容} */
    public static synchronized List<String[]> getReports() {
        return new ArrayList<>(REPORTS);
    }
}
