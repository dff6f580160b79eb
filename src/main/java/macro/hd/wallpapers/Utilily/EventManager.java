/*
 * Sends analytics events to Firebase through the application singleton. The public logEvent turns
 * spaces into underscores in the event name and parameter key, puts at most one string parameter
 * in a Bundle, and swallows every exception. The private overload creates FirebaseAnalytics once
 * and keeps it on WallpapersApplication.instance.
 */
package macro.hd.wallpapers.Utilily;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import macro.hd.wallpapers.WallpapersApplication;

public class EventManager {


    public static void logEvent(String eventName, String paramKey, String paramValue) {
        Bundle bundle;
        try {
            if (!TextUtils.isEmpty(paramKey)) {
                // Only spaces are replaced, so "Wallpaper Type" becomes "Wallpaper_Type".
                paramKey = paramKey.replace(" ", "_");
            }
            if (!TextUtils.isEmpty(eventName)) {
                eventName = eventName.replace(" ", "_");
            }
            // An empty or null key still logs the event, just with an empty Bundle.
            if (TextUtils.isEmpty(paramKey)) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle();
                bundle.putString(paramKey, paramValue);
            }
            logEvent(eventName, bundle);
        } catch (Exception unused) {
        }
    }

    private static void logEvent(String eventName, Bundle bundle) {
        WallpapersApplication application = WallpapersApplication.instance;
        try {
            // WallpapersApplication.instance must already be set. The FirebaseAnalytics instance
            // is created on first use and reused afterwards.
            if (application.firebaseAnalytics == null) {
                application.firebaseAnalytics = FirebaseAnalytics.getInstance(application);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        application.firebaseAnalytics.logEvent(eventName, bundle);
    }
}
