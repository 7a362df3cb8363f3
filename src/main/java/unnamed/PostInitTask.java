/*
 * run only sets a volatile done flag on the single shared instance; repeated calls change nothing
 * further.
 */
package unnamed;

/**
 * 初始化完成后的收尾任务：记录已执行
 */
public class PostInitTask {

    private static final PostInitTask INSTANCE = new PostInitTask();

    private volatile boolean done;

    public static PostInitTask getInstance() {
        return INSTANCE;
    }

    public void run() {
        done = true;
    }
}
