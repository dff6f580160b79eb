// Stand-in for AppLovin MAX's rewarded ad (not served by any registry here), one per ad unit.
// Nothing is fetched or drawn: loadAd() answers on the main thread with a loaded ad, or with a load
// error when the ad unit is empty or the SDK is not initialized; showAd() plays the loaded ad as a
// user watching it to the end and closing it (displayed, started, completed, rewarded, hidden).
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private final Activity activity;
    private final MaxAd ad;
    private MaxRewardedAdListener listener;
    private boolean ready;

    private MaxRewardedAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
        this.ad = () -> adUnitId;
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd rewardedAd = INSTANCES.get(adUnitId);
        if (rewardedAd == null || rewardedAd.activity.getApplication() != activity.getApplication()) {
            rewardedAd = new MaxRewardedAd(adUnitId, activity);
            INSTANCES.put(adUnitId, rewardedAd);
        }
        return rewardedAd;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        main.post(() -> {
            if (TextUtils.isEmpty(adUnitId) || !AppLovinSdk.getInstance(activity).isInitialized()) {
                // The code is -1 here; MAX's own no-fill code is 204.
                listener.onAdLoadFailed(adUnitId, error("No fill"));
                return;
            }
            ready = true;
            listener.onAdLoaded(ad);
        });
    }

    public void showAd() {
        main.post(() -> {
            if (!ready) {
                listener.onAdDisplayFailed(ad, error("Ad not ready"));
                return;
            }
            ready = false;
            listener.onAdDisplayed(ad);
            listener.onRewardedVideoStarted(ad);
            listener.onRewardedVideoCompleted(ad);
            listener.onUserRewarded(ad, reward());
            listener.onAdHidden(ad);
        });
    }

    private static MaxError error(String message) {
        return new MaxError() {
            @Override
            public int getCode() {
                return -1;
            }

            @Override
            public String getMessage() {
                return message;
            }
        };
    }

    private static MaxReward reward() {
        return new MaxReward() {
            @Override
            public String getLabel() {
                return "";
            }

            @Override
            public int getAmount() {
                return 0;
            }
        };
    }
}
