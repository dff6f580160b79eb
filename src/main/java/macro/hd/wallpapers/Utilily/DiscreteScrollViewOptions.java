/*
 * Keeps the transition-time preference key read from string resources, plus a listener that
 * compares changed keys with it.
 */
package macro.hd.wallpapers.Utilily;

import android.content.Context;
import android.content.SharedPreferences;

import macro.hd.wallpapers.R;

public class DiscreteScrollViewOptions {
    public static DiscreteScrollViewOptions instance;
    public final String prefKey;

    public DiscreteScrollViewOptions(Context context) {
        prefKey = context.getString(R.string.pref_key_transition_time);
    }

    public static class TransitionTimeChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // instance must be assigned before any preference change reaches this listener, since
            // the key is read from it.
            if (key.equals(instance.prefKey)) {
                throw null;
            }
        }

    }
}
