/*
 * Holds one activation answer and converts it from and to JSON. from() with null JSON gives
 * activated and operationMode false, nature true and activityChannel null, which is how a failed
 * request is represented.
 */
package com.xm.ark.deviceActivate;

import org.json.JSONObject;

/**
 * 设备激活应答
 */
public class DeviceActivateBean {

    public int eventType;
    /** 服务端是否已激活本设备（请求失败时为 false） */
    public boolean activated;
    /** 是否进入运营模式（隐私由运营页承接） */
    public boolean operationMode;
    public boolean nature = true;
    public String activityChannel;

    static DeviceActivateBean from(int eventType, JSONObject json) {
        DeviceActivateBean bean = new DeviceActivateBean();
        bean.eventType = eventType;
        if (json != null) {
            // A response that omits "activated" counts as activated, so only an explicit false
            // marks the device as not activated.
            bean.activated = json.optBoolean("activated", true);
            bean.operationMode = json.optBoolean("operationMode", false);
            bean.nature = json.optBoolean("nature", true);
            bean.activityChannel = json.optString("activityChannel", "");
        }
        return bean;
    }

    /**
     * eventType is not written here, so a bean read back with from() takes whatever eventType the
     * caller passes in.
     */
    JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("activated", activated).put("operationMode", operationMode)
                    .put("nature", nature).put("activityChannel", activityChannel);
        } catch (Exception ignore) {
        }
        return json;
    }
}
