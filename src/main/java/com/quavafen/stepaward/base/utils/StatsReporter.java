/*
 * report writes one info-level log line: the event name, a space, then the params rendered by
 * Arrays.toString, as in "click [a, b]".
 */
package com.quavafen.stepaward.base.utils;

import android.util.Log;

import java.util.Arrays;

/**
 * 统计上报：事件名加若干参数，写入日志
 */
public final class StatsReporter {

    private static final String TAG = "StatsReporter";

    private StatsReporter() {
    }

    public static void report(String event, String... params) {
        Log.i(TAG, event + " " + Arrays.toString(params));
    }
}
