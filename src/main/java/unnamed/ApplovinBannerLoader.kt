/*
 * Loads an AppLovin MAX MREC view and reports what happens to it. d starts SDK initialization on a
 * background coroutine. The callback it passes builds the view, sets its size to 300 by 250 dp and
 * starts the load. This loader is the view's listener, so MAX delivers every load and display
 * callback here. Each callback reports through stats, app broadcasts, or both. When the D check
 * passes, it also sends an AdEvent with the waterfall report, tagged with this instance's
 * hashCode.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.calldorado.CalldoradoApplication
import com.calldorado.ad.GDK
import com.calldorado.ad.IoZ
import com.calldorado.ad.data_models.AdProfileModel
import com.calldorado.stats.StatsReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class ApplovinBannerLoader(context: Context, adProfileModel: AdProfileModel) : GDK(context, adProfileModel),
    MaxAdViewAdListener {

    /**
     * Returns right away. The view exists only once AppLovinManager.initialize runs
     * loadBannerAndUpdateLayout, so until then c() is false and j() is null.
     */
    override fun d(context: Context) {
        fun loadBannerAndUpdateLayout() {
            val adUnitId: String = l.o
            // With an empty ad unit ID no view is created, and no listener callback ever follows.
            if (adUnitId.isEmpty()) {
                f.b("No ad unit ID for ApplovinBannerLoader")
            } else {
                val maxInstance = AppLovinManager.appLovinSdk ?: run {
                    // These returns leave only the local function. Nothing is loaded, and only the
                    // f.b message records why.
                    f.b("loading with a null applovin instance")
                    return
                }

                if (!maxInstance.isInitialized) {
                    f.b("loading with an uninitialized applovin instance")
                    return
                }

                // Create MREC view
                adView = MaxAdView(adUnitId, MaxAdFormat.MREC, maxInstance, context).apply {
                    // The listener is set before loadAd, so the first load result reaches
                    // onAdLoaded or onAdLoadFailed.
                    setListener(this@ApplovinBannerLoader)
                    setRevenueListener(AdRevenueListener(context, 1))
                }

                // Calculate a size in pixels for the view based on the 300x250 ad size
                val widthPx: Int = AppLovinSdkUtils.dpToPx(context, 300)
                // dpToPx scales by screen density. At a density of 2 the view is 600 by 500
                // pixels. The elvis fallback below runs only if adView is null at that point.
                val heightPx: Int = AppLovinSdkUtils.dpToPx(context, 250)

                // Set the size for the MREC view
                adView?.layoutParams = FrameLayout.LayoutParams(widthPx, heightPx)

                // Load the ad
                adView?.loadAd() ?:
                // Handle the case where the ad view is missing
                    f.b("Error occurred.")
            }
        }
        // Initialization runs on Dispatchers.Default, so d never blocks its caller.
        CoroutineScope(Dispatchers.Default).launch {
            AppLovinManager.initialize(context, ::loadBannerAndUpdateLayout)
        }
    }

    /**
     * Assigned on each successful pass through loadBannerAndUpdateLayout, and never cleared in
     * this class. A later d call replaces the reference.
     */
    var adView: MaxAdView? = null
    /**
     * True as soon as the view exists, even before the load finishes or if the load later fails.
     */
    override fun c(): Boolean {
        return this.adView != null
    }

    /**
     * Returns the MAX view itself, or null before it is created, so a caller can place it in its
     * own layout.
     */
    override fun j(): ViewGroup? {
        return this.adView
    }

    /**
     * IoZ.g, h?.a(), e and i run on every click. Only the AdEvent below depends on the D check.
     */
    override fun onAdClicked(ad: MaxAd) {
        IoZ.g(CalldoradoApplication.q(m))
        h?.a()
        e(
            m,
            l, "applovin_open_bidding", l?.o ?: "",
            l?.D,
        )

        i(m, "applovin_open_bidding")

        if(CalldoradoApplication.q(m).a.b().D) {
            var object_: JSONObject? = null

            // With no waterfall, object_ stays null, and object_.toString() then passes the text
            // null.
            val waterfall = ad.waterfall
            if (waterfall != null) {
                val waterfallReport = ApplovinWaterfallReport(waterfall)
                object_ = waterfallReport.toJson()
            }

            // The two nulls fill the slots that onAdLoadFailed uses for error.code and
            // error.message. hashCode() ties together the events of one loader instance.
            val adEvent = AdEvent(
                "applovin_open_bidding",
                "ad_click",
                null,
                null,
                ad.adUnitId ?: h(),
                object_.toString(),
                hashCode()
            )

            f(adEvent)
        }

    }

    /**
     * Sends ad_closed only when the check passes. It sends no broadcast and no stats.
     */
    override fun onAdCollapsed(ad: MaxAd) {
        if(CalldoradoApplication.q(m).a.b().D) {
            var object_: JSONObject? = null

            val waterfall = ad.waterfall
            if (waterfall != null) {
                val waterfallReport = ApplovinWaterfallReport(waterfall)
                object_ = waterfallReport.toJson()
            }

            val adEvent = AdEvent(
                "applovin_open_bidding",
                "ad_closed",
                null,
                null,
                ad.adUnitId ?: h(),
                object_.toString(),
                hashCode()
            )
            f(adEvent)
        }
    }

    /**
     * Display failures send only ad_impression_failed and no broadcast. By contrast,
     * onAdLoadFailed also records a stat and broadcasts.
     */
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        if(CalldoradoApplication.q(m).a.b().D) {
            var object_: JSONObject? = null

            val waterfall = ad.waterfall
            if (waterfall != null) {
                val waterfallReport = ApplovinWaterfallReport(waterfall)
                object_ = waterfallReport.toJson()
            }

            val adEvent = AdEvent(
                "applovin_open_bidding",
                "ad_impression_failed",
                null,
                null,
                ad.adUnitId ?: h(),
                object_.toString(),
                hashCode()
            )
            f(adEvent)
        }
    }

    override fun onAdDisplayed(ad: MaxAd) {
        if(CalldoradoApplication.q(m).a.b().D) {
            var object_: JSONObject? = null

            val waterfall = ad.waterfall
            if (waterfall != null) {
                val waterfallReport = ApplovinWaterfallReport(waterfall)
                object_ = waterfallReport.toJson()
            }

            val adEvent = AdEvent(
                "applovin_open_bidding",
                "ad_impression",
                null,
                null,
                ad.adUnitId ?: h(),
                object_.toString(),
                hashCode()

            )
            f(adEvent)
        }
    }

    /**
     * This is the only display callback that broadcasts. It sends onAdOpened before the check, so
     * the broadcast goes out even when the event does not.
     */
    override fun onAdExpanded(ad: MaxAd) {
        sendAdEvent(m, "onAdOpened")
        if(CalldoradoApplication.q(m).a.b().D) {
            var object_: JSONObject? = null

            val waterfall = ad.waterfall
            if (waterfall != null) {
                val waterfallReport = ApplovinWaterfallReport(waterfall)
                object_ = waterfallReport.toJson()
            }

            val adEvent = AdEvent(
                "applovin_open_bidding",
                "ad_opened",
                null,
                null,
                ad.adUnitId ?: h(),
                object_.toString(),
                hashCode()
            )
            f(adEvent)
        }
    }

    override fun onAdHidden(ad: MaxAd) {
        if(CalldoradoApplication.q(m).a.b().D) {
            var object_: JSONObject? = null

            val waterfall = ad.waterfall
            if (waterfall != null) {
                val waterfallReport = ApplovinWaterfallReport(waterfall)
                object_ = waterfallReport.toJson()
            }

            val adEvent = AdEvent(
                "applovin_open_bidding",
                "ad_hidden",
                null,
                null,
                ad.adUnitId ?: h(),
                object_.toString(),
                hashCode()
            )
            f(adEvent)
        }
    }

    /**
     * Only the ad unit ID string is available here, so the event carries no waterfall. The
     * broadcast joins code and message with #, so code 3 and message Timeout give
     * onAdFailedToLoad#3#Timeout.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {

        f.b(error.message)

        StatsReceiver.a(
            m, l,
            "ad_failed",
            "applovin_open_bidding", l?.o ?: "",
            l?.D,
        )

        sendAdEvent(m, "onAdFailedToLoad" + "#" + error.code + "#" + error.message)

        if(CalldoradoApplication.q(m).a.b().D) {
            val adEvent = AdEvent(
                "applovin_open_bidding",
                "ad_failed",
                error.code,
                error.message,
                adUnitId,
                null,
                hashCode()
            )
            f(adEvent)
        }
    }

    /**
     * f?.a() runs first. The ad_loaded stat and the onAdLoaded broadcast follow, and the
     * ad_success event comes last, sent only if the check passes.
     */
    override fun onAdLoaded(ad: MaxAd) {
        f?.a()
        StatsReceiver.a(
            m, l,
            "ad_loaded",
            "applovin_open_bidding", l?.o,
            l?.D ?: ""
        )

        sendAdEvent(m, "onAdLoaded")

        if(CalldoradoApplication.q(m).a.b().D) {
            var object_: JSONObject? = null

            val waterfall = ad.waterfall
            if (waterfall != null) {
                val waterfallReport = ApplovinWaterfallReport(waterfall)
                object_ = waterfallReport.toJson()
            }

            val adEvent = AdEvent(
                "applovin_open_bidding",
                "ad_success",
                null,
                null,
                ad.adUnitId ?: h(),
                object_.toString(),
                hashCode()
            )
            f(adEvent)
        }
    }
}
