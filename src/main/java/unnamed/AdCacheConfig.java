/*
 * Keeps one process-wide cache limit, in minutes, on a single shared instance.
 */
package unnamed;

/**
 * 广告缓存的最长保留时间（分钟），来自初始化参数
 */
public class AdCacheConfig {

    private static final AdCacheConfig INSTANCE = new AdCacheConfig();

    /**
     * Stays -1 until setMaxCacheMinute is called.
     */
    private volatile int maxCacheMinute = -1;

    public static AdCacheConfig getInstance() {
        return INSTANCE;
    }

    public void setMaxCacheMinute(int maxCacheMinute) {
        this.maxCacheMinute = maxCacheMinute;
    }
}
