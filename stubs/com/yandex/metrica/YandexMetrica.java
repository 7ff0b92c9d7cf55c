// Stand-in for AppMetrica (com.yandex.metrica), which no reachable registry serves: only the
// members this app calls. Each event is written to the log; nothing is sent.
// See README.md, "Stand-ins".
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public final class YandexMetrica {
    private static final String TAG = "AppMetrica";

    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig config) {
        Log.i(TAG, "activated with key " + config.apiKey);
    }

    public static void enableActivityAutoTracking(Application application) {
        Log.i(TAG, "activity auto tracking on");
    }

    public static void reportEvent(String eventName) {
        Log.i(TAG, "event " + eventName);
    }

    public static void reportEvent(String eventName, String jsonValue) {
        Log.i(TAG, "event " + eventName + " " + jsonValue);
    }

    public static IReporter getReporter(Context context, String apiKey) {
        return revenue -> Log.i(TAG, "revenue " + revenue);
    }
}
