/*
 * Keeps the latest Application, SDK params and wall-clock time on one shared instance; each record
 * call overwrites all three.
 */
package unnamed;

import android.app.Application;

import com.xm.ark.adcore.core.SceneAdParams;

/**
 * 记录最近一次 SDK 初始化：Application、参数与时间
 */
public class SdkInitRecorder {

    private static final SdkInitRecorder INSTANCE = new SdkInitRecorder();

    private volatile Application application;
    private volatile SceneAdParams params;
    private volatile long recordTime;

    public static SdkInitRecorder getInstance() {
        return INSTANCE;
    }

    /**
     * The three writes are separate, so a reader on another thread may briefly see values from two
     * different calls.
     */
    public void record(Application app, SceneAdParams sceneAdParams) {
        application = app;
        params = sceneAdParams;
        recordTime = System.currentTimeMillis();
    }
}
