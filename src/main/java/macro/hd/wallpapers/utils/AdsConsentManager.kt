package macro.hd.wallpapers.utils

import android.app.Activity
import android.content.Context
import androidx.privacysandbox.ads.adservices.java.internal.SwitchingCallback
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import macro.hd.wallpapers.DB.SettingStore
import unnamed.MultiCallback

class AdsConsentManager(private val context: Context) {
    @JvmField
    val tag = "AdsConsentManager"
    /**
     * Looked up once in init, so this instance always uses the same consent information.
     */
    private val consentInformation: ConsentInformation

    init {
        consentInformation = UserMessagingPlatform.getConsentInformation(context)
    }

    /**
     * Updates the consent information and shows the form when consent is still required. Once the
     * form is closed or the update fails, whether ads may be asked for with consent is kept in
     * "isConsent_given", which the app-open ad reads.
     */
    fun gatherConsent(activity: Activity) {
        val onConsentGathered: (FormError?) -> Unit = {
            SettingStore.getInstance(context).preferences.edit()
                .putBoolean("isConsent_given", consentInformation.canRequestAds()).apply()
        }
        consentInformation.requestConsentInfoUpdate(
            activity, ConsentRequestParameters.Builder().build(),
            MultiCallback(activity, this, 0, onConsentGathered), SwitchingCallback(0, this, onConsentGathered)
        )
    }
}
