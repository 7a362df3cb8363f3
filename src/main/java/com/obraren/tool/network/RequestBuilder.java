/*
 * build appends a path to the server base read from a system property and returns the Request that
 * NetworkClient.send takes. A change to the property affects only requests built after it.
 * buildCommonParams gathers package, version, OS and device fields into a new JSONObject on each
 * call.
 */
package com.obraren.tool.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 构建发往 App 服务端的请求。服务端地址是设置项 app.server.url，每次构建时读取。
 */
public final class RequestBuilder {

    private RequestBuilder() {
    }

    /** 一次请求：完整地址 */
    public static final class Request {
        public final String url;

        Request(String url) {
            this.url = url;
        }
    }

    public static Request build(String path) {
        // The path is appended without a separator. It must start with a slash unless the base
        // already ends with one.
        return new Request(System.getProperty("app.server.url", "http://127.0.0.1:18080") + path);
    }

    /** 网络公共参数：包名、版本、系统与机型 */
    public static JSONObject buildCommonParams(Context context) {
        JSONObject params = new JSONObject();
        try {
            params.put("packageName", context.getPackageName());
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                params.put("versionName", info.versionName);
                // versionCode is PackageInfo's int field, and both version keys are left out when
                // the package lookup fails.
                params.put("versionCode", info.versionCode);
            } catch (PackageManager.NameNotFoundException ignored) {
                // 取不到版本时不带版本参数
            }
            params.put("platform", "android");
            params.put("sysVersion", Build.VERSION.RELEASE);
            params.put("sdkInt", Build.VERSION.SDK_INT);
            params.put("phoneType", Build.MODEL);
            params.put("brand", Build.BRAND);
            // Wall-clock milliseconds at the moment the params are built, so each call gets a new
            // value.
            params.put("timestamp", System.currentTimeMillis());
        } catch (JSONException e) {
            // put throws JSONException for a null name or a non-finite number. The exception is
            // rethrown unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
        return params;
    }
}
