package com.quavafen.stepaward.module.logout;

/**
 * 注销前的处理: the class is handed to the ad SDK (SceneAdParams.beforeLogoutHandlerClass), which
 * runs it before an account is logged out. The app has nothing of its own to do there.
 */
public class BeforeLogoutHandler {
}
