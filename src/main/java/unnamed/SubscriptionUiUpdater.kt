/*
 * Runs on the subscription screen to switch its texts and views between the trial and plain
 * subscribe layouts, then publishes the loaded product details to the activity's LiveData.
 * Purchases are queried only when the product count is as expected and the billing client is
 * ready. The results go to a BillingCallbacks bound to the same activity.
 */
package unnamed

import android.util.Log
import android.util.TypedValue
import android.view.View
import androidx.core.text.HtmlCompat
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryPurchasesParams
import macro.hd.wallpapers.Interface.Activity.SubscriptionActivity

/**
 * Updates the subscription screen from the trial flag and the weekly price, then checks the product
 * count against expectedCount.
 */
class SubscriptionUiUpdater(
    val isTrial: Boolean?,
    val activity: SubscriptionActivity,
    val skuWeeklyPrice: String?,
    val productDetailsList: List<ProductDetails>,
    val expectedCount: Int
) : Runnable {

    override fun run() {
        // Only an explicit true selects the trial layout, so a null isTrial gets the plain
        // subscribe layout.
        if (isTrial == true) {
            activity.subscribeButton?.text = "Start my 3-day free trial now"
            activity.binding.tvFreeTrial.visibility = View.VISIBLE
            activity.binding.linear1.visibility = View.VISIBLE
            activity.binding.linear2.visibility = View.VISIBLE
            activity.binding.linear3.visibility = View.VISIBLE
            // skuWeeklyPrice is concatenated as is, so a null price shows as the text "null".
            val subscriptionText = HtmlCompat.fromHtml(
                "<b>Try 3 days for free</b> with unlimited access <b>then the subscription will cost "
                        + skuWeeklyPrice + "/week", HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            activity.binding.tvSubscriptionInfo.text = subscriptionText
            // The size is converted from sp to pixels with the screen's metrics and then set in PX
            // so it is not scaled twice. For example, at density 2 with a font scale of 1, 14sp
            // gives 28px.
            val textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 14f,
                activity.resources.displayMetrics
            )
            activity.binding.tvSubscriptionInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        } else {
            activity.binding.tvFreeTrial.visibility = View.GONE
            activity.binding.linear1.visibility = View.GONE
            activity.binding.linear2.visibility = View.GONE
            activity.binding.linear3.visibility = View.GONE
            activity.subscribeButton?.text = "Subscribe"
            val formattedText = HtmlCompat.fromHtml(
                "<b>Subscribe for " + skuWeeklyPrice + "/week</b>", HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            activity.binding.tvSubscriptionInfo.text = formattedText
            val textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 16f,
                activity.resources.displayMetrics
            )
            activity.binding.tvSubscriptionInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }

        // Entries are keyed by productId, so a duplicate id overwrites the earlier entry and size
        // counts distinct ids only.
        val productDetailsMap = HashMap<String, ProductDetails>()
        for (details in productDetailsList) {
            productDetailsMap[details.productId] = details
        }
        // postValue allows this runnable to run off the main thread, and observers get the map on
        // the main thread.
        activity.productDetailsLiveData.postValue(productDetailsMap)

        val size = productDetailsMap.size
        val tag = activity.logTag
        // Any other count, including one reduced by duplicate ids, only logs an error and skips
        // the purchase query.
        if (size == expectedCount) {
            Log.i(tag, "onSkuDetailsResponse: Found " + size + " SkuDetails")
            val client = activity.billingClient
            // A missing or unready client is logged and the query is skipped rather than
            // attempted.
            if (client == null || !client.isReady) {
                Log.e(tag, "queryPurchases: BillingClient is not ready")
            } else {
                Log.d(tag, "queryPurchases: SUBS")
                val billingClient = activity.billingClient!!
                val builder = QueryPurchasesParams.newBuilder()
                // "subs" is the Play Billing product type for subscriptions, so in-app one-time
                // products are not queried here.
                builder.setProductType("subs")
                billingClient.queryPurchasesAsync(builder.build(), BillingCallbacks(activity))
            }
        } else {
            Log.e(
                tag,
                GeneralUtils.concatMixed(
                    "onSkuDetailsResponse: Expected ", expectedCount, ", Found ", size,
                    " SkuDetails. Check to see if the SKUs you requested are correctly published in the Google Play Console."
                )
            )
        }
    }
}
