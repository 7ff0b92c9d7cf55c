/*
 * Activates AppMetrica with activity auto-tracking once, when the process creates its Application,
 * before any activity can call YandexMetrica.reportEvent.
 */
package com.teltalin.bubbles;

import android.app.Application;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

public class MyApplication extends Application {

    /**
     * API key handed to the AppMetrica config builder in onCreate.
     */
    public static final String APP_API_KEY = "YOUR_APPMETRICA_API_KEY";
    @Override
    public void onCreate() {
        super.onCreate();
        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder(APP_API_KEY).build();
        // Initializing the AppMetrica SDK.
        YandexMetrica.activate(getApplicationContext(), config);
        // Automatic tracking of user activity.
        YandexMetrica.enableActivityAutoTracking(this);
    }
}
