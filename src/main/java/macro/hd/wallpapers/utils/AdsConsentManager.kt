package macro.hd.wallpapers.utils

import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

internal class AdsConsentManager(private val context: Context) {
    private val tag = "AdsConsentManager"
    /**
     * Looked up once in init, so this instance always uses the same consent information.
     */
    private val consentInformation: ConsentInformation

    init {
        consentInformation = UserMessagingPlatform.getConsentInformation(context)
    }
}
