package com.milavia.sdkproject.utils

import android.app.Activity
import android.app.AlertDialog
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View
import android.widget.TextView

class UserConsent(private var activity: Activity, private var delegate: ConsentListener) {
    var userConsent = false
        private set
    var isConsentSetted = false

    interface ConsentListener {
        /**
         *
         * This method calls the implementation of the caller to set if user set the consent
         * for the advertising
         * in the app.
         * This method need to be implemented in the caller class.
         */
        fun consentSetted(consent: Boolean)
    }

    /**
     *
     * This method calls a dialog to set the consent and call the implementation
     * method [consentSetted] to set if the user gives consent for the advertising
     * in the app.
     */
    fun showDialogUserConsent() {
        // Dialogs must be built and shown on the UI thread, and callers may be on any thread.
        activity.runOnUiThread {
            // A finishing activity cannot host a dialog; then no callback fires and
            // isConsentSetted stays false.
            if (!activity.isFinishing) {
                // Create a spannable string with link markup
                val messageText = SpannableString("Text Consent")
                // This turns web URLs in the message into link spans.
                Linkify.addLinks(messageText, Linkify.WEB_URLS)
                // The dialog is not cancelable, so it closes only through OK or Cancel and the
                // delegate always gets an answer.
                val consentDialog =
                    AlertDialog.Builder(activity).setPositiveButton("OK") { dialog, which ->
                        isConsentSetted = true
                        userConsent = true
                        delegate.consentSetted(true)
                    }.setNegativeButton("Cancel") { dialog, which ->
                        isConsentSetted = true
                        userConsent = false
                        delegate.consentSetted(false)
                    }.setMessage(messageText).setCancelable(false).create()
                consentDialog.show()
                // The message view exists only after show(), so this lookup must come after it.
                val textView = consentDialog.findViewById<View>(android.R.id.message) as TextView
                // Without LinkMovementMethod the link spans would not respond to taps.
                textView.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    /**
     * This method sets consent and stores in shared pref 1 || 0 depending of consent
     * Stored key: WWPREFS
     * @see storeString
     */
    fun setUserConsent(userConsent: Boolean, activity: Activity) {
        // The dialog buttons store nothing; this is where consent is saved, as "1" or "0" under
        // WWPREFS. It does not set isConsentSetted or call the delegate.
        this.userConsent = userConsent
        SharedPreferences.storeString("WWPREFS", if (userConsent) "1" else "0", activity)
    }

}
