/*
 * Stand-in for the device's advertising-id provider (the phone maker's OAID service reached
 * through the MSA SDK), which cannot be had here: it answers the id a run gives it, or null, as a
 * device without the service does.
 */
package com.xm.ark.standin;

import android.content.Context;

public final class DeviceOaidSource {

    private static volatile String oaid;

    private DeviceOaidSource() {
    }

    public static void setOaid(String value) {
        oaid = value;
    }

    public static String read(Context context) {
        return oaid;
    }
}
