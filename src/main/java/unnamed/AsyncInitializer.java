/*
 * Only records, in a volatile flag, that start was called.
 */
package unnamed;

/**
 * 工作线程上的延后初始化：记录已开始
 */
public final class AsyncInitializer {

    private static volatile boolean started;

    private AsyncInitializer() {
    }

    public static void start() {
        started = true;
    }
}
