// Stand-in for the Calldorado caller-ID SDK (not served by any registry here): keeps the
// conditions (EULA, privacy policy) that the user accepted, in the app's preferences, and the
// app's after-call view, which CallerIdActivity shows.
package com.calldorado;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import com.calldorado.ui.views.custom.CalldoradoCustomView;

public final class Calldorado {
    public enum Condition {EULA, PRIVACY_POLICY}

    /** The view that the after-call screen shows. */
    public static CalldoradoCustomView aftercallCustomView;

    public static void setAftercallCustomView(Context context, CalldoradoCustomView view) {
        aftercallCustomView = view;
    }

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences("calldorado_conditions", Context.MODE_PRIVATE);
    }

    public static void acceptConditions(Context context, HashMap<Condition, Boolean> conditions) {
        SharedPreferences.Editor editor = store(context).edit();
        for (Map.Entry<Condition, Boolean> entry : conditions.entrySet()) {
            editor.putBoolean(entry.getKey().name(), entry.getValue());
        }
        editor.apply();
    }

    public static HashMap<Condition, Boolean> getAcceptedConditions(Context context) {
        HashMap<Condition, Boolean> accepted = new HashMap<>();
        SharedPreferences preferences = store(context);
        for (Condition condition : Condition.values()) {
            if (preferences.contains(condition.name())) {
                accepted.put(condition, preferences.getBoolean(condition.name(), false));
            }
        }
        return accepted;
    }
}
