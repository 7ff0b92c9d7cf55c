/*
 * Lazily created singleton that forwards event names to a YandexMetricsApi given through
 * setYandexMetricsApi. reportEvent silently drops events until an API is set, and setting null
 * stops reporting again.
 */
package com.teltalin.bubbles.main.yandexmetrics;

public class YandexMetrics {

    private static YandexMetrics instance;
    private YandexMetricsApi yandexMetricsApi;

    public static YandexMetrics getInstance() {
        if (instance == null) {
            instance = new YandexMetrics();
        }

        return instance;
    }

    private YandexMetrics() {
    }

    public void setYandexMetricsApi(YandexMetricsApi yandexMetricsApi) {
        this.yandexMetricsApi = yandexMetricsApi;
    }

    public void reportEvent(String message) {
        if (yandexMetricsApi != null) {
            yandexMetricsApi.reportEvent(message);
        }
    }
}
