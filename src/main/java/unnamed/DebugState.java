/*
 * A public volatile switch that any thread may read or set.
 */
package unnamed;

/**
 * SDK 是否处于调试模式（来自初始化参数）
 */
public final class DebugState {

    public static volatile boolean debug;

    private DebugState() {
    }
}
