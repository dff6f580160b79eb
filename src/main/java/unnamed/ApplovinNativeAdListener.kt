/*
 * Turns AppLovin MAX native ad callbacks for one ApplovinNativeAdLoader into loader state, a
 * rendered view and analytics. On load it destroys the previous ad and picks a layout template
 * from the media aspect ratio. It then renders the ad into the loader's container and stores the
 * network name in ad config, and only after that reports success to errorCodes. Clicks and
 * failures are forwarded to the loader's loadListener or errorCodes and logged as stats. When ad
 * events are enabled in config, each callback also sends an AdEvent carrying the waterfall JSON.
 */
package unnamed

import android.content.Context
import android.widget.TextView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.calldorado.CalldoradoApplication
import com.calldorado.ad.AdClickTracker
import com.calldorado.ad.AdContent
import com.calldorado.ad.data_models.AdProfileModel
import com.calldorado.stats.StatsReceiver

class ApplovinNativeAdListener(
    private val loader: ApplovinNativeAdLoader,
    private val context: Context,
    private val profile: AdProfileModel
) : MaxNativeAdListener() {

    /**
     * Counts the click, notifies the loader's loadListener if one is set, and logs stats under the
     * applovin_open_bidding name.
     */
    override fun onNativeAdClicked(ad: MaxAd) {
        super.onNativeAdClicked(ad)
        AdClickTracker.trackClick(CalldoradoApplication.getInstance(context))
        loader.loadListener?.onAdClicked()
        loader.logEvent(context, profile, "applovin_open_bidding", profile.adunitID ?: "", profile.placement)
        AdContent.logClick(context, "applovin_open_bidding")
        if (CalldoradoApplication.getInstance(context).configs.adConfig().adEventsEnabled) {
            // Building the waterfall JSON is wrapped so that a failure only leaves that field null
            // instead of dropping the event; the other two callbacks do the same.
            val waterfallJson = try {
                ad.waterfall?.let { ApplovinWaterfallReport(it).toJson() }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // hashCode() is this listener's, and the loader creates one listener, so every event
            // from one loader carries the same id.
            loader.trackAdEvent(
                AdEvent(
                    "applovin_open_bidding",
                    "ad_click",
                    null,
                    null,
                    loader.unitID(),
                    waterfallJson?.toString(),
                    hashCode()
                )
            )
        }
    }

    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
        super.onNativeAdLoadFailed(adUnitId, error)
        StatsReceiver.sendAdStats(
            context,
            profile,
            "ad_failed",
            "applovin_open_bidding",
            profile.adunitID ?: "",
            profile.placement
        )
        // A null message is reported as "Unknown", and the failure reaches errorCodes before the
        // ad event string is sent.
        loader.errorCodes.onAdFailed(error.message ?: "Unknown")
        // For example, code 204 with message "No fill" gives "onAdFailedToLoad#204#No fill"; a
        // null message appears as "null".
        val s = "onAdFailedToLoad#${error.code}#${error.message}"
        AdRequestUtil.sendAdEvent(context, s)
        if (CalldoradoApplication.getInstance(context).configs.adConfig().adEventsEnabled) {
            val waterfallJson = try {
                error.waterfall?.let { ApplovinWaterfallReport(it).toJson() }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            AppLog.d("u7X", "info as json = $waterfallJson")
            loader.trackAdEvent(
                AdEvent(
                    "applovin_open_bidding",
                    "ad_failed",
                    error.code,
                    error.message,
                    loader.unitID(),
                    waterfallJson?.toString(),
                    hashCode()
                )
            )
        }
    }

    override fun onNativeAdLoaded(nativeView: MaxNativeAdView?, ad: MaxAd) {
        // The parameter is shadowed by a var because the view AppLovin passes is replaced with a
        // template view whenever the ad carries native assets.
        var nativeView: MaxNativeAdView? = nativeView

        // The previous ad is destroyed through the same MaxNativeAdLoader before loadedAd is
        // overwritten further down.
        if (loader.loadedAd != null) {
            loader.nativeAdLoader.destroy(loader.loadedAd)
        }
        val nativeAd = ad.nativeAd
        if (nativeAd != null) {
            // When AppLovin gives no usable ratio, it is taken from the main image as width /
            // height, e.g. 1200 / 600 = 2.0. It becomes 1.9 when the image size is unknown.
            var aspectRatio = nativeAd.mediaContentAspectRatio

            AppLog.d("u7X", "onNativeAdLoaded: media content aspect ratio = $aspectRatio")
            // If reading the drawable throws, the exception is printed and aspectRatio keeps its
            // NaN or 0 value.
            if (aspectRatio.isNaN() || aspectRatio == 0f) {
                try {
                    val intrinsicHeight =
                        nativeAd.mainImage?.drawable?.intrinsicHeight?.toFloat()
                    val intrinsicWidth = nativeAd.mainImage?.drawable?.intrinsicWidth?.toFloat()

                    aspectRatio =
                        if (intrinsicHeight != null && intrinsicWidth != null && intrinsicHeight > 0 && intrinsicWidth > 0) {
                            AppLog.d("u7X", "onNativeAdLoaded: aspect ratio is nan or 0f, intrinsic height = $intrinsicHeight")
                            AppLog.d("u7X", "onNativeAdLoaded: aspect ratio is nan or 0f, intrinsic width = $intrinsicWidth")

                            (intrinsicWidth / intrinsicHeight)
                        } else {
                            1.9f
                        }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // A ratio that is still NaN or 0 is passed as 0, which createAdViewForRatio sends to
            // the default template; a ratio of 2.0 also lands there.
            nativeView = ApplovinNativeAdLoader.createAdViewForRatio(loader,
                if (aspectRatio.isNaN() || aspectRatio == 0f) {
                    0f
                } else {
                    aspectRatio
                }
            )

            // Without native assets this step is skipped, and nativeView stays as AppLovin passed
            // it, possibly null.
            loader.nativeAdLoader.render(nativeView, ad)
        }

        // Only templates that contain a calldoradoNewAdText view get this ClickDispatcher.
        nativeView?.findViewById<TextView>(R.id.calldoradoNewAdText)
            ?.setOnClickListener(ClickDispatcher(context, 4))
        StatsReceiver.sendAdStats(
            context,
            profile,
            "ad_loaded",
            "applovin_open_bidding",
            profile.adunitID,
            profile.placement ?: ""
        )

        AdRequestUtil.sendAdEvent(context, "onAdLoaded")

        // loadedAd is stored so that the next load can destroy it, and its network name is kept in
        // memory and saved under "adNetwork".
        loader.loadedAd = ad
        CalldoradoApplication.getInstance(context).configs.adConfig().adNetwork = loader.loadedAd?.networkName
        CalldoradoApplication.getInstance(context).configs.adConfig().save(
            "adNetwork", loader.loadedAd?.networkName,
            true,
            true
        )

        // add ad view to view
        loader.container.removeAllViews()
        // -1 as an ARGB int is 0xFFFFFFFF, opaque white.
        loader.container.setBackgroundColor(-1)
        // With no view, the container is left empty after removeAllViews, so hasAd() returns
        // false.
        if (nativeView != null) {
            loader.container.addView(nativeView)
        }
        // Success is reported only after the view is in the container, so hasAd() already returns
        // true when AppLovin gave a view.
        loader.errorCodes.onAdLoaded()

        // The ad_success event uses the same waterfall handling as the click and failure events.
        if (CalldoradoApplication.getInstance(context).configs.adConfig().adEventsEnabled) {
            val waterfallJson = try {
                ad.waterfall?.let { ApplovinWaterfallReport(it).toJson() }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            loader.trackAdEvent(
                AdEvent(
                    "applovin_open_bidding",
                    "ad_success",
                    null,
                    null,
                    loader.unitID(),
                    waterfallJson?.toString(),
                    hashCode()
                )
            )
        }
    }
}
