/*
 * Routes Play Billing and in-app review callbacks to the screen that created the handler. A
 * product-details result sets the price label and posts a map keyed by productId to
 * productDetailsLiveData. When that map has as many entries as productIds, it queries owned
 * subscriptions with a new handler around the same activity, and onQueryPurchasesResponse passes
 * that list to processPurchases. Purchase updates with OK or ITEM_ALREADY_OWNED also end in
 * processPurchases, and a cancel clears the pending-purchase flag. The review callback launches
 * the in-app review flow or falls back to the store rating page.
 */
package macro.hd.wallpapers.Interface.Activity

import android.text.Html
import android.text.Spanned
import android.util.Log

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

import macro.hd.wallpapers.DB.SettingStore
import macro.hd.wallpapers.Utilily.EventManager
import macro.hd.wallpapers.WallpapersApplication

import unnamed.StringHelpers

/**
 * One handler serves Play Billing and in-app review callbacks, and each callback casts host
 * differently. The billing callbacks need a PaymentActivityMain and onComplete needs the main
 * screen's rate prompt (RateAppRunnable), so a host of the wrong type throws
 * ClassCastException in that callback.
 */
class BillingResponseHandler(host: Any) : PurchasesUpdatedListener,
    ProductDetailsResponseListener, PurchasesResponseListener,
    OnCompleteListener<ReviewInfo> {

    /**
     * Fixed at construction and never reassigned, so one instance always serves the same host.
     */
    val host: Any

    init {
        this.host = host
    }

    override fun onQueryPurchasesResponse(
        billingResult: BillingResult, purchaseList: List<Purchase>
    ) {
        // The list is forwarded whatever response code billingResult carries.
        val paymentActivityMain = host as PaymentActivityMain

        paymentActivityMain.processPurchases(purchaseList)
    }

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        skuDetailsList: List<ProductDetails>,
    ) {

        val paymentActivityMain = host as PaymentActivityMain
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        // Only OK does any work. Every other code just logs, with no retry and no change to the
        // screen.
        when (responseCode) {
            BillingResponseCode.OK -> {
                Log.i("TAG_PURCHASE", "onSkuDetailsResponse: $responseCode $debugMessage")
                // The expected count comes from the activity's requested ids, not from the
                // response, so a product missing from the store shows up as a mismatch further
                // down.
                val expectedSkuDetailsCount = paymentActivityMain.productIds.size

                // Every returned product must have at least one subscription offer with at least
                // one pricing phase. Each pass overwrites priceText, so with several products the
                // last one in the list sets the label.
                for (productDetails in skuDetailsList) {
                    val offerDetails =
                        productDetails.subscriptionOfferDetails!![0]
                    // formattedPrice is the store's localized price string for the first phase of
                    // the first offer, and it is inserted unchanged into the trial sentence.
                    val pricePaise =
                        offerDetails.pricingPhases.pricingPhaseList[0].formattedPrice
                    val text =
                        "Enjoy a 3 Day Free Trial, after that pay $pricePaise"
                    // Flag 0 is FROM_HTML_MODE_LEGACY. The sentence contains no tags, so the label
                    // shows it as plain text.
                    val finalText: Spanned = Html.fromHtml(text, 0)
                    paymentActivityMain.priceText.text = finalText
                }

                // Keyed by productId, so a repeated id keeps only the last entry. Example:
                // productIds holds 2 ids but Play returns 1 product, so the map has size 1, the
                // check below fails, and only the error log runs.
                val skuDetailsMap = HashMap<String, ProductDetails>()
                for (skuDetails in skuDetailsList) {
                    skuDetailsMap[skuDetails.productId] = skuDetails
                }
                // postValue delivers on the main thread later, and it runs before the count check,
                // so observers get the map even when it is incomplete.
                paymentActivityMain.productDetailsLiveData.postValue(skuDetailsMap)

                if (skuDetailsMap.size == expectedSkuDetailsCount) {
                    Log.i(
                        "TAG_PURCHASE",
                        "onSkuDetailsResponse: Found " + skuDetailsMap.size + " SkuDetails"
                    )

                    // When the client exists but is not ready, the purchase query is skipped and
                    // the map that was already posted stays in place.
                    if (paymentActivityMain.billingClient != null && !paymentActivityMain.billingClient!!.isReady) {
                        Log.e(
                            "TAG_PURCHASE",
                            "queryPurchases: BillingClient is not ready"
                        )
                        return
                    }
                    Log.d(
                        "TAG_PURCHASE",
                        "queryPurchases: SUBS"
                    )

                    // The listener is a fresh handler wrapping the same activity, so the query
                    // result reaches onQueryPurchasesResponse and its PaymentActivityMain cast.
                    paymentActivityMain.billingClient!!.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder().setProductType(ProductType.SUBS)
                            .build(), BillingResponseHandler(paymentActivityMain)
                    )

                } else {
                    Log.e(
                        "TAG_PURCHASE",
                        "onSkuDetailsResponse: " +
                                "Expected " + expectedSkuDetailsCount + ", " +
                                "Found " + skuDetailsMap.size + " SkuDetails. " +
                                "Check to see if the SKUs you requested are correctly published " +
                                "in the Google Play Console."
                    )
                }
            }
            BillingResponseCode.SERVICE_DISCONNECTED -> {
                Log.e("TAG_PURCHASE", "onSkuDetailsResponse: $responseCode $debugMessage")
            }
            BillingResponseCode.SERVICE_UNAVAILABLE -> {
                Log.e("TAG_PURCHASE", "onSkuDetailsResponse: $responseCode $debugMessage")
            }
            BillingResponseCode.BILLING_UNAVAILABLE -> {
                Log.e("TAG_PURCHASE", "onSkuDetailsResponse: $responseCode $debugMessage")
            }
            BillingResponseCode.ITEM_UNAVAILABLE -> {
                Log.e("TAG_PURCHASE", "onSkuDetailsResponse: $responseCode $debugMessage")
            }
            BillingResponseCode.DEVELOPER_ERROR -> {
                Log.e("TAG_PURCHASE", "onSkuDetailsResponse: $responseCode $debugMessage")
            }
            BillingResponseCode.ERROR -> {
                Log.e("TAG_PURCHASE", "onSkuDetailsResponse: $responseCode $debugMessage")
            }
            BillingResponseCode.USER_CANCELED -> {
                // A cancellation is logged at info level rather than as an error.
                Log.i("TAG_PURCHASE", "onSkuDetailsResponse: $responseCode $debugMessage")
            }
            else -> Log.wtf(
                "TAG_PURCHASE",
                "onSkuDetailsResponse: $responseCode $debugMessage"
            )
        }
    }

    override fun onComplete(task: Task<ReviewInfo>) {
        // The activity comes from the RateAppRunnable host. A finishing activity gets neither the
        // review flow nor the store page.
        val act: MainNavigationActivity = (host as RateAppRunnable).activity
        if (!act.isFinishing) {
            // When the request failed, or when reading the result or launching the flow throws,
            // the store rating page opens instead.
            if (task.isSuccessful) {
                try {
                    val reviewInfo: ReviewInfo = task.result
                    val manager: ReviewManager = act.reviewManager
                    // Completion of the launched flow is handed to StringHelpers, and this method
                    // does not examine the outcome of the review.
                    val flow: Task<Void> = manager.launchReviewFlow(act, reviewInfo)
                    flow.addOnCompleteListener(StringHelpers())
                } catch (e: java.lang.Exception) {
                    WallpapersApplication.instance.openStoreRating(act)
                }
            } else WallpapersApplication.instance.openStoreRating(act)
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        val paymentActivityMain = host as PaymentActivityMain

        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        // %s prints the integer response code in decimal next to the debug message.
        val message: String =
            String.format("onPurchasesUpdated: %s %s", responseCode, debugMessage)

        Log.d("TAG_PURCHASE", message)

        when (responseCode) {
            BillingResponseCode.OK -> {
                // Every OK update is logged as an analytics event before the purchases are
                // handled.
                EventManager.logEvent(
                    "Purchase",
                    "IN-APP",
                    "onPurchasesUpdated"
                )

                // Both branches pass the same value to processPurchases, and only the extra log
                // differs, so a null list reaches processPurchases as null.
                if (purchases == null) {
                    Log.d("TAG_PURCHASE", "onPurchasesUpdated: null purchase list")
                    paymentActivityMain.processPurchases(null)
                } else {
                    paymentActivityMain.processPurchases(purchases)
                }
            }

            BillingResponseCode.USER_CANCELED -> {
                EventManager.logEvent(
                    "Purchase",
                    "IN-APP",
                    "User canceled"
                )
                Log.i("TAG_PURCHASE", "dana_onPurchasesUpdated: User canceled the purchase")
                // Only this case clears the pending-purchase flag in SettingStore. The OK and
                // already-owned cases leave it to processPurchases or to other code.
                val settingStore = SettingStore.getInstance(paymentActivityMain)
                settingStore.setPurchasePending(false)
            }
            // Handled exactly like OK, so an existing ownership goes through the same
            // processPurchases path as a new purchase.
            BillingResponseCode.ITEM_ALREADY_OWNED -> {
                EventManager.logEvent(
                    "Purchase",
                    "IN-APP",
                    "already owns"
                )
                Log.i("TAG_PURCHASE", "onPurchasesUpdated: The user already owns this item")
                if (purchases == null) {
                    Log.d("TAG_PURCHASE", "onPurchasesUpdated: null purchase list")
                    paymentActivityMain.processPurchases(null)
                } else {
                    paymentActivityMain.processPurchases(purchases)
                }
            }
            // Only an analytics event and a log, with nothing shown to the user.
            BillingResponseCode.DEVELOPER_ERROR -> {
                EventManager.logEvent(
                    "Purchase",
                    "IN-APP",
                    "DEVELOPER_ERROR"
                )

                Log.e(
                    "TAG_PURCHASE",
                    "onPurchasesUpdated: Developer error means that Google Play " +
                            "does not recognize the configuration. If you are just getting started, " +
                            "make sure you have configured the application correctly in the " +
                            "Google Play Console. The SKU product ID must match and the APK you " +
                            "are using must be signed with release keys."
                )
            }
            else -> {}
        }
    }
}
