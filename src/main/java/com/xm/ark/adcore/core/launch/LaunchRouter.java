/*
 * Opens an Activity described by a JSON string. Every value under "param" is copied into the
 * Intent as an extra: Boolean values keep their type, and all other values become strings. launch
 * returns true only after startActivity is called. It returns false on missing input, on a missing
 * page name, on malformed JSON or when no Activity matches.
 */
package com.xm.ark.adcore.core.launch;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * 按启动 JSON 打开页面：{"launch": 页面的 Activity 类名, "param": {参数}}，参数作为 extras 传入
 */
public final class LaunchRouter {

    static final String KEY_LAUNCH = "launch";
    static final String KEY_PARAM = "param";

    private LaunchRouter() {
    }

    /**
     * @return 是否打开了页面（JSON 无效或没有指明页面时为 false）
     */
    public static boolean launch(Context context, String jsonStr) {
        // Rejects a null context or an empty string before any parsing; a whitespace-only string
        // is not empty and goes on to the parser.
        if (context == null || TextUtils.isEmpty(jsonStr)) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(jsonStr);
            // optString yields an empty string when the key is missing, so the isEmpty check also
            // covers a missing "launch" entry.
            String page = json.optString(KEY_LAUNCH);
            if (TextUtils.isEmpty(page)) {
                return false;
            }
            // Resolves the class name inside the context's own package, so page must be a fully
            // qualified class name.
            Intent intent = new Intent().setClassName(context, page);
            JSONObject param = json.optJSONObject(KEY_PARAM);
            if (param != null) {
                Iterator<String> keys = param.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // A number such as 5 becomes the string extra "5". A JSON null comes back as
                    // JSONObject.NULL and is stored as the text "null".
                    Object value = param.get(key);
                    if (value instanceof Boolean) {
                        intent.putExtra(key, (Boolean) value);
                    } else {
                        intent.putExtra(key, String.valueOf(value));
                    }
                }
            }
            // Android requires NEW_TASK when starting an Activity from a non-Activity context such
            // as an Application; without it startActivity throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (JSONException | ActivityNotFoundException e) {
            return false;
        }
    }
}
