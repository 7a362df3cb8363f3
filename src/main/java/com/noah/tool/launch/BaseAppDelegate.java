package com.noah.tool.launch;

import android.app.Application;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.SceneAdParams;

/**
 * Launch delegate run by the Application: starts the ad SDK with the params the subclass builds
 * and lets the subclass start its web service.
 */
public abstract class BaseAppDelegate {

    /**
     * skipSetup is not read here. The ad SDK starts, then the web service, in every process.
     */
    public void onCreate(Application application, boolean skipSetup) {
        AdCoreFacade.initWithParams(application, buildSceneAdParams(application));
        initWebService(application);
    }

    /**
     * Empty by default. Subclasses may override it for work after onCreate.
     */
    public void onPostCreate(Application application) {
    }

    /**
     * Called once per onCreate, before initWebService.
     */
    public abstract SceneAdParams buildSceneAdParams(Application context);

    public abstract void initWebService(Application context);

    public abstract void onMessage(String message);
}
