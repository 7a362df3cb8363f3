/*
 * init only keeps the given Application in a static volatile field, and calling it again replaces
 * it.
 */
package unnamed;

import android.app.Application;

/**
 * 主进程专属初始化：记录所属 Application
 */
public final class MainProcessInitializer {

    private static volatile Application application;

    private MainProcessInitializer() {
    }

    public static void init(Application app) {
        application = app;
    }
}
