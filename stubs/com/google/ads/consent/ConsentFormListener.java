// Stand-in for the Google consent SDK (com.google.ads.consent), which no reachable registry serves:
// only the members this app calls. See README.md, "Stand-ins".
package com.google.ads.consent;

public abstract class ConsentFormListener {
    public void onConsentFormLoaded() {
    }

    public void onConsentFormError(String reason) {
    }

    public void onConsentFormOpened() {
    }

    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    }
}
