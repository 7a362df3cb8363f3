/*
 * Decrypts strings through one shared StringCipher instance, always passing the same fixed key
 * argument.
 */
package com.obraren.step_obraren;

import unnamed.StringCipher;

/**
 * 字符串解密类
 */
public final class StringDecryptor {
    private static final StringCipher cipher = new StringCipher();
    
    public static String decryptString(String encrypted) {
        return cipher.decrypt(encrypted, "-310285467");
    }
}
