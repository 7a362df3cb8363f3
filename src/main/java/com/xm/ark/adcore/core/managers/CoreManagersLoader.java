/*
 * load sets a static volatile flag shared by all instances; calling it again changes nothing.
 */
package com.xm.ark.adcore.core.managers;

/**
 * 加载核心管理器；记录已加载
 */
public class CoreManagersLoader {

    private static volatile boolean loaded;

    public void load() {
        loaded = true;
    }
}
