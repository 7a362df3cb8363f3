/*
 * Produces lowercase-hex digests for request signing, plus a Base64 helper. sign and
 * signRequestBody both append the secret read fresh from the system property, and digest is shared
 * with AESUtils for key derivation.
 */
package com.xm.ark.encode;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 请求签名与编码。签名密钥是设置项 sdk.secret.key（每次读取）
 */
public final class EncodeUtils {

    private EncodeUtils() {
    }

    static String secretKey() {
        return System.getProperty("sdk.secret.key", "");
    }

    /**
     * 按键名排序的 key=value&... 加密钥的 MD5（小写十六进制）
     */
    public static String sign(JSONObject json) {
        List<String> keys = new ArrayList<>();
        Iterator<String> it = json.keys();
        while (it.hasNext()) {
            keys.add(it.next());
        }
        // Sorting makes the signature independent of JSONObject's key order. Example:
        // {"b":2,"a":1} hashes "a=1&b=2&key=" followed by the secret.
        Collections.sort(keys);
        StringBuilder content = new StringBuilder();
        for (String key : keys) {
            // Values are appended through their string form, so nested objects or arrays
            // contribute their JSON text.
            content.append(key).append('=').append(json.opt(key)).append('&');
        }
        content.append("key=").append(secretKey());
        return hex(digest("MD5", content.toString()));
    }

    /**
     * 请求体加密钥的 SHA-256（小写十六进制）
     */
    public static String signRequestBody(String body) {
        // The secret is appended directly after the body, with no separator.
        return hex(digest("SHA-256", body + secretKey()));
    }

    /**
     * Base64（不换行）
     */
    public static String encode(String value) {
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    static byte[] digest(String algorithm, String content) {
        try {
            return MessageDigest.getInstance(algorithm).digest(content.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Each byte becomes two hex digits. Masking with 0xf handles negative bytes, so byte
            // -1 (0xFF) gives "ff".
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
