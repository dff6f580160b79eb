/*
 * Holds a string preference writer and a completion listener that does nothing.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Small preference helpers; also the listener of the in-app review flow's end, which needs nothing done. */
public final class StringHelpers implements OnCompleteListener<Void> {

    public static void saveStringPreference(SharedPreferences preferences, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so the
        // call returns before the file is written.
        preferences.edit().putString(key, value).apply();
    }

    @Override
    public void onComplete(Task<Void> task) {
    }
}
