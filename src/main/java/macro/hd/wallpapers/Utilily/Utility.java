/*
 * Configures the shared FirebaseRemoteConfig instance, registers defaults and starts a fetch. It
 * returns the instance before any of that asynchronous work finishes.
 */
package macro.hd.wallpapers.Utilily;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import macro.hd.wallpapers.R;

public class Utility {

    public static FirebaseRemoteConfig initRemoteConfig() {
        FirebaseRemoteConfig mRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build();
        mRemoteConfig.setConfigSettingsAsync(configSettings);
        // Values from the remote_config_defaults XML answer reads until fetched values are
        // activated.
        mRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        // The returned Task is not awaited, so callers reading values right after this method
        // returns may still get defaults.
        mRemoteConfig.fetchAndActivate();

        return mRemoteConfig;

    }

}
