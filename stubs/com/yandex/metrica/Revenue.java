// Stand-in for AppMetrica (com.yandex.metrica), which no reachable registry serves: only the
// members this app calls. Each event is written to the log; nothing is sent.
// See README.md, "Stand-ins".
package com.yandex.metrica;

import java.util.Currency;

/**
 * Holds a revenue amount in micros with its currency and an optional product ID, quantity and
 * payload, all set through a builder; toString prints them on one line.
 */
public final class Revenue {
    final long priceMicros;
    final Currency currency;
    final String productID, payload;
    final Integer quantity;

    private Revenue(Builder builder) {
        priceMicros = builder.priceMicros;
        currency = builder.currency;
        productID = builder.productID;
        quantity = builder.quantity;
        payload = builder.payload;
    }

    public static Builder newBuilderWithMicros(long priceMicros, Currency currency) {
        return new Builder(priceMicros, currency);
    }

    @Override
    public String toString() {
        return priceMicros + " micros " + currency + " product=" + productID + " quantity=" + quantity + " payload=" + payload;
    }

    public static final class Builder {
        private final long priceMicros;
        private final Currency currency;
        private String productID, payload;
        private Integer quantity;

        private Builder(long priceMicros, Currency currency) {
            this.priceMicros = priceMicros;
            this.currency = currency;
        }

        public Builder withProductID(String productID) {
            this.productID = productID;
            return this;
        }

        public Builder withQuantity(Integer quantity) {
            this.quantity = quantity;
            return this;
        }

        public Builder withPayload(String payload) {
            this.payload = payload;
            return this;
        }

        public Revenue build() {
            return new Revenue(this);
        }
    }
}
