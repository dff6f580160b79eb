/*
 * Receives Play Billing results for a SubscriptionActivity and turns them into calls on it.
 * Purchase updates and purchase queries go to activity.processPurchases. Product details yield a
 * trial flag and a price, which a SubscriptionUiUpdater applies on the UI thread.
 * onPurchasesUpdated also reports its response code to a matching QuimeraInit hook and some
 * outcomes to EventManager, while acknowledgements are only logged. The activity is the shared
 * state: its logTag and productIds are read, and its productDetails and productDetailsLiveData are
 * written.
 */
package unnamed

import android.util.Log

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.gson.Gson

import macro.hd.wallpapers.DB.SettingStore
import macro.hd.wallpapers.Interface.Activity.SubscriptionActivity
import macro.hd.wallpapers.Utilily.EventManager
import macro.hd.wallpapers.WallpapersApplication
import macro.hd.wallpapers.quimera.QuimeraInit

/**
 * One instance implements all four listener interfaces, so each callback reports to the same
 * activity.
 */
class BillingCallbacks(val activity: SubscriptionActivity) : PurchasesUpdatedListener,
    ProductDetailsResponseListener,
    AcknowledgePurchaseResponseListener, PurchasesResponseListener {
    /**
     * Only logs the result code and message; a failed acknowledgement causes no retry or state
     * change.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        billingResult.toString()
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Log.d(
            activity.logTag,
            "acknowledgePurchase: $responseCode $debugMessage"
        )
    }

    /**
     * Forwards the list to processPurchases without reading billingResult, so the list is
     * processed whatever the response code.
     */
    override fun onQueryPurchasesResponse(billingResult: BillingResult, list: MutableList<Purchase>) {
        activity.processPurchases(list)
    }

    /**
     * Dispatches on the response code: only OK and ITEM_ALREADY_OWNED reach processPurchases, only
     * USER_CANCELED clears the pending-purchase flag, and codes not listed fall into the empty
     * else branch.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {
        // Checked before any logging, so while purchases are disabled the callback leaves no trace
        // at all.
        if (WallpapersApplication.purchasesDisabled){
            return
        }
        var purchases = list

        val billingResultResponseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage

        val tag = activity.logTag

        Log.d(tag, String.format("onPurchasesUpdated: %s %s", billingResultResponseCode, debugMessage))
        when (billingResultResponseCode) {
            // Service loss is only reported and logged under a fixed tag rather than
            // activity.logTag; nothing here reconnects the client or processes purchases.
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                QuimeraInit.onServiceDisconnected(activity)
                Log.e("onPurchasesUpdated:", "service disconnected")
            }
            // OK with a null list still calls processPurchases(null), so that method must accept
            // null; onPurchasesReceived only ever sees a non-null list.
            BillingClient.BillingResponseCode.OK -> {
                EventManager.logEvent("Purchase", "IN-APP", "onPurchasesUpdated")

                if (purchases == null) {
                    Log.d(tag, "onPurchasesUpdated: null purchase list")
                    activity.processPurchases(null)
                } else {
                    QuimeraInit.onPurchasesReceived(activity, purchases)
                    activity.processPurchases(purchases)
                }
            }
            // This is the only branch that resets the pending-purchase flag; every other code
            // leaves it as it was.
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                QuimeraInit.onUserCanceled(activity)
                EventManager.logEvent("Purchase", "IN-APP", "User canceled")

                Log.i(tag, "thanh_onPurchasesUpdated: User canceled the purchase")
                SettingStore.getInstance(activity).setPurchasePending(false)

            }
            // Like the service, item and general error branches below, this one only notifies its
            // QuimeraInit hook and logs; no analytics event is sent.
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                QuimeraInit.onServiceUnavailable(activity)
                Log.e("onPurchasesUpdated:", " service unavailable")
            }
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                QuimeraInit.onBillingUnavailable(activity)
                Log.e("onPurchasesUpdated:", " billing unavailable")
            }
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                QuimeraInit.onItemUnavailable(activity)
                Log.e("onPurchasesUpdated:", " item unavailable")

            }
            // Unlike the service, item and general error branches, this one also sends an
            // analytics event and logs under activity.logTag.
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                QuimeraInit.onDeveloperError(activity)

                EventManager.logEvent("Purchase", "IN-APP", "DEVELOPER_ERROR")

                Log.e(
                    tag,
                    "onPurchasesUpdated: " +
                            "Developer error means that Google Play " +
                            "does not recognize the configuration. If you are just getting started, " +
                            "make sure you have configured the application correctly in the " +
                            "Google Play Console. The SKU product ID must match and the APK you " +
                            "are using must be signed with release keys."
                )

            }
            BillingClient.BillingResponseCode.ERROR -> {
                QuimeraInit.onBillingError(activity)
                Log.e("onPurchasesUpdated:", " billing error")
            }
            // Handled like OK, so already-owned purchases still reach processPurchases, null
            // included; unlike OK, onPurchasesReceived is not called.
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                QuimeraInit.onItemAlreadyOwned(activity)
                EventManager.logEvent("Purchase", "IN-APP", "already owns")



                Log.i(tag, "onPurchasesUpdated: The user already owns this item")

                if (purchases == null) {
                    Log.d(tag, "onPurchasesUpdated: null purchase list")
                    activity.processPurchases(null)
                } else {
                    activity.processPurchases(purchases)
                }
            }
            // Only reported and logged; no purchase list is processed for this code.
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                QuimeraInit.onItemNotOwned(activity)
                Log.e("onPurchasesUpdated:", " item not owned")

            }
            else -> {}
        }
    }

    /**
     * On OK, only the first ProductDetails is examined: it becomes activity.productDetails, and
     * its first offer yields the trial flag and price, while the full list and expected count
     * still go to SubscriptionUiUpdater. Every other code only logs, so no UI update runs and
     * productDetailsLiveData is not posted.
     */
    override fun onProductDetailsResponse(billingResult: BillingResult, list: MutableList<ProductDetails>) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {

                Log.d(
                    activity.logTag,
                    "onSkuDetailsResponse: $responseCode $debugMessage"
                )
                // The number of requested product ids; it appears in the empty-list log and is
                // passed on to the updater.
                val expectedSkuDetailsCount = activity.productIds.size
                // These defaults survive when the list is empty, so the updater then receives
                // isTrial true and an empty price.
                var isTrial = true
                var weeklyPrice = ""


                // The only path here that posts to productDetailsLiveData; a non-empty result
                // never posts to it.
                if (list.isEmpty()) {
                    activity.productDetailsLiveData.postValue(emptyMap())
                    Log.e(
                        activity.logTag,
                        "onSkuDetailsResponse: " +
                                "Expected $expectedSkuDetailsCount, Found null SkuDetails. " +
                                "Check to see if the SKUs you requested are correctly published " +
                                "in the Google Play Console."
                    )
                } else {

                    // Only the first entry is stored; later entries reach the updater solely
                    // through list.
                    activity.productDetails = list[0]

                    // A trial means the first offer has more than one pricing phase: a free phase
                    // followed by a paid one gives size 2 and true, while a single paid phase, a
                    // null offer list or an empty one all give false.
                    val hasWeeklyTrial =
                        list[0]?.subscriptionOfferDetails?.let { (it.getOrNull(0)?.pricingPhases?.pricingPhaseList?.size ?: 0) > 1 }?:false
                    isTrial = hasWeeklyTrial

                    // Serialises the first offer's pricing phases with Gson only for logging.
                    Log.e(
                        "isTrialCheck",
                        "weeklyProductDetails -> ${Gson().toJson(activity.productDetails?.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList)}"
                    )
                    Log.e("isTrialCheck", "hasWeeklyTrial -> $hasWeeklyTrial")
                    Log.e("isTrialCheck", "isTrial -> $isTrial")
                    // The price shown is the first pricing phase's formattedPrice, so with phases
                    // [free, paid] it is the free phase's price rather than the recurring one.
                    try {
                        weeklyPrice =
                            list[0].subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList.first().formattedPrice
                    } catch (e: Exception) {
                        Log.d(activity.logTag, "Exception -> ${e.message}")

                        weeklyPrice =
                            list[0].subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].formattedPrice
                    }

                }
                Log.d(activity.logTag, "skuWeeklyPrice -> $weeklyPrice")
                Log.d(activity.logTag, "skuYearlyPrice -> ")
                // runOnUiThread runs the updater at once when already on the UI thread and posts
                // it to the main looper otherwise; the updater receives the derived values plus
                // the raw list.
                activity.runOnUiThread(
                    SubscriptionUiUpdater(
                        isTrial,
                        activity,
                        skuWeeklyPrice = weeklyPrice,
                        list,
                        expectedSkuDetailsCount
                    )
                )
            }
            // Every non-OK code only logs the code and debug message, differing just in level:
            // error for service and configuration failures, info for USER_CANCELED, and wtf for
            // ownership, unsupported or unknown codes.
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                Log.e(
                    activity.logTag,
                    "onSkuDetailsResponse: $responseCode $debugMessage"
                )
            }
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                Log.e(
                    activity.logTag,
                    "onSkuDetailsResponse: $responseCode $debugMessage"
                )
            }
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                Log.e(
                    activity.logTag,
                    "onSkuDetailsResponse: $responseCode $debugMessage"
                )
            }
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                Log.e(
                    activity.logTag,
                    "onSkuDetailsResponse: $responseCode $debugMessage"
                )
            }
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                Log.e(
                    activity.logTag,
                    "onSkuDetailsResponse: $responseCode $debugMessage"
                )
            }
            BillingClient.BillingResponseCode.ERROR -> {
                Log.e(
                    activity.logTag,
                    "onSkuDetailsResponse: $responseCode $debugMessage"
                )
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                Log.i(
                    activity.logTag,
                    "onSkuDetailsResponse: $responseCode $debugMessage"
                )
            }
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED, BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED, BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                Log.wtf(
                    activity.logTag,
                    "onSkuDetailsResponse: $responseCode $debugMessage"
                )
            }
            else -> Log.wtf(
                activity.logTag,
                "onSkuDetailsResponse: $responseCode $debugMessage"
            )
        }
    }
}
