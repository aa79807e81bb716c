/*
 * Thin static wrappers over the Umeng MobclickAgent that report a named event to analytics, either
 * bare or with a label, a string map of attributes, or a map plus an integer value.
 */
package com.zalnenia.client.phone.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class AnalyticsUtils {

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void onEventWithLabel(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
    }

    public static void onEventWithMap(Context context, String eventId, Map<String, String> map) {
        MobclickAgent.onEvent(context, eventId, map);
    }

    /**
     * The integer du is passed through unchanged as the numeric value that
     * MobclickAgent.onEventValue records with the event.
     */
    public static void onEventWithValue(Context context, String eventId, Map<String, String> map, int du) {
        MobclickAgent.onEventValue(context, eventId, map, du);
    }

}
