/*
 * Holds one app-wide constant: the request code value 94.
 */
package com.obraren.step_obraren;

/**
 * 应用级别的常量定义
 */
public final class AppConstants {
    
    public static final Integer REQUEST_CODE = 94;
}
