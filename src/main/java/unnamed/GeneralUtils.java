package unnamed;

import android.content.SharedPreferences;

public final class GeneralUtils {

    /** Writes synchronously, so the value is stored before the caller moves on. */
    public static void putBooleanCommit(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }
}
