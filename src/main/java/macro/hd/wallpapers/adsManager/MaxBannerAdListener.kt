/*
 * Places the banner ad view shared through MaxAdManager once it loads and drops it when a load
 * fails. On success the view is set to full width and the banner_height dimension, then moved into
 * the given container. On failure the error code and message are logged and the shared reference
 * is set to null.
 */
package macro.hd.wallpapers.adsManager

import android.app.Activity
import android.util.Log
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import macro.hd.wallpapers.R

/**
 * Puts the loaded banner into the screen's banner container. A failed load drops the banner, so
 * the next banner screen asks for a new one.
 */
class MaxBannerAdListener(private val activity: Activity, private val bannerView: FrameLayout) : MaxAdViewAdListener {
    override fun onAdLoaded(ad: MaxAd) {
        // The view comes from MaxAdManager, not from ad, so when a failure has already cleared the
        // reference the container is left as it is.
        val adView = MaxAdManager.bannerAdView ?: return
        val height = activity.resources.getDimensionPixelSize(R.dimen.banner_height)
        adView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height)
        // Removing all children first keeps one banner in the container and detaches the view if
        // it is already here, since ViewGroup.addView throws for a view that still has a parent.
        bannerView.removeAllViews()
        bannerView.addView(adView)
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        Log.e("MaxBannerAd", "onAdLoadFailed " + error.code + " " + error.message)
        MaxAdManager.bannerAdView = null
    }

    override fun onAdDisplayed(ad: MaxAd) {}

    override fun onAdHidden(ad: MaxAd) {}

    override fun onAdClicked(ad: MaxAd) {}

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}

    override fun onAdExpanded(ad: MaxAd) {}

    override fun onAdCollapsed(ad: MaxAd) {}
}
