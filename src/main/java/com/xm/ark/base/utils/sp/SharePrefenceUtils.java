/*
 * Wrapper around one private SharedPreferences file, chosen by name in the constructor. Getters
 * catch ClassCastException, and writes use apply.
 */
package com.xm.ark.base.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 的简单封装。
 * 同一个键存过另一种类型的值时，读取得到默认值（不抛 ClassCastException）。
 */
public class SharePrefenceUtils {

    private final SharedPreferences sp;

    public SharePrefenceUtils(Context context, String name) {
        // MODE_PRIVATE limits the file to this app's uid.
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        try {
            // Returns defValue both when the key is missing and when it holds a non-boolean value.
            return sp.getBoolean(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public String getString(String key) {
        try {
            // Missing keys and non-string values both return null.
            return sp.getString(key, null);
        } catch (ClassCastException e) {
            return null;
        }
    }

    /**
     * value 为 null 时删除该键
     */
    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // this sees the new value.
        sp.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        // Writes asynchronously through apply, like putString; no result is reported.
        sp.edit().putBoolean(key, value).apply();
    }
}
