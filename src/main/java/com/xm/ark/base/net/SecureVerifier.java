/*
 * Adds a "verify" entry to a JSON header. Its value comes from EncodeUtils.signRequestBody applied
 * to the header's text.
 */
package com.xm.ark.base.net;

import com.xm.ark.encode.EncodeUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公共头校验：在头中加入对其全部内容的校验值，服务器据此发现被改动的头
 */
public final class SecureVerifier {

    static final String KEY_VERIFY = "verify";

    private SecureVerifier() {
    }

    public static void SecureVerifyAdHead(JSONObject head) throws JSONException {
        // Removes any earlier verify entry first, so the value is computed over the header without
        // a previous one. Re-signing the same head then gives a result computed from identical
        // input.
        head.remove(KEY_VERIFY);
        head.put(KEY_VERIFY, EncodeUtils.signRequestBody(head.toString()));
    }
}
