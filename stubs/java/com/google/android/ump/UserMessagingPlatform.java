// Stand-in for Google's User Messaging Platform (UMP, not served by any registry here). The form
// is a plain dialog: "Consent" records the answer, after which the form is not shown again;
// "Not now" (or Back) closes it unanswered, so it is asked for again next time.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;

public class UserMessagingPlatform {
    public static ConsentInformation getConsentInformation(android.content.Context context) {
        return new ConsentInformation(context);
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
                                                        ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation information = getConsentInformation(activity);
        if (information.getConsentStatus() != ConsentInformation.ConsentStatus.REQUIRED) {
            listener.onConsentFormDismissed(null);
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("This app and its partners ask for your consent to use your data for personalised ads.")
                .setPositiveButton("Consent", (dialog, which) -> information.store().edit()
                        .putInt("status", ConsentInformation.ConsentStatus.OBTAINED).commit())
                .setNegativeButton("Not now", null)
                .setOnDismissListener(dialog -> listener.onConsentFormDismissed(null))
                .show();
    }
}
