// Stand-in for Google Mobile Ads' app-open ad (AdMob), which no registry here serves. Nothing is
// fetched or drawn: load() answers on the main thread with a loaded ad, or with a load error when
// the ad unit is empty; show() reports the ad shown and then dismissed, as a user closing it would.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    private FullScreenContentCallback fullScreenContentCallback;

    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
                            AppOpenAdLoadCallback callback) {
        // Context, request and orientation are not used here, while the SDK builds its request
        // from them.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                callback.onAdFailedToLoad(new LoadAdError(1, "Invalid ad unit"));
            } else {
                callback.onAdLoaded(new AppOpenAd());
            }
        });
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            FullScreenContentCallback callback = fullScreenContentCallback;
            // Without a callback nothing is shown here; Google Mobile Ads shows the ad with no
            // callback set.
            if (callback == null) {
                return;
            }
            if (activity == null || activity.isFinishing()) {
                callback.onAdFailedToShowFullScreenContent(new AdError(0, "No activity to show on"));
                return;
            }
            callback.onAdShowedFullScreenContent();
            handler.post(callback::onAdDismissedFullScreenContent);
        });
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
