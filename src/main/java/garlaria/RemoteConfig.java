/*
 * Holds one FirebaseRemoteConfig behind static methods: init configures it and starts a fetch, and
 * the getters read two keys, falling back to fixed values before init.
 */
package garlaria;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.teltalin.bubbles.R;

public class RemoteConfig {
    private static FirebaseRemoteConfig mFirebaseRemoteConfig;

    public static FirebaseRemoteConfig init(Context myLauncher) {
        // Only the first call configures; later calls return the same object.
        if (mFirebaseRemoteConfig != null) return mFirebaseRemoteConfig;

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // Fetches at most once per hour (3600 seconds).
        final FirebaseRemoteConfigSettings configSettings =
                new FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(3600)
                        .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        // Activation is asynchronous, so values read right after init come from the XML defaults
        // until the fetch completes.
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                    }
                });
        return mFirebaseRemoteConfig;
    }


    /**
     * Returns true when init has not run.
     */
    public static boolean getBaseMediatorIronSource() {
        if (mFirebaseRemoteConfig != null)
            return mFirebaseRemoteConfig.getBoolean("rc_base_mediator_iron_source");
        return true;
    }

    /**
     * Returns an empty string when init has not run.
     */
    public static String getRCNofifyString() {
        if (mFirebaseRemoteConfig != null)
            return mFirebaseRemoteConfig.getString("rc_notify_string");
        return "";
    }
}
