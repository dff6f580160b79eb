/*
 * Builds a Google Mobile Ads request from stored consent and keyword settings, and broadcasts ad
 * event strings to receivers in the app's own package. The AppLovin loader calls sendAdEvent from
 * its listener callbacks.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.calldorado.CalldoradoApplication
import com.calldorado.ad.data_models.AdProfileModel
import com.calldorado.stats.StatsReceiver
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest

fun buildAdRequest(context: Context, model: AdProfileModel): AdRequest {
    val adRequestBuilder = AdRequest.Builder()
    // Any exception in these steps is caught and ignored, and the request is built from whatever
    // the builder already holds.
    try {
        val sm = CalldoradoApplication.q(context).a
        // A missing advertisingON value counts as false, so the non-personalized request stat is
        // also logged when the value was never stored.
        if (!sm.b().a.getBoolean("advertisingON", false)) {
            StatsReceiver.j(context, model, "ad_dfp_npa_requested", model.D)
        }
        // The npa=1 extra for the AdMob adapter is added only when both checks pass; otherwise the
        // request gets no extra.
        if (CalldoradoApplication.q(context).s() && !sm.g().o()) {
            val extras = Bundle()
            extras.putString("npa", "1")

            adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
        }
        KeywordPrefs.initialize(context)
        val preDefinedKeywords: String? = KeywordPrefs.getKeywords(context)

        if (!preDefinedKeywords.isNullOrEmpty()) {
            //Keywords come as a comma separated string
            val regex = Regex(",")
            // For example "sports,news" adds two keywords. Spaces are kept, so "a, b" adds " b"
            // with its leading space.
            val splitKeywordsArr: Array<String> = preDefinedKeywords.split(regex).toTypedArray()
            for (keyword in splitKeywordsArr) {
                adRequestBuilder.addKeyword(keyword)
            }
        }
    } catch (e: Exception) {
    }

    // This line is reached even after an exception, so callers always get a request.
    return adRequestBuilder.build()
}

fun sendAdEvent(context: Context, adEvent: String) {
    val intent = Intent()
    intent.setPackage(context.packageName)
    intent.action = "com.sdk.event.ad"
    intent.putExtra("adEvent", adEvent)
    context.sendBroadcast(intent)
}
