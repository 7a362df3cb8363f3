package com.quavafen.stepaward.module.lauch;

/**
 * 通知栏点击的另一入口：与 LaunchActivity 一样带上通知的参数打开首页，然后结束。
 */
public class LaunchAdActivity extends LaunchActivity {
}
