/*
 * Starts ad SDK setup on a coroutine on Dispatchers.Default, so the caller does not wait for it.
 * Google Mobile Ads is initialized first with MobileAdsInitListener. Audience Network is then
 * initialized with AdsLogUtil as its listener, but only when it reports that it is not yet
 * initialized.
 */
package unnamed

import android.content.Context
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class AdSdkInitializer {
    companion object {
        @JvmStatic
        fun initializeAdSdks(context: Context) {
            CoroutineScope(Dispatchers.Default).launch {
                val mobileAdsInitListener = MobileAdsInitListener()
                MobileAds.initialize(context, mobileAdsInitListener)
                if (!AudienceNetworkAds.isInitialized(context)) {
                    AudienceNetworkAds.buildInitSettings(context)
                        .withInitListener(AdsLogUtil())
                        .initialize()
                }
            }

        }
    }
}
