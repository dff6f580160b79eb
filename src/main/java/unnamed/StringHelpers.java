package unnamed;

import android.content.SharedPreferences;

/** Small preference helpers. */
public final class StringHelpers {

    public static void saveStringPreference(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
