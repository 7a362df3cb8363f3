package com.xm.ark.adcore.core;

/**
 * AdCoreFacade 的守护对象类型（从未被赋值）
 */
public class SdkGuard {
}
