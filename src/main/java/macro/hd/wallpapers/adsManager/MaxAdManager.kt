/*
 * The first showBannerAd call that passes the checks creates the banner, attaches a
 * MaxBannerAdListener given that activity's container, and starts loading. Later calls move the
 * same view into the new container. bannerAdView is the state all the screens share. pauseAds and
 * resumeAds only toggle its auto refresh, and destroyAds detaches it without destroying it, so the
 * next screen reuses it.
 */
package macro.hd.wallpapers.adsManager

import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import com.applovin.mediation.ads.MaxAdView
import macro.hd.wallpapers.DB.SettingStore
import macro.hd.wallpapers.R
import macro.hd.wallpapers.Utilily.CommonFunctions
import macro.hd.wallpapers.WallpapersApplication

/**
 * Holds the one banner that the banner screens share: it is loaded once and moved into each
 * screen's banner container. It is the app's ad manager (WallpapersApplication.getAdManager()).
 */
object MaxAdManager {
    var bannerAdView: MaxAdView? = null

    fun showBannerAd(activity: Activity, bannerView: FrameLayout) {
        // With no network, or for an ad-free user, nothing happens and any existing banner stays
        // where it is.
        if (CommonFunctions.isNetworkAvailable(activity) && !WallpapersApplication.instance!!.isAdFree()) {
            if (!SettingStore.getInstance(activity).isAdFree() && MaxUtils.isSdkInitialized(activity)) {
                if (bannerAdView == null) {
                    val adView = MaxAdView(
                        "YOUR_BANNER_AD_UNIT_ID",
                        activity
                    )
                    bannerAdView = adView
                    adView.setListener(MaxBannerAdListener(activity, bannerView))
                    // This branch does not add the view to bannerView; only the listener is handed
                    // that container.
                    bannerAdView?.loadAd()
                    Log.d("checking", "ad null")
                } else {
                    Log.d("checking", "ad not null")
                    val parent = bannerAdView?.parent as? ViewGroup
                    // A view can have only one parent, so the banner leaves the old screen's
                    // container first; addView would otherwise throw IllegalStateException.
                    parent?.removeView(bannerAdView)
                    val height = activity.resources.getDimensionPixelSize(R.dimen.banner_height)
                    bannerAdView?.setLayoutParams(
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            height
                        )
                    )
                    // Clears the container so the banner is its only child.
                    bannerView.removeAllViews()
                    bannerView.addView(bannerAdView)
                }
            }
        }
    }

    fun pauseAds() {
        bannerAdView?.stopAutoRefresh()
    }

    fun resumeAds() {
        bannerAdView?.startAutoRefresh()
    }

    /** The shared banner leaves the closing screen's container; the next banner screen takes it. */
    fun destroyAds() {
        (bannerAdView?.parent as? ViewGroup)?.removeView(bannerAdView)
    }
}
