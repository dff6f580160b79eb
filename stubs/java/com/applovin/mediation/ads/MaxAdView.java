// Stand-in for AppLovin MAX's banner view (not served by any registry here). Nothing is fetched:
// loadAd() answers on the main thread with a loaded ad, or with a load error when the ad unit is
// empty or the SDK is not initialized. The loaded banner is a plain grey bar with the word "Ad".
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

public class MaxAdView extends RelativeLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // With no listener the stub drops the load, not even adding the label; MAX loads
            // regardless.
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(adUnitId) || !AppLovinSdk.getInstance(getContext()).isInitialized()) {
                // The code is -1 here; MAX's own no-fill code is 204.
                listener.onAdLoadFailed(adUnitId, new Error(-1, "No fill"));
                return;
            }
            TextView label = new TextView(getContext());
            label.setText("Ad");
            label.setTextColor(Color.BLACK);
            removeAllViews();
            addView(label);
            MaxAd ad = () -> adUnitId;
            listener.onAdLoaded(ad);
            listener.onAdDisplayed(ad);
        });
    }

    /** The stand-in's banner never refreshes on its own, so there is nothing to start or stop. */
    public void startAutoRefresh() {
    }

    public void stopAutoRefresh() {
    }

    private static final class Error implements MaxError {
        private final int code;
        private final String message;

        Error(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getMessage() {
            return message;
        }
    }
}
