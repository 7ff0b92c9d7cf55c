// Stand-in for AppMetrica (com.yandex.metrica), which no reachable registry serves: only the
// members this app calls. Each event is written to the log; nothing is sent.
// See README.md, "Stand-ins".
package com.yandex.metrica;

public final class YandexMetricaConfig {
    final String apiKey;

    private YandexMetricaConfig(String apiKey) {
        this.apiKey = apiKey;
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder(apiKey);
    }

    public static final class Builder {
        private final String apiKey;

        private Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public YandexMetricaConfig build() {
            return new YandexMetricaConfig(apiKey);
        }
    }
}
