/*
 * Turns the lifecycle callbacks of a Google Mobile Ads banner into stats, ad-request events and
 * AdEvent records on the GDK it was built for. Load and failure results are also passed on through
 * adContent.f's a() and b(). isClosed is shared by the open, click, impression and close
 * callbacks. Each AdEvent is sent only when the flag read from
 * CalldoradoApplication.q(context).a.b().D is true.
 */
package unnamed

import android.content.Context
import com.calldorado.CalldoradoApplication
import com.calldorado.ad.GDK
import com.calldorado.stats.StatsReceiver
import com.calldorado.util.IntentUtil
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class CalldoradoAdListener(val context: Context, val adContent: GDK) : AdListener() {

    /**
     * Set by onAdClosed and cleared by onAdImpression. While it is true, opens, clicks and closes
     * skip their logging and stats, but AdEvents are still sent when the flag is on.
     */
    var isClosed = false

    override fun onAdLoaded() {
        // Only bidding banner loaders log which mediation adapter filled the request, read from
        // the AdView returned by j().
        if (adContent is BiddingBannerAdLoader) {
            val simpleName = adContent.javaClass.simpleName
            val adView = adContent.j() as AdView
            val resp = adView.responseInfo
            GeneralUtils.logConcat("onAdLoded: ", resp?.mediationAdapterClassName, simpleName)
        }
        Logger2.d(adContent.javaClass.simpleName,"onAdLoaded: ")
        adContent.apply {
            val profile = l
            StatsReceiver.a(context, profile, "ad_loaded", "dfp_open_bidding", profile?.o
                ?: "", profile.D)
            AdRequestUtil.sendAdEvent(context, "onAdLoaded")
            f.a()
            if (CalldoradoApplication.q(context).a.b().D) {
                f(
                    AdEvent("dfp_open_bidding", "ad_success", null, null, h(), null, hashCode())
                )
            }
        }
    }

    /**
     * An open also runs onAdClicked directly. With the flag on and isClosed false, one open
     * therefore records an ad_click AdEvent first and then ad_opened.
     */
    override fun onAdOpened() {
        if (!isClosed) {
            Logger2.d(adContent.javaClass.simpleName,"onAdOpened  " + Thread.currentThread())
            AdRequestUtil.sendAdEvent(context, "onAdOpened")
            onAdClicked()
        }
        if (CalldoradoApplication.q(context).a.b().D) {
            adContent.f(
                AdEvent("dfp_open_bidding", "ad_opened", null, null, adContent.h(), null, adContent.hashCode())
            )
        }
    }

    override fun onAdClicked() {
        if (!isClosed) {
            Logger2.d(adContent.javaClass.simpleName,"onAdClicked  " + Thread.currentThread())
            adContent.apply {
                val profile = adContent.l
                adContent.e(context, profile, "dfp_open_bidding", profile?.o
                    ?: "", profile.D)
                GDK.i(context, "dfp_open_bidding")
                AdRequestUtil.sendAdEvent(context, "onAdClicked")
            }

        }
        if (CalldoradoApplication.q(context).a.b().D) {
            adContent.f(
                AdEvent("dfp_open_bidding", "ad_click", null, null, adContent.h(), null, adContent.hashCode())
            )
        }
    }

    override fun onAdImpression() {
        Logger2.d(adContent.javaClass.simpleName,"onAdImpression  " + Thread.currentThread() + adContent.l.B)
        AdRequestUtil.sendAdEvent(context, "onAdImpression")

        // A fresh impression re-enables the logging that a previous close suppressed.
        isClosed = false
        if (CalldoradoApplication.q(context).a.b().D) {
            adContent.f(
                AdEvent("dfp_open_bidding", "ad_impression", null, null, adContent.h(), null, adContent.hashCode())
            )
        }
    }

    override fun onAdClosed() {
        if (!isClosed) {
            Logger2.d(adContent.javaClass.simpleName,"onAdClosed  " + Thread.currentThread())
            val profile = adContent.l
            StatsReceiver.a(context, profile, "ad_closed", "dfp_open_bidding", profile?.o
                ?: "", profile.D)
            AdRequestUtil.sendAdEvent(context, "onAdClosed")
        }
        if (CalldoradoApplication.q(context).a.b().D) {
            adContent.f(
                AdEvent("dfp_open_bidding", "ad_closed", null, null, adContent.h(), null, adContent.hashCode())
            )
        }
        // Set only after the close stats, so the first close is always recorded and repeats are
        // not until the next impression.
        isClosed = true
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        Logger2.d(adContent.javaClass.simpleName,"onAdFailedToLoad: ${error.message}")
        error.responseInfo?.adapterResponses?.forEach {
            Logger2.d(adContent.javaClass.simpleName, "onAdFailedToLoad: Adapter = ${it.adapterClassName}, error = ${it.adError?.message}")
        }
        val profile = adContent.l
        // An error code equal to the NO_FILL constant of the com.facebook.ads AdError class maps
        // to ERROR_NO_FILL. Any other code maps to ERROR_GENERIC and also records a
        // waterfall_nofill_error stat and sends a crashlytics-type broadcast.
        if (com.facebook.ads.AdError.NO_FILL.errorCode == error.code) {
            adContent.b(com.calldorado.ad.u7X.pGh.ERROR_NO_FILL)
        } else {
            adContent.b(com.calldorado.ad.u7X.pGh.ERROR_GENERIC)

            StatsReceiver.j(context, profile, "waterfall_nofill_error", profile.D)

            IntentUtil.e(
                context, "waterfall_nofill_error",
                IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, profile?.o ?: "", null
            )
        }
        // The ad_failed stat, the failure event carrying the code and the response info, and f.b
        // with the message run for every failure, whatever the branch above chose.
        adContent.apply {
            StatsReceiver.a(context, profile, "ad_failed", "dfp_open_bidding", profile?.o
                ?: "", profile.D)

            AdRequestUtil.sendAdEvent(context, "onAdFailedToLoad#" + error.code + "#" +
                    error.responseInfo)
            f.b(error.message)
            if (CalldoradoApplication.q(context).a.b().D) {
                f(
                    AdEvent("dfp_open_bidding", "ad_failed", error.code, error.message, h(), null,
                        hashCode())
                )
            }
        }
    }
}
