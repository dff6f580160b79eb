/*
 * Handles every button on the subscription screen, and the integer id fixed at construction
 * selects the action. Ids 0 and 1 open external pages, 2 to 5 set the selected plan and refresh
 * the button backgrounds, 6 starts a subscription purchase, and any other id records a skip and
 * leaves the screen. The purchase path disables the buttons and reports the product to
 * QuimeraInit. It then checks owned purchases in purchasesLiveData and launches the Play billing
 * flow with the first offer of the product stored under productId in productDetailsLiveData. The
 * launch result is only logged.
 */
package macro.hd.wallpapers.Interface.Activity

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.RelativeLayout

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult

import macro.hd.wallpapers.DB.SettingStore
import macro.hd.wallpapers.R
import macro.hd.wallpapers.Utilily.runFinishCallback
import macro.hd.wallpapers.billing.BillingUtilities
import macro.hd.wallpapers.quimera.QuimeraInit
import macro.hd.wallpapers.quimera.SubscriptionItem

import unnamed.SubscriptionViewTask

/**
 * Each clickable view needs its own instance, because id is the only thing that decides what a
 * click does.
 */
class SubscriptionClickListener(
    val subscriptionActivity: SubscriptionActivity,
    val id: Int
) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // Ids 2 and 3 both select WEEKLY, and 4 and 5 both select YEARLY, with identical effects.
        when (id) {
            0 -> {
                val uri =
                    Uri.parse("https://wallpaper-app.example/privacy-policy-apps.html")
                // ACTION_VIEW with an https Uri goes to whatever app handles web links, and
                // startActivity throws ActivityNotFoundException if no app does.
                val intent = Intent(Intent.ACTION_VIEW, uri)
                subscriptionActivity.startActivity(intent)
            }
            1 -> {
                val uri =
                    Uri.parse("https://wallpaper-app.example/Service_Terms.html")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                subscriptionActivity.startActivity(intent)
            }
            2 -> {
                subscriptionActivity.selectedPlan = SubscriptionActivity.SelectedPlan.WEEKLY
                subscriptionActivity.updateButtonBackgrounds()
            }
            3 -> {
                subscriptionActivity.selectedPlan = SubscriptionActivity.SelectedPlan.WEEKLY
                subscriptionActivity.updateButtonBackgrounds()
            }
            4 -> {
                subscriptionActivity.selectedPlan = SubscriptionActivity.SelectedPlan.YEARLY
                subscriptionActivity.updateButtonBackgrounds()
            }
            5 -> {
                subscriptionActivity.selectedPlan = SubscriptionActivity.SelectedPlan.YEARLY
                subscriptionActivity.updateButtonBackgrounds()
            }
            6 -> {
                // The three buttons are disabled before anything else to block repeated taps while
                // the purchase starts. The !! requires that these ids exist in the activity's
                // current layout.
                subscriptionActivity.findViewById<RelativeLayout>(R.id.purchase_weekly)!!.isEnabled =
                    false
                subscriptionActivity.findViewById<RelativeLayout>(R.id.purchase_annually)!!.isEnabled =
                    false
                subscriptionActivity.findViewById<RelativeLayout>(R.id.not_now)!!.isEnabled = false

                // billingEnabled works as a one-shot guard. The first tap clears it and posts
                // SubscriptionViewTask with argument 0 to run on this thread's looper after 3000
                // ms, and later taps skip the scheduling while the flag stays false.
                if (subscriptionActivity.billingEnabled) {
                    subscriptionActivity.billingEnabled = false
                    subscriptionActivity.findViewById<RelativeLayout>(R.id.purchase_weekly)!!.isEnabled =
                        false
                    subscriptionActivity.findViewById<RelativeLayout>(R.id.purchase_annually)!!.isEnabled =
                        false
                    subscriptionActivity.findViewById<RelativeLayout>(R.id.not_now)!!.isEnabled = false
                    Handler().postDelayed(SubscriptionViewTask(subscriptionActivity, 0), 3000)

                }
                // QuimeraInit's own product details take priority over the activity's. If both are
                // null, nothing is tracked and purchaseFlowStarted stays unchanged, but the
                // purchase attempt still continues.
                val quimeraDetails = QuimeraInit.productDetails
                if (quimeraDetails != null) {
                    QuimeraInit.purchaseFlowStarted = true
                    QuimeraInit.trackSubscription(
                        subscriptionActivity,
                        SubscriptionItem(
                            quimeraDetails
                        )
                    )
                } else {
                    val productDetails = subscriptionActivity.productDetails
                    if (productDetails != null) {
                        QuimeraInit.purchaseFlowStarted = true
                        QuimeraInit.trackSubscription(subscriptionActivity,
                            SubscriptionItem(
                                productDetails
                            )
                        )
                    }
                }
                // A client that exists but is not ready ends the click here, with the buttons
                // still disabled by the steps above.
                if (subscriptionActivity.billingClient != null && !subscriptionActivity.billingClient!!.isReady) {
                    return
                }

                // The value can be null before any purchase query has finished, and it is passed
                // to containsProduct as it is.
                val purchases = subscriptionActivity.purchasesLiveData.value
                val skuOnDevice =
                    BillingUtilities.containsProduct(
                        subscriptionActivity.productId,
                        purchases
                    )
                Log.d(
                    subscriptionActivity.logTag,
                    subscriptionActivity.productId + ", isSkuOnDevice: " + skuOnDevice
                )
                // An already-owned product only produces a log, and no billing flow starts.
                if (skuOnDevice) {
                    Log.e(
                        subscriptionActivity.logTag,
                        "You cannot buy a SKU that is already owned: " + "This is an error in the application trying to use Google Play Billing."
                    )

                } else {
                    // A null map and a map without productId both lead to the error branch below.
                    val skuDetails = if (subscriptionActivity.productDetailsLiveData.value != null) {
                        subscriptionActivity.productDetailsLiveData.value!![subscriptionActivity.productId]
                    } else null
                    if (skuDetails == null) {
                        Log.e(
                            subscriptionActivity.logTag,
                            "Could not find SkuDetails to make purchase."
                        )
                    } else {
                        val offerToken: String
                        // Only the first offer is used. subscriptionOfferDetails is null for
                        // one-time products, so productId must name a subscription.
                        val offers = skuDetails.subscriptionOfferDetails!![0]
                        offerToken = offers.offerToken

                        // The exception is not caught here, so it leaves the click handler.
                        if (TextUtils.isEmpty(offerToken)) {
                            throw java.lang.IllegalArgumentException("offerToken can not be empty")
                        }

                        val productDetailsParamsList = listOf(
                            BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(skuDetails)
                                .setOfferToken(offerToken).build()
                        )
                        // The result only says whether the flow could start. It is logged and not
                        // acted on.
                        val result: BillingResult =
                            subscriptionActivity.billingClient!!.launchBillingFlow(
                                subscriptionActivity, BillingFlowParams.newBuilder()
                                    .setProductDetailsParamsList(
                                        productDetailsParamsList
                                    ).build()
                            )
                        Log.d(
                            subscriptionActivity.logTag,
                            "launchBillingFlow: BillingResponse " + result.responseCode + " " + result.debugMessage
                        )
                    }
                }
            }
            else -> {
                // Reached for any id other than 0 to 6. The skip is stored, runFinishCallback runs
                // with an empty block, and then the back action closes the screen.
                val settingStore = SettingStore(subscriptionActivity)
                settingStore.setSubscriptionSkipped()
                subscriptionActivity.runFinishCallback {}
                subscriptionActivity.onBackPressed()
            }
        }
    }
}
