/*
 * Reports purchases to a remote SDK in two steps. When a purchase starts, keepProduct sends the
 * product's id, title and price as JSON. When the billing result arrives, report sends the
 * response code with each purchase's JSON. report acts only while purchaseFlowStarted is set and
 * clears it, so each started flow gives one result report, and results that come with no flow
 * started are dropped. Every send builds a new SDK instance after writing the configured base URL
 * into SDKConfig.
 */
package macro.hd.wallpapers.quimera

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.milavia.quimera.Quimera
import com.milavia.quimera.SDKConfig
import macro.hd.wallpapers.DB.SettingStore
import macro.hd.wallpapers.R

/**
 * The app's bridge to the Quimera SDK (com.milavia.quimera), which reports purchases to the maker's
 * backend: the product of a purchase the user starts is kept, and the billing result of that
 * purchase (its response code, with the purchase's JSON when bought) is sent. The backend's address
 * is the "quimera_url" setting (default R.string.quimera_url).
 */
object QuimeraInit {
    /** The subscription's details, once BillingManager has loaded them. */
    @JvmField
    var productDetails: ProductDetails? = null

    /** Set when the user starts a purchase; the next billing result is reported and clears it. */
    @JvmField
    var purchaseFlowStarted = false

    /**
     * Returns the object itself, for Java callers that expect an instance accessor.
     */
    @JvmStatic
    fun getInstance() = this

    /**
     * Only stores the details in productDetails.
     */
    fun set_PRICE_SUBSCRIBE(details: ProductDetails) {
        productDetails = details
    }

    /**
     * The price is null when the item has no pricing phase.
     */
    @JvmStatic
    fun trackSubscription(activity: Activity, item: SubscriptionItem) =
        keepProduct(activity, item.id, item.title, item.pricingPhase?.formattedPrice)

    /**
     * The price is null when the details have no one-time offer.
     */
    @JvmStatic
    fun logPurchaseStarted(activity: Activity, details: ProductDetails) =
        keepProduct(activity, details.productId, details.title, details.oneTimePurchaseOfferDetails?.formattedPrice)

    /**
     * Sends one report with code OK for each purchase. An empty list sends nothing but still
     * clears the started flag.
     */
    @JvmStatic
    fun onPurchasesReceived(context: Context, purchases: List<Purchase>) =
        report(context, BillingResponseCode.OK, purchases.map { it.originalJson })

    /**
     * The failure hooks pass no purchases, so the default one-element list sends a single report
     * carrying the code.
     */
    @JvmStatic
    fun onUserCanceled(context: Context) = report(context, BillingResponseCode.USER_CANCELED)

    @JvmStatic
    fun onServiceDisconnected(context: Context) = report(context, BillingResponseCode.SERVICE_DISCONNECTED)

    @JvmStatic
    fun onServiceUnavailable(context: Context) = report(context, BillingResponseCode.SERVICE_UNAVAILABLE)

    @JvmStatic
    fun onBillingUnavailable(context: Context) = report(context, BillingResponseCode.BILLING_UNAVAILABLE)

    @JvmStatic
    fun onItemUnavailable(context: Context) = report(context, BillingResponseCode.ITEM_UNAVAILABLE)

    @JvmStatic
    fun onDeveloperError(context: Context) = report(context, BillingResponseCode.DEVELOPER_ERROR)

    @JvmStatic
    fun onBillingError(context: Context) = report(context, BillingResponseCode.ERROR)

    @JvmStatic
    fun onItemAlreadyOwned(context: Context) = report(context, BillingResponseCode.ITEM_ALREADY_OWNED)

    @JvmStatic
    fun onItemNotOwned(context: Context) = report(context, BillingResponseCode.ITEM_NOT_OWNED)

    private fun sdk(context: Context): Quimera {
        // The URL is written to the SDK's shared config before each construction, so a changed
        // setting takes effect on the next send.
        SDKConfig.baseUrl = SettingStore.getInstance(context).preferences.getString("quimera_url", context.getString(R.string.quimera_url))!!
        // Passes the application context, so the SDK never receives the Activity itself.
        return Quimera(context.applicationContext, FirebaseCrashlytics.getInstance())
    }

    /** Code "-400" only stores the JSON, for the report of the result. */
    private fun keepProduct(context: Context, id: String, title: String, price: String?) =
        sdk(context).sendPurchaseInfo("-400", Gson().toJson(mapOf("productId" to id, "title" to title, "price" to price)))

    private fun report(context: Context, code: Int, purchaseJsons: List<String> = listOf("")) {
        if (purchaseFlowStarted) {
            // The flag is cleared before sending, so a second result for the same flow, such as a
            // cancel after a purchase, is not reported.
            purchaseFlowStarted = false
            // A new SDK instance is built for every JSON, so two purchases build two instances.
            purchaseJsons.forEach { sdk(context).sendPurchaseInfo(code.toString(), it) }
        }
    }
}
