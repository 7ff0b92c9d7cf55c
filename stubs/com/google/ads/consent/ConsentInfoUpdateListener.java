// Stand-in for the Google consent SDK (com.google.ads.consent), which no reachable registry serves:
// only the members this app calls. See README.md, "Stand-ins".
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String errorDescription);
}
