/*
 * Holds the SDK's Application in a static volatile field; a later init call overwrites it.
 */
package com.xm.ark.base;

import android.app.Application;

/**
 * 保存 SDK 所在的 Application
 */
public final class BaseApplicationProxy {

    private static volatile Application application;

    private BaseApplicationProxy() {
    }

    public static void init(Application app) {
        application = app;
    }
}
