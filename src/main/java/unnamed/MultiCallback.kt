package unnamed

import android.app.Activity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import macro.hd.wallpapers.utils.AdsConsentManager

/**
 * The consent information update's success callback: instance is the Activity, param1 the
 * AdsConsentManager and param2 its callback. The SDK kinds are left out with the SDKs.
 */
class MultiCallback(val instance: Any?,
                    val param1: Any?,
                    val type: Int,
                    val param2: Any?
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {

    override fun onConsentInfoUpdateSuccess() {
        // The UMP call shows the form only when consent is required. param2 receives the form's
        // error, or null, through ConsentFormDismissListener.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
            instance as Activity,
            ConsentFormDismissListener(param1 as AdsConsentManager, param2 as (FormError?) -> Unit)
        )
    }

}
