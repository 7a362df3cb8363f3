/*
 * init only stores the Application in a static volatile field shared across instances.
 */
package unnamed;

import android.app.Application;

/**
 * 初始化末尾的启动页准备：记录所属 Application
 */
public class LaunchInitializer {

    private static volatile Application application;

    public void init(Application app) {
        application = app;
    }
}
