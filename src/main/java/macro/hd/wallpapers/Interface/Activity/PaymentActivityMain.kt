/*
 * Subscription purchase screen built on the Play Billing client. onCreate builds the client with
 * pending purchases enabled and purchasesListener as its purchase listener, then connects. Once
 * setup succeeds, it queries details for the one subscription product while the layout is inflated
 * and four controls are wired to PurchaseClickListener codes. processPurchases publishes the list,
 * handles each purchase by state, checks signatures, and either acknowledges new purchases or
 * reports ones already acknowledged. It then logs acknowledgement counts, and a null or empty list
 * triggers two ActivityConstantReader tasks instead.
 */
package macro.hd.wallpapers.Interface.Activity

import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams

import java.util.Collections
import java.util.Objects

import macro.hd.wallpapers.DB.SettingStore
import macro.hd.wallpapers.R
import macro.hd.wallpapers.Utilily.EventManager
import macro.hd.wallpapers.billing.Security
import macro.hd.wallpapers.notifier.NotifierFactory

import unnamed.AcknowledgeResponseListener
import unnamed.ActivityConstantReader
import unnamed.PurchaseClickListener
import unnamed.PurchaseReportTask

class PaymentActivityMain : AppCompatActivity() {
    var settingStore: SettingStore? = null
    /**
     * Built in onCreate and null before that, hence the !! and ?. accesses.
     */
    var billingClient: BillingClient? = null
    /**
     * The only product queried, as a subscription, and the sole element of productIds.
     */
    val productId = "weekly_subscription3"
    /**
     * Read-only list holding just productId, filled by the init block of an anonymous ArrayList
     * subclass.
     */
    val productIds: List<String?> =
        Collections.unmodifiableList(object : ArrayList<String?>() {
            init {
                add(productId)
            }
        })
    /**
     * Keyed by product id. processPurchases looks up each purchase's first product here and skips
     * the lookup while no value is set.
     */
    val productDetailsLiveData: MutableLiveData<Map<String, ProductDetails>> =
        MutableLiveData<Map<String, ProductDetails>>()
    /**
     * Receives every list given to processPurchases through postValue, so observers get it on the
     * main thread.
     */
    val purchasesLiveData: MutableLiveData<List<Purchase>> =
        MutableLiveData<List<Purchase>>()
    /**
     * lateinit: set in onCreate after setContentView, and reading it earlier throws.
     */
    lateinit var priceText: TextView
    /**
     * Handles purchase updates for the client; the product-details query uses a separate
     * BillingResponseHandler instance.
     */
    val purchasesListener: BillingResponseHandler = BillingResponseHandler(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        settingStore = SettingStore.getInstance(this)
        EventManager.logEvent("Purchase", "IN-APP", "initializeBilling")
        val billingClientBuilder = BillingClient.newBuilder(this)
        // The billing library requires pending purchases to be enabled before build().
        billingClientBuilder.enablePendingPurchases()
        billingClientBuilder.setListener(purchasesListener)
        billingClient = billingClientBuilder.build()
        // startConnection returns at once. The details query runs later, and only on an OK setup
        // result; a disconnect is only logged.
        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Log.i("TAG_PURCHASE", "onBillingSetupFinished:")
                    var productBuilder = QueryProductDetailsParams.Product.newBuilder()
                    // The product is queried as SUBS, so details come back only if productId is a
                    // subscription.
                    productBuilder = productBuilder.setProductId(productId).setProductType(BillingClient.ProductType.SUBS)
                    val list: List<QueryProductDetailsParams.Product> = arrayListOf(
                        productBuilder.build()
                    )
                    val queryProductDetailsParamsBuilder = QueryProductDetailsParams.newBuilder()
                    queryProductDetailsParamsBuilder.setProductList(list)
                    val queryProductDetailsParams = queryProductDetailsParamsBuilder.build()
                    // Results go to a fresh BillingResponseHandler bound to this activity.
                    billingClient!!.queryProductDetailsAsync(
                        queryProductDetailsParams,
                        BillingResponseHandler(this@PaymentActivityMain)
                    )
                }
            }

            override fun onBillingServiceDisconnected() {
                Log.i("TAG_PURCHASE", "onBillingServiceDisconnected:")
            }
        })
        setContentView(R.layout.activity_payment_new)
        priceText = findViewById(R.id.tv_price)!!
        val imgBg: ConstraintLayout? = findViewById(R.id.layout_main)
        val rlTvBg: RelativeLayout? = findViewById(R.id.progress_bar_container)
        // PurchaseClickListener codes: 0 for terms, 1 for restore purchase, 2 for continue and 3
        // for the ivImage view.
        findViewById<TextView>(R.id.tvTerms)!!.setOnClickListener(PurchaseClickListener(this, 0))
        findViewById<TextView>(R.id.tvRestorePurchase)!!.setOnClickListener(
             PurchaseClickListener(this, 1)
         )
        findViewById<Button>(R.id.btnContinue)!!.setOnClickListener(PurchaseClickListener(this, 2))
        findViewById<ImageView>(R.id.ivImage)!!.setOnClickListener(PurchaseClickListener(this, 3))

    }


    /**
     * Handles updated purchases and logs how many of them are acknowledged.
     */
    fun processPurchases(purchases: List<Purchase>?) {
        if (purchases != null) {
            Log.d("TAG_PURCHASE", "processPurchases: " + purchases.size + " purchase(s)")
        } else {
            Log.d("TAG_PURCHASE", "processPurchases: with no purchases")
        }
        // The list is posted even when null, so observers also see that there are no purchases.
        purchasesLiveData.postValue(purchases)
        // A non-empty list is handled purchase by purchase; a null or empty list goes to the else
        // branch.
        if(purchases != null && purchases.size>0) {
            for (purchase in purchases) {
                when (purchase.purchaseState) {
                    Purchase.PurchaseState.UNSPECIFIED_STATE ->{
                        EventManager.logEvent("Purchase", "IN-APP", "UNSPECIFIED_STATE")
                        // UNSPECIFIED_STATE and PENDING only log an event and close the screen;
                        // nothing is stored or acknowledged.
                        this@PaymentActivityMain.onBackPressed()
                    }

                    Purchase.PurchaseState.PENDING ->{
                        EventManager.logEvent("Purchase", "IN-APP", "PENDING")
                        this@PaymentActivityMain.onBackPressed()
                    }


                    Purchase.PurchaseState.PURCHASED -> {
                        SettingStore.getInstance(this).setPurchased(true)
                        NotifierFactory.getInstance()
                        NotifierFactory.getNotifier(5).notifyEvent(8, null)
                        EventManager.logEvent("Purchase", "IN-APP", "PURCHASED")

                        // Skip purchases whose signature does not verify.
                        if (!Security.verifyPurchase(purchase.originalJson, purchase.signature)) {
                            Log.e(
                                "TAG",
                                "Invalid signature on purchase. Check to make sure your public key is correct."
                            )
                            // Skips closing and acknowledging this purchase, but the loop goes on
                            // to the rest.
                            continue
                        }

                        this@PaymentActivityMain.onBackPressed()

                        // New purchases are acknowledged; purchases already acknowledged are
                        // reported through PurchaseReportTask instead.
                        if (!(purchase.isAcknowledged)) {
                            // Acknowledge the purchase if it is not acknowledged yet.
                            Log.d("TAG_PURCHASE", "acknowledgePurchase")
                            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
                                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.purchaseToken)
                                    .build()
                                Objects.toString(billingClient)
                                // With a null client this call does nothing; the result goes to
                                // AcknowledgeResponseListener.
                                billingClient?.acknowledgePurchase(
                                    acknowledgePurchaseParams,
                                    AcknowledgeResponseListener()
                                )
                            }
                        } else {
                            if (billingClient != null) {
                                EventManager.logEvent("Home Screen", "Purchase", "IN-APP")
                                // Queues PurchaseReportTask of kind 26 for this purchase on the UI
                                // thread, or runs it at once if already there.
                                runOnUiThread(
                                    PurchaseReportTask(
                                        26,
                                        this@PaymentActivityMain,
                                        purchase
                                    )
                                )
                            }
                        }
                    }
                }
            }

            // Log acknowledgement information.
            var acknowledgedCounter = 0
            var unacknowledgedCounter = 0
            // Exceptions inside the counting loop are printed, so the counts then cover only the
            // purchases handled before the failure.
            try {


                for (purchase in purchases) {
                    // If the map is set but has no entry for products[0], requireNonNull throws
                    // and counting stops early.
                    val productDetailsMap = productDetailsLiveData.value
                    // Get the product details based on the purchase object from Google Play Billing.
                    if (productDetailsMap != null) {
                        val productDetails =
                            productDetailsMap!![purchase.products.get(0)]
                        Log.e("product detail", ">>>$productDetails")
                        Objects.requireNonNull(productDetails)
                    }
                    if (purchase.isAcknowledged) {
                        acknowledgedCounter++
                    } else {
                        unacknowledgedCounter++
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Example: one acknowledged and one unacknowledged purchase log acknowledged=1
            // unacknowledged=1.
            Log.d(
                "TAG_PURCHASE", java.lang.String.format(
                    "logAcknowledgementStatus: acknowledged=%d unacknowledged=%d",
                    acknowledgedCounter,
                    unacknowledgedCounter
                )
            )

        }else{
            // For a null or empty list, the event is logged and ActivityConstantReader 0 then 1
            // run on the UI thread in that order.
            EventManager.logEvent("Purchase", "IN-APP", "onClickToPurchase")
            runOnUiThread(
                ActivityConstantReader(
                    0
                )
            )
            runOnUiThread(
                ActivityConstantReader(
                    1
                )
            )
        }

    }


    companion object {
        const val defaultValue = 0
    }
}
