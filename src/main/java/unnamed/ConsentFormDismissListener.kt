/*
 * Turns a UMP consent form dismissal into a callback: it logs the error code and message under the
 * consent manager's tag, then passes the error, which may be null, to onConsentGathered.
 */
package unnamed

import android.util.Log
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import macro.hd.wallpapers.utils.AdsConsentManager

class ConsentFormDismissListener(
    val consentManager: AdsConsentManager,
    val onConsentGathered: (FormError?) -> Unit
) : ConsentForm.OnConsentFormDismissedListener {

    override fun onConsentFormDismissed(formError: FormError?) {
        // Also runs when formError is null, which logs "null: null".
        Log.w(
            consentManager.tag,
            String.format("%s: %s", formError?.errorCode, formError?.message)
        )
        onConsentGathered(formError)
    }
}
