package macro.hd.wallpapers.Utilily;

import android.content.Context;
import android.content.SharedPreferences;

public class DiscreteScrollViewOptions {
    public static DiscreteScrollViewOptions instance;
    public final String prefKey;

    public DiscreteScrollViewOptions(Context context) {
        prefKey = context.getString(2131952337);
    }

    public static class TransitionTimeChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
            // The shared instance must be assigned before any change is delivered, because prefKey
            // is read from it.
            if (s.equals(instance.prefKey)) {
                throw null;
            }
        }

    }
}
