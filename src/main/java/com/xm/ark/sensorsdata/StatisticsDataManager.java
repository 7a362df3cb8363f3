/*
 * Sends one tracking event per track() call as a JSON POST to "/track" through SdkRequests. The
 * body wraps the event id, the properties and the common header from NetSeverUtils.
 */
package com.xm.ark.sensorsdata;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.deviceActivate.controller.SdkRequests;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 埋点上报：事件名、属性与公共头一起发到 SDK 服务器
 */
public final class StatisticsDataManager {

    private static final StatisticsDataManager INSTANCE = new StatisticsDataManager();

    private StatisticsDataManager() {
    }

    public static StatisticsDataManager getInstance() {
        return INSTANCE;
    }

    public void track(String eventId, JSONObject properties) {
        JSONObject body = new JSONObject();
        try {
            body.put("event", eventId);
            // Null properties become an empty object, so the field is always present.
            body.put("properties", properties != null ? properties : new JSONObject());
            body.put("phead", NetSeverUtils.getPheadJson(AdCoreFacade.getApplication()));
        } catch (JSONException e) {
            // On a JSON error the event is dropped rather than sent partly built.
            e.printStackTrace();
            return;
        }
        // The empty listeners discard both the response and any failure.
        SdkRequests.postJson("/track", body, response -> { }, error -> { });
    }
}
