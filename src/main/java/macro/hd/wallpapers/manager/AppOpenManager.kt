/*
 * Loads one portrait app-open ad at a time and shows it as soon as it arrives. loadAd first checks
 * several guards, then builds a personalized or non-personalized request from the stored consent
 * flag. When the ad loads, it is either dropped (destroyAppOpenAd, skipAppOpenAd) or shown on the
 * current activity. The three public fields are shared state, and AdShowCompleteCallback also
 * resets them. Dismissing the ad, a failed show or a skip finishes the foreground activity when it
 * is LoadingActivity.
 */
package macro.hd.wallpapers.manager

import android.content.Context
import android.util.Log
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import macro.hd.wallpapers.DB.SettingStore
import macro.hd.wallpapers.Interface.Activity.LoadingActivity
import macro.hd.wallpapers.Utilily.AppConstant
import macro.hd.wallpapers.WallpapersApplication
import macro.hd.wallpapers.adsManager.MaxAdConstants
import macro.hd.wallpapers.utils.CalldoradoPermissions
import unnamed.AdsLogUtil

class AppOpenManager {
    /**
     * Also used as the log tag by AdShowCompleteCallback.
     */
    val logTag = "AppOpenAdManager"
    /**
     * Non-null while a loaded ad is held and not yet used up. It is reset to null on dismissal, on
     * a failed show and on each discard path.
     */
    var appOpenAd: AppOpenAd? = null
    /**
     * Set true just before the request and reset in both load callbacks, so at most one request is
     * in flight.
     */
    var isLoading = false
    var isShowingAd: Boolean = false

    /**
     * Returns silently when any guard fails. The result arrives later through the load callback,
     * not through a return value.
     */
    fun loadAd(context: Context?) {
        // Do not load ad if there is an unused ad or one is already loading.
        if (isLoading || isAdAvailable()) {
            return
        }
        if (CalldoradoPermissions.isCallerScreenShowing) {
            return
        }
        if (MaxAdConstants.adDisplayed) {
            return
        }

        // The null check comes after the flag guards but before isLoading is set, so a null
        // context cannot leave loading stuck at true.
        if (context == null) return

        isLoading = true
        val request: AdRequest
        // The !! throws if getInstance returns null.
        val settingStore = SettingStore.getInstance(context.applicationContext)!!
        // A missing isConsent_given key defaults to false, which means a non-personalized request.
        request = if (settingStore.preferences.getBoolean("isConsent_given", false)) {
            AdRequest.Builder().build()
        } else {
            // Without consent only non-personalized ads are requested.
            val extras = AdsLogUtil.makeBundle("npa", "1")
            AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
        }
        AppOpenAd.load(
            context, AppConstant.adUnitId, request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, object : AppOpenAd.AppOpenAdLoadCallback() {
                /**
                 * Called when an app open ad has loaded.
                 *
                 * @param ad the loaded app open ad.
                 */
                override fun onAdLoaded(ad: AppOpenAd) {
                    this@AppOpenManager.appOpenAd = ad
                    isLoading = false
                    // A pending destroy request is used once: the flag is cleared and the fresh ad
                    // is dropped without being shown.
                    if (WallpapersApplication.destroyAppOpenAd) {
                        WallpapersApplication.destroyAppOpenAd = false
                        appOpenAd?.fullScreenContentCallback = null
                        appOpenAd = null
                        Log.e(logTag, "appOpenAd. Destroy()")
                        return
                    }
                    if (!WallpapersApplication.skipAppOpenAd){

                        if (!WallpapersApplication.adsBlocked){
                            // isAdAvailable is true here because appOpenAd was just assigned. The
                            // isShowingAd check stops a second show.
                            if (isAdAvailable() && !isShowingAd){
                                // The !! throws if no current activity is recorded.
                                appOpenAd?.show(WallpapersApplication.currentActivity!!)
                                isShowingAd = true
                                // Loading has ended with the ad on screen: the loading screen now
                                // waits for the ad to close instead of for its timeout.
                                WallpapersApplication.instance.loadState.completed = true
                                // This callback does not notify an OnShowAdCompleteListener.
                                // Instead it closes the loading screen itself.
                                appOpenAd!!.setFullScreenContentCallback(object :
                                    FullScreenContentCallback() {
                                    override fun onAdDismissedFullScreenContent() {
                                        appOpenAd = null
                                        isShowingAd = false
                                        // Only LoadingActivity is finished; any other foreground
                                        // activity stays open.
                                        if (WallpapersApplication.currentActivity!!.componentName.className == LoadingActivity::class.qualifiedName) {
                                            WallpapersApplication.currentActivity!!.finish()
                                        }
                                        Log.e(logTag, "onAdDismissedFullScreenContent.")
                                    }

                                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                        appOpenAd = null
                                        isShowingAd = false
                                        Log.e(
                                            logTag,
                                            "onAdFailedToShowFullScreenContent: " + adError.message
                                        )
                                        if (WallpapersApplication.currentActivity!!.componentName.className == LoadingActivity::class.qualifiedName) {
                                            WallpapersApplication.currentActivity!!.finish()
                                        }
                                    }

                                    override fun onAdShowedFullScreenContent() {
                                        Log.e(logTag, "onAdShowedFullScreenContent.")
                                    }
                                })
                            }
                        }
                    }else{
                        // When skipping, a pending destroy request is cleared as well, and the
                        // loading screen is closed right away because no ad will appear.
                        WallpapersApplication.destroyAppOpenAd = false
                        appOpenAd?.fullScreenContentCallback = null
                        appOpenAd = null
                        if (WallpapersApplication.currentActivity!!.componentName.className == LoadingActivity::class.qualifiedName) {
                            WallpapersApplication.currentActivity!!.finish()
                        }
                    }
                }

                /**
                 * Called when an app open ad has failed to load.
                 *
                 * @param loadAdError the error.
                 */
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // appOpenAd stays null, so a later loadAd call can try again. No retry is
                    // scheduled here.
                    isLoading = false
                    Log.e(logTag, "onAdFailedToLoad: " + loadAdError.message)
                }
            }
        )
    }

    /**
     * Depends only on whether an ad object is held.
     */
    fun isAdAvailable(): Boolean {
        return appOpenAd != null
    }

    companion object
}
