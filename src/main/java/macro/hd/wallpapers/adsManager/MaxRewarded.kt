/*
 * Loads and shows one shared AppLovin MAX rewarded ad, held in a single object for the whole app.
 * loadRewardedAd creates the ad and attaches a listener that reports load success or failure and
 * schedules a delayed retry. It then starts the load. showRewardedAd shows the ad when it is ready
 * and swaps in a second listener. That listener keeps MaxAdConstants.adDisplayed in step with the
 * screen, reloads after each show, and reports the reward. Calling load first matters: otherwise a
 * show only starts a load and reports failure.
 */
package macro.hd.wallpapers.adsManager

import android.app.Activity
import android.os.Handler
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import macro.hd.wallpapers.DB.SettingStore
import unnamed.StaticCallTask
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

object MaxRewarded {

        var rewardedAd: MaxRewardedAd? = null
        /**
         * Counts load failures in a row and feeds the retry delay; it is reset to zero on a
         * successful load.
         */
        private var retryCount = 0.0

        fun loadRewardedAd(
                context: Activity,
                onAdLoad: () -> Unit,
                onLoadFailed: () -> Unit
        ) {

            val monetization = SettingStore.getInstance(context)
            if (monetization.isAdFree()) {
                return
            }
            // An ad-free user or a lack of network returns here without calling either callback,
            // so the caller hears nothing.
            if (!MaxUtils.isNetworkAvailable(context)) {
                return
            }

            // Initialize the Max ad.
             rewardedAd = MaxRewardedAd.getInstance("YOUR_REWARDED_AD_UNIT_ID", context)
            // Set the listener.
                rewardedAd!!.setListener(object : MaxRewardedAdListener {
                    override fun onAdLoaded(ad: MaxAd) {
                        Log.e("MaxRewardedAd", "onAdLoaded")
                        retryCount = 0.0
                        onAdLoad.invoke()
                    }

                    override fun onAdDisplayed(ad: MaxAd) {

                    }

                    override fun onAdHidden(ad: MaxAd) {

                    }

                    override fun onAdClicked(ad: MaxAd) {
                    }

                    // Once showRewardedAd has swapped listeners, this load listener no longer
                    // receives callbacks, so later load results skip onAdLoad and onLoadFailed.
                    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {

                            Log.e("MaxRewardedAd", "OnAdLoadFailed" + error.message + "error code" + error.code)
                            // The delay is 2^min(6, retryCount) seconds. For example, the first
                            // failure gives 2 s, the third gives 8 s, and from the sixth failure
                            // on it stays capped at 64 s.
                            retryCount++

                            // Ad load retry mechanism
                            Handler().postDelayed(
                                StaticCallTask(21),
                                TimeUnit.SECONDS.toMillis(2.0.pow(min(6.0, retryCount)).toLong())
                            )
                            onLoadFailed.invoke()
                    }

                    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {

                    }

                    override fun onRewardedVideoStarted(ad: MaxAd) {
                    }

                    override fun onRewardedVideoCompleted(ad: MaxAd) {
                    }

                    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {

                    }
                })
                // Load the ad.
                rewardedAd!!.loadAd()
        }

        fun showRewardedAd(
                context: FragmentActivity,
                onShown: () -> Unit,
                onFailure: () -> Unit,
                onRewarded: () -> Unit
        ) {
            val monetization = SettingStore.getInstance(context)
            // Ad-free users get the reward at once, with no ad shown.
            if (monetization.isAdFree()) {
                onRewarded.invoke()
                return
            }
            // When offline it returns without calling onFailure, so the caller gets no callback at
            // all.
            if (!MaxUtils.isNetworkAvailable(context)) {
                return
            }

            // Show the ad if it's ready.
            if (rewardedAd != null) {
                if (rewardedAd!!.isReady) {
                    rewardedAd!!.showAd()

                    // Replacing the listener means that every later load on this ad reports here,
                    // where onAdLoaded does nothing.
                    rewardedAd!!.setListener(object : MaxRewardedAdListener {
                        override fun onAdDisplayed(ad: MaxAd) {
                            MaxAdConstants.adDisplayed = true
                        }

                        override fun onAdHidden(ad: MaxAd) {
                            MaxAdConstants.adDisplayed = false
                            // Starts loading the next ad as soon as this one closes, so a later
                            // show can find it ready.
                            rewardedAd!!.loadAd()
                        }

                        override fun onAdClicked(ad: MaxAd) {

                        }

                        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                            // Only the reload after this show can fail here; the show itself is
                            // over, so its caller is not told.
                            MaxAdConstants.adDisplayed = false
                        }

                        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                            MaxAdConstants.adDisplayed = false
                            Log.e("MaxRewardedAd", "onAdDisplayFailed")
                            // Reloads so that the next show has a fresh ad, then tells the caller
                            // that this show failed.
                            rewardedAd!!.loadAd()
                            onFailure()
                        }

                        override fun onAdLoaded(ad: MaxAd) {
                        }

                        override fun onRewardedVideoStarted(ad: MaxAd) {

                        }

                        override fun onRewardedVideoCompleted(ad: MaxAd) {

                        }

                        override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {

                            Log.e("MaxRewardedAd", "OnUserRewarded")
                            // This is the only path that grants the reward when an ad is actually
                            // shown.
                            onRewarded()

                        }
                    })

                } else {
                    // Rewarded ad is not ready yet.
                    rewardedAd!!.loadAd()
                    // A present but unready ad is reloaded, and this attempt counts as a failure.
                    onFailure()
                }
            } else {
                // No ad has been created yet, so a load starts with no-op callbacks and this show
                // fails at once.
                loadRewardedAd(context, onAdLoad = {},
                        onLoadFailed = {})
                onFailure()
            }
        }
}
