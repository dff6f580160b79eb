// Stand-in for Firebase Crashlytics, which no registry here serves: messages and exceptions go to
// the log instead of being sent.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private boolean enabled = true;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        // Held only in memory here, whereas Crashlytics keeps this setting across app launches.
        this.enabled = enabled;
    }

    public void log(String message) {
        if (enabled) {
            Log.i("FirebaseCrashlytics", message);
        }
    }

    public void recordException(Throwable throwable) {
        if (enabled) {
            Log.w("FirebaseCrashlytics", throwable);
        }
    }
}
