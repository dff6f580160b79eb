// Stand-in for Google's User Messaging Platform (UMP, not served by any registry here). The form
// is a plain dialog: "Consent" records the answer, after which the form is not shown again;
// "Not now" (or Back) closes it unanswered, so it is asked for again next time.
package com.google.android.ump;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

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
        // The form here is a local dialog with fixed text, while UMP loads the consent form set up
        // for the app and shows it as a web page.
        Dialog form = new Dialog(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 48, 48, 48);
        TextView message = new TextView(activity);
        message.setText("This app and its partners ask for your consent to use your data for personalised ads.");
        layout.addView(message);
        Button consent = new Button(activity);
        consent.setText("Consent");
        consent.setOnClickListener(v -> {
            information.store().edit().putInt("status", ConsentInformation.ConsentStatus.OBTAINED).commit();
            form.dismiss();
        });
        layout.addView(consent);
        Button notNow = new Button(activity);
        notNow.setText("Not now");
        notNow.setOnClickListener(v -> form.dismiss());
        layout.addView(notNow);
        form.setContentView(layout);
        form.setOnDismissListener(dialog -> listener.onConsentFormDismissed(null));
        form.show();
    }
}
