package unnamed

import android.app.Activity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import macro.hd.wallpapers.utils.AdsConsentManager

/**
 * The consent information update's success callback: activity is the Activity, consentManager the
 * AdsConsentManager and onConsentGathered its callback. The SDK kinds are left out with the SDKs.
 */
class MultiCallback(val activity: Any?,
                    val consentManager: Any?,
                    val type: Int,
                    val onConsentGathered: Any?
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {

    override fun onConsentInfoUpdateSuccess() {
        // The UMP call shows the form only when consent is required. onConsentGathered receives the
        // form's error, or null, through ConsentFormDismissListener.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
            activity as Activity,
            ConsentFormDismissListener(consentManager as AdsConsentManager, onConsentGathered as (FormError?) -> Unit)
        )
    }

}
