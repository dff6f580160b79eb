/*
 * Loads a Google Mobile Ads banner into an AdView that also serves as the container view. loadAd
 * creates the AdView and sets its ad unit and a CalldoradoAdListener. It then requests the ad and,
 * when ad events are enabled, tracks an ad_requested event. hasAd only reports whether the AdView
 * exists.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import com.calldorado.CalldoradoApplication
import com.calldorado.ad.AdContent
import com.calldorado.ad.data_models.AdProfileModel
import com.google.android.gms.ads.AdView

class BiddingBannerAdLoader(context: Context, adProfileModel: AdProfileModel) :
    AdContent(context, adProfileModel) {
    
    var adView: AdView? = null
    
    override fun loadAd(context: Context?) {
        AppLog.d("BiddingBannerAdLoader", "requestAd: Started")
        if (!adProfileModel.allowFill) {
            errorCodes.onAdFailed("Force no fill")
            return
        }
        AppLog.d("BiddingBannerAdLoader", "load: Start loading")
        adView = AdView(this.context)
        // When useTestAdUnit is true, a fixed test ad unit string replaces the profile's ID, yet
        // the tracked event still reports the profile's adunitID.
        adView!!.adUnitId = if (adProfileModel.useTestAdUnit(
                adView!!.context
            )
        ) "ca-app-pub-3940256099942544/6300978111" else adProfileModel.adunitID
        adView!!.adListener =
            CalldoradoAdListener(adView!!.context, this)
        AppLog.d("BiddingBannerAdLoader", "LOAD NOW")
        val adRequest =
            AdRequestUtil.buildAdRequest(adView!!.context, adProfileModel)
        adView!!.loadAd(adRequest)
        // The event id is the profile's hashCode, not this loader's.
        if (CalldoradoApplication.getInstance(context).configs.adConfig().adEventsEnabled) {
            trackAdEvent(
                AdEvent(
                    "dfp_open_bidding",
                    "ad_requested",
                    null,
                    null,
                    adProfileModel.adunitID,
                    null,
                    adProfileModel.hashCode()
                )
            )
        }
    }
    
    override fun destroy() {
        if (adView != null) {
            adView!!.destroy()
        }
    }
    
    override fun hasAd(): Boolean {
        // True as soon as loadAd creates the AdView, before any ad has loaded.
        return adView != null
    }
    
    override fun getContainerView(): ViewGroup? {
        return adView
    }

    
}
