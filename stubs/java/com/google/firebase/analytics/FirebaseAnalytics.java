// Stand-in for Firebase Analytics, which no registry here serves: events are kept in the order
// they are logged (and written to the log) instead of being sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** The logged events: name and parameters. */
    public final List<Pair<String, Bundle>> events = new ArrayList<>();

    /**
     * The context is ignored in this stub; Firebase uses it to reach the app's default
     * FirebaseApp.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        events.add(Pair.create(name, params));
        Log.d("FirebaseAnalytics", name + " " + params);
    }
}
