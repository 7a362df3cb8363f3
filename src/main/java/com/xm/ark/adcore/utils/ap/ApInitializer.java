/*
 * Stores the given Application in a static volatile field; each init call replaces the previous
 * one.
 */
package com.xm.ark.adcore.utils.ap;

import android.app.Application;

/**
 * 记录 ap 模块所属的 Application
 */
public final class ApInitializer {

    private static volatile Application application;

    private ApInitializer() {
    }

    public static void init(Application app) {
        application = app;
    }
}
