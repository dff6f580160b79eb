// Stand-in for Google's User Messaging Platform (UMP, not served by any registry here). The
// consent status is kept in the app's own preferences file "ump_consent": consent is required
// until the user answers the form, and remembered after that. Updating the information needs a
// network, as the real service does; it answers on the main thread.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    public static final class ConsentStatus {
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    private final Context context;

    ConsentInformation(Context context) {
        this.context = context.getApplicationContext();
    }

    SharedPreferences store() {
        return context.getSharedPreferences("ump_consent", Context.MODE_PRIVATE);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (network == null || !network.isConnected()) {
                onFailure.onConsentInfoUpdateFailure(new FormError(FormError.ErrorCode.INTERNET_ERROR, "No network"));
            } else {
                onSuccess.onConsentInfoUpdateSuccess();
            }
        });
    }

    public int getConsentStatus() {
        // A missing status reads as REQUIRED here; UMP reports UNKNOWN until an update has run.
        return store().getInt("status", ConsentStatus.REQUIRED);
    }

    public boolean canRequestAds() {
        // Only OBTAINED allows ads here; UMP also allows them when consent is not required.
        return getConsentStatus() == ConsentStatus.OBTAINED;
    }
}
