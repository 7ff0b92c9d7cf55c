// Stand-in for AppMetrica (com.yandex.metrica), which no reachable registry serves: only the
// members this app calls. Each event is written to the log; nothing is sent.
// See README.md, "Stand-ins".
package com.yandex.metrica;

public interface IReporter {
    void reportRevenue(Revenue revenue);
}
