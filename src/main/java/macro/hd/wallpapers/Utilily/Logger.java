package macro.hd.wallpapers.Utilily;

import android.util.Log;

public class Logger {

    /** A debug line in the system log. */
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
