/*
 * Wraps two blacklist endpoints on the NetSeverUtils.getHost2() host: a GET that returns the raw
 * config string for the caller to parse, and a POST that reports a package name plus test package
 * names. Both are queued through SdkRequests with its single-attempt policy.
 */
package com.xm.ark.deviceActivate.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.xm.ark.base.net.NetSeverUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 包名黑名单接口：获取黑名单配置，上报已安装的黑名单 / 测试包名
 */
public class BlackPkgNetController {

    private final Context context;

    public BlackPkgNetController(Context context) {
        this.context = context;
    }

    public void fetchBlackPkgConfig(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        SdkRequests.add(new StringRequest(Request.Method.GET,
                NetSeverUtils.getHost2() + "/device/black-pkg/config", listener, errorListener));
    }

    public void reportPkgInfo(String pkgName, List<String> testPkgNames,
                              Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = SdkRequests.baseBody();
        try {
            body.put("appPkg", context.getPackageName());
            body.put("pkgName", pkgName);
            // A null list is put as null, and org.json's put removes the key for a null value, so
            // the field is then absent from the body.
            body.put("testPkgNames", testPkgNames != null ? new JSONArray(testPkgNames) : null);
        } catch (JSONException ignore) {
        }
        SdkRequests.postJson("/device/black-pkg/report", body, listener, errorListener);
    }
}
