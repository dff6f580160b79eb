/*
 * Starts the billing action for one button of PaymentActivityMain, using that activity's
 * billingClient, productId and loaded product details. Restore queries the owned subscriptions.
 * Buy launches the purchase flow with the first offer of the product's details.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.QueryPurchasesParams
import macro.hd.wallpapers.Interface.Activity.BillingResponseHandler
import macro.hd.wallpapers.Interface.Activity.PaymentActivityMain

/**
 * The buttons of PaymentActivityMain, by kind: terms (0), restore the owned subscription (1), buy
 * it (2) and close (3). The results arrive through BillingResponseHandler.
 */
class PurchaseClickListener(val activity: PaymentActivityMain, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wallpaper-app.example/Service_Terms.html")))
            // When billingClient is null, the ?. call skips the query and the tap does nothing.
            1 -> activity.billingClient?.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                BillingResponseHandler(activity)
            )
            2 -> {
                // Returns without a purchase flow when the details map is not loaded or has no
                // entry for productId.
                val details = activity.productDetailsLiveData.value?.get(activity.productId) ?: return
                val product = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
                    .setOfferToken(details.subscriptionOfferDetails!![0].offerToken).build()
                activity.billingClient?.launchBillingFlow(
                    activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(product)).build()
                )
            }
            else -> activity.onBackPressed()
        }
    }
}
