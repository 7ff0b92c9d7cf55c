/*
 * Receives each event name that YandexMetrics.reportEvent forwards once set.
 */
package com.teltalin.bubbles.main.yandexmetrics;

public interface YandexMetricsApi {

    void reportEvent(String message);
}
