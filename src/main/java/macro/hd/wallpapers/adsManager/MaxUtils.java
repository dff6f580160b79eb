package macro.hd.wallpapers.adsManager;

import android.content.Context;
import android.net.ConnectivityManager;

import com.applovin.sdk.AppLovinSdk;

public class MaxUtils {


    // Reports the network as available when the check itself fails.
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Any non-null active network counts as available; the connection is not probed.
            return connectivityManager.getActiveNetworkInfo() != null;
        } catch (Exception e) {
            return true;
        }
    }

    /** The AppLovin SDK is initialized where the app starts (WallpapersApplication). */
    public static boolean isSdkInitialized(Context context) {
        return AppLovinSdk.getInstance(context).isInitialized();
    }



}
