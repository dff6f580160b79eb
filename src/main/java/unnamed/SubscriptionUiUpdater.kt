package unnamed

import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryPurchasesParams
import kotlin.jvm.internal.Ref
import macro.hd.wallpapers.Interface.Activity.SubscriptionActivity

/**
 * Runnable with two unrelated jobs chosen by kind; each public constructor fixes kind, and run()
 * casts the fields back to match it.
 */
class SubscriptionUiUpdater private constructor(
    val kind: Int,
    val first: Any?,
    val expectedCount: Int,
    val owner: KeyEvent.Callback?,
    val second: Any?,
    val items: Iterable<*>?
) : Runnable {

    constructor(
        first: com.inmobi.media.j8,
        expectedCount: Int,
        context: ViewGroup,
        container: ViewGroup,
        items: com.inmobi.media.f8
    ) : this(0, first, expectedCount, context, container, items)

    /**
     * Kind 1 updates the subscription screen from the trial flag and weekly price held in Ref
     * holders, then checks the product count against expectedCount.
     */
    constructor(
        isTrial: Ref.ObjectRef<Boolean?>,
        activity: SubscriptionActivity,
        skuWeeklyPrice: Ref.ObjectRef<String?>,
        productDetailsList: ArrayList<ProductDetails>,
        expectedCount: Int
    ) : this(1, isTrial, expectedCount, activity, skuWeeklyPrice, productDetailsList)

    override fun run() {
        when (kind) {
            0 -> com.inmobi.media.j8.a(
                first as com.inmobi.media.j8,
                expectedCount,
                owner as ViewGroup,
                second as ViewGroup,
                items as com.inmobi.media.f8
            )
            else -> {
                val isTrial = first as Ref.ObjectRef<*>
                val activity = owner as SubscriptionActivity
                val skuWeeklyPrice = second as Ref.ObjectRef<*>
                val productDetailsList = items as List<*>

                // Only an explicit true shows the trial layout; null or false falls through to the
                // plain subscribe layout.
                if (isTrial.element == true) {
                    activity.subscribeButton?.text = "Start my 3-day free trial now"
                    activity.binding.tvFreeTrial.visibility = View.VISIBLE
                    activity.binding.linear1.visibility = View.VISIBLE
                    activity.binding.linear2.visibility = View.VISIBLE
                    activity.binding.linear3.visibility = View.VISIBLE
                    val subscriptionText = HtmlCompat.a(
                        "<b>Try 3 days for free</b> with unlimited access <b>then the subscription will cost "
                                + skuWeeklyPrice.element as String? + "/week"
                    )
                    activity.binding.tvSubscriptionInfo.text = subscriptionText
                    // Converted to pixels with the current display metrics and set in px units,
                    // matching a 14sp size.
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
                    val formattedText = HtmlCompat.a(
                        "<b>Subscribe for " + skuWeeklyPrice.element as String? + "/week</b>"
                    )
                    activity.binding.tvSubscriptionInfo.text = formattedText
                    val textSize = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP, 16f,
                        activity.resources.displayMetrics
                    )
                    activity.binding.tvSubscriptionInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                }

                // Keyed by product id, so a duplicate id keeps the last entry and lowers the count
                // compared below.
                val productDetailsMap = HashMap<String, ProductDetails>()
                @Suppress("UNCHECKED_CAST")
                for (details in productDetailsList as List<ProductDetails>) {
                    productDetailsMap[details.productId] = details
                }
                // postValue delivers to observers later on the main thread, so this is valid from
                // any thread.
                activity.productDetailsLiveData.postValue(productDetailsMap)

                val size = productDetailsMap.size
                val tag = activity.TAG
                // Purchases are queried only when every expected product came back; otherwise this
                // just logs.
                if (size == expectedCount) {
                    Log.i(tag, "onSkuDetailsResponse: Found " + size + " SkuDetails")
                    val client = activity.billingClient
                    // When the client is missing or not ready the query is skipped, not retried.
                    if (client == null || !client.isReady) {
                        Log.e(tag, "queryPurchases: BillingClient is not ready")
                    } else {
                        Log.d(tag, "queryPurchases: SUBS")
                        val billingClient = activity.billingClient!!
                        val builder = QueryPurchasesParams.newBuilder()
                        // "subs" is the billing library's subscription product type.
                        builder.setProductType("subs")
                        billingClient.queryPurchasesAsync(builder.build(), PurchasesResponseHandler(activity))
                    }
                } else {
                    Log.e(
                        tag,
                        GeneralUtils.concat(
                            "onSkuDetailsResponse: Expected ", expectedCount, ", Found ", size,
                            " SkuDetails. Check to see if the SKUs you requested are correctly published in the Google Play Console."
                        )
                    )
                }
            }
        }
    }
}
