// Stand-in for the Google consent SDK (com.google.ads.consent), which no reachable registry serves:
// only the members this app calls. See README.md, "Stand-ins".
// The form asks the user in a plain dialog with the options the builder enabled, and reports the
// choice through the listener.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the consent choice as a plain list dialog of fixed English labels, one per option the
 * builder enabled, unlike the SDK's web-page form; row n runs the nth stored choice, and the
 * dialog cannot be dismissed without one. load() reports an error only when no privacy URL was
 * given.
 */
public class ConsentForm {
    private final Context context;
    private final URL privacyUrl;
    private final ConsentFormListener listener;
    private final boolean personalized, nonPersonalized, adFree;

    private ConsentForm(Builder builder) {
        context = builder.context;
        privacyUrl = builder.privacyUrl;
        listener = builder.listener;
        personalized = builder.personalized;
        nonPersonalized = builder.nonPersonalized;
        adFree = builder.adFree;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (privacyUrl == null) listener.onConsentFormError("No privacy policy URL");
            else listener.onConsentFormLoaded();
        });
    }

    public void show() {
        final List<String> labels = new ArrayList<>();
        final List<Runnable> choices = new ArrayList<>();
        if (personalized) {
            labels.add("Yes, show me relevant ads");
            choices.add(() -> listener.onConsentFormClosed(ConsentStatus.PERSONALIZED, false));
        }
        if (nonPersonalized) {
            labels.add("No, show me ads that are less relevant");
            choices.add(() -> listener.onConsentFormClosed(ConsentStatus.NON_PERSONALIZED, false));
        }
        if (adFree) {
            labels.add("Pay for the ad-free version");
            choices.add(() -> listener.onConsentFormClosed(ConsentStatus.UNKNOWN, true));
        }
        new AlertDialog.Builder(context)
                .setTitle("Can we use your data to tailor ads for you? Privacy policy: " + privacyUrl)
                .setItems(labels.toArray(new String[0]), (dialog, which) -> choices.get(which).run())
                .setCancelable(false)
                .show();
        listener.onConsentFormOpened();
    }

    public static class Builder {
        private final Context context;
        private final URL privacyUrl;
        private ConsentFormListener listener;
        private boolean personalized, nonPersonalized, adFree;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            personalized = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            nonPersonalized = true;
            return this;
        }

        public Builder withAdFreeOption() {
            adFree = true;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
