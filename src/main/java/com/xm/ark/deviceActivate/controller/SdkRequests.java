/*
 * Owns a lazily started Volley RequestQueue with no response cache and an HttpURLConnection stack.
 * Its helpers build the common prdid/channel body and POST JSON to NetSeverUtils.getHost2() plus a
 * path.
 */
package com.xm.ark.deviceActivate.controller;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NoCache;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.net.NetSeverUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备激活、自然量判定、包名黑名单共用的 Volley 请求队列（应答在主线程回调）
 */
public final class SdkRequests {

    private static RequestQueue queue;

    private SdkRequests() {
    }

    /**
     * Synchronized so that concurrent first calls create and start a single queue, which every
     * later request shares.
     */
    public static synchronized RequestQueue queue() {
        if (queue == null) {
            queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            queue.start();
        }
        return queue;
    }

    /**
     * 请求的公共参数：产品 id 与渠道
     */
    public static JSONObject baseBody() {
        JSONObject body = new JSONObject();
        SceneAdParams params = AdCoreFacade.getSceneAdParams();
        try {
            body.put("prdid", AdCoreFacade.getPrdid());
            // With null params the channel is null. org.json's put removes a key given a null
            // value, so the body then lacks "channel" (and likewise "prdid" if that is null).
            body.put("channel", params != null ? params.getChannel() : null);
        } catch (JSONException ignore) {
        }
        return body;
    }

    public static <T> void add(Request<T> request) {
        // DefaultRetryPolicy(10000, 0, 1f) means a 10000 ms timeout, zero retries and a backoff
        // multiplier of 1, so each request gets one attempt of about 10 s at most.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
        queue().add(request);
    }

    public static void postJson(String path, JSONObject body,
                                Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        add(new JsonObjectRequest(Request.Method.POST, NetSeverUtils.getHost2() + path, body, listener, errorListener));
    }
}
