/*
 * Writes the response code and debug message of a purchase acknowledgement to the debug log and
 * takes no other action, on success or failure.
 */
package unnamed

import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult

/** Logs the result of acknowledging a purchase on PaymentActivityMain. */
class AcknowledgeResponseListener : AcknowledgePurchaseResponseListener {
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        Log.d("TAG_PURCHASE", "acknowledgePurchase: ${billingResult.responseCode} ${billingResult.debugMessage}")
    }
}
