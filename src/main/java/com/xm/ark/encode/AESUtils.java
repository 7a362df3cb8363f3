/*
 * The key is derived again through EncodeUtils on every call, so a changed setting takes effect at
 * once. A fresh random IV per call makes equal inputs encrypt to different outputs.
 */
package com.xm.ark.encode;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding 加密；密钥取设置项 sdk.secret.key 的 SHA-256 前 16 字节，
 * 输出为 Base64(随机 IV + 密文)
 */
public final class AESUtils {

    private AESUtils() {
    }

    public static String encrypt(String plain) {
        try {
            // Truncating the 32-byte SHA-256 digest to 16 bytes gives an AES-128 key.
            byte[] key = Arrays.copyOf(EncodeUtils.digest("SHA-256", EncodeUtils.secretKey()), 16);
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            // Example: a 5-byte UTF-8 input pads to 16 bytes of ciphertext, so out is 16 IV bytes
            // plus 16, which is 32 bytes, or 44 Base64 characters.
            byte[] out = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Crypto failures are rethrown unchecked, and a null plain throws NullPointerException
            // at getBytes.
            throw new IllegalStateException(e);
        }
    }
}
