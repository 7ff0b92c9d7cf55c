// Stand-in for the IronSource ad network SDK (com.ironsource.mediationsdk), which no reachable
// registry serves: only the members this app calls. See README.md, "Stand-ins".
package com.ironsource.mediationsdk.impressionData;

public interface ImpressionDataListener {
    void onImpressionSuccess(ImpressionData impressionData);
}
