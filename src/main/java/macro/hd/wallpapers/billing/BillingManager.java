/*
 * Wraps a Play Billing client to load the weekly subscription and four ticket products, and to
 * react to purchase updates. Each query is packaged as a Runnable that runs at once when connected
 * is true, or otherwise after startConnection builds a fresh client and its setup finishes.
 * querySubscription first requests subscription purchases into subscriptionPurchases, then
 * requests product details, builds a Subscription whose subscribed flag comes from
 * hasValidPurchase, and reports it through Listener. onPurchasesUpdated reuses that cached
 * Subscription, acknowledges new purchases of it and reports again, while queryTicketProducts
 * reports its details through QueryListener instead.
 */
package macro.hd.wallpapers.billing;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import macro.hd.wallpapers.WallpapersApplication;
import macro.hd.wallpapers.quimera.QuimeraInit;

public class BillingManager implements PurchasesUpdatedListener, PurchasesResponseListener {
    /**
     * Replaced by every startConnection call, so queries always go through the most recently built
     * client.
     */
    public BillingClient billingClient;
    /**
     * Set only by the Context constructor; receives the Subscription, or null, from
     * querySubscription and onPurchasesUpdated.
     */
    public Listener listener;
    /**
     * Set only by the FragmentActivity constructor; receives the ticket product details.
     */
    public QueryListener queryListener;
    public final Context context;
    /**
     * True only after a setup that returned OK, and reset to false when the service disconnects;
     * it decides whether a query runs at once or reconnects first.
     */
    public boolean connected = false;
    /**
     * Last Subscription built by querySubscription; it is null until that query finds the product,
     * and it is never cleared afterwards.
     */
    public Subscription subscription;
    /**
     * Filled by onPurchasesUpdated or onQueryPurchasesResponse, while subscriptionPurchases holds
     * only the SUBS query result and is the list hasValidPurchase checks.
     */
    public List<Purchase> purchases;
    public List<Purchase> subscriptionPurchases;

    /**
     * Unmodifiable list whose single entry, at index 0, is the subscription product id used by
     * querySubscription.
     */
    public static final List<String> PRODUCT_IDS = Collections.unmodifiableList(new ArrayList<String>() {{
        add("weekly_subscription3");
    }});


    /**
     * Starts connecting right away with no pending work, so a later query may find connected
     * already true.
     */
    public BillingManager(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
        startConnection(null);

    }

    @Override
    public final void onQueryPurchasesResponse(@NonNull BillingResult billingResult,
                                               @NonNull List<Purchase> list) {

        // Replaces purchases with the returned list and logs, per purchase, whether its state is
        // PURCHASED; the billing result itself is not examined.
        this.purchases = list;
        if ((list.size() > 0)) {
            for (Purchase p : list) {
                Log.d("thanh_purchase: ", p.getPurchaseState() == Purchase.PurchaseState.PURCHASED ? "YES" : "NO");
            }
        }

    }



    public final void queryTicketProducts() {
        Runnable queryRunnable = new Runnable() {
            @Override
            public void run() {

                // Builds one INAPP product entry per ticket pack, and all four go into a single
                // details request.
                QueryProductDetailsParams.Product.Builder builderA = QueryProductDetailsParams.Product.newBuilder();
                builderA.setProductId("5_tickets");
                builderA.setProductType(BillingClient.ProductType.INAPP);
                QueryProductDetailsParams.Product productA = builderA.build();

                QueryProductDetailsParams.Product.Builder builderB = QueryProductDetailsParams.Product.newBuilder();
                builderB.setProductId("12_tickets");
                builderB.setProductType(BillingClient.ProductType.INAPP);
                QueryProductDetailsParams.Product productB = builderB.build();

                QueryProductDetailsParams.Product.Builder builderC = QueryProductDetailsParams.Product.newBuilder();
                builderC.setProductId("18_tickets");
                builderC.setProductType(BillingClient.ProductType.INAPP);
                QueryProductDetailsParams.Product productC = builderC.build();

                QueryProductDetailsParams.Product.Builder builderD = QueryProductDetailsParams.Product.newBuilder();
                builderD.setProductId("30_tickets");
                builderD.setProductType(BillingClient.ProductType.INAPP);
                QueryProductDetailsParams.Product productD = builderD.build();

                ImmutableList<QueryProductDetailsParams.Product> productA_B
                        = ImmutableList.of(productA, productB, productC, productD);

                QueryProductDetailsParams.Builder paramsBuilder = QueryProductDetailsParams.newBuilder();
                paramsBuilder.setProductList(productA_B);
                QueryProductDetailsParams queryProductDetailsParams = paramsBuilder.build();

                // The result code is not checked; whatever list the library returns is copied into
                // an ArrayList and handed to queryListener.
                billingClient.queryProductDetailsAsync(queryProductDetailsParams, (billingResult, productDetailsArrayList) -> {
                    queryListener.onProductDetailsLoaded(new ArrayList<>(productDetailsArrayList));


                });
            }
        };

        // Runs the query now on a live connection; otherwise startConnection builds a new client
        // and runs it from the setup callback.
        if (connected) {
            queryRunnable.run();
        } else {
            startConnection(queryRunnable);
        }
    }

    public final void querySubscription() {
       Runnable queryRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Requests subscription purchases first, and the callback stores them in
                    // subscriptionPurchases for hasValidPurchase below. Both requests are
                    // asynchronous, so the details callback sees whatever list has arrived by
                    // then, and a null list makes hasValidPurchase return false. An exception
                    // while starting this request is swallowed, and the details request still
                    // runs.
                    QueryPurchasesParams.Builder purchasesParamsBuilder = QueryPurchasesParams.newBuilder();
                    purchasesParamsBuilder.setProductType(BillingClient.ProductType.SUBS);
                    billingClient.queryPurchasesAsync(purchasesParamsBuilder.build(), new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(@NonNull BillingResult billingResult,
                                                             @NonNull List<Purchase> list) {
                            Log.e("thanh_purchase: ", "YES" + list.size());
                            subscriptionPurchases = list;
                        }
                    });
                } catch (Exception ignored) {
                }

                QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder();
                productBuilder.setProductId(PRODUCT_IDS.get(0));
                productBuilder.setProductType(BillingClient.ProductType.SUBS);

                ImmutableList<QueryProductDetailsParams.Product> productA_B
                        = ImmutableList.of(productBuilder.build());

                QueryProductDetailsParams.Builder paramsBuilder = QueryProductDetailsParams.newBuilder();
                paramsBuilder.setProductList(productA_B);
                QueryProductDetailsParams queryProductDetailsParams = paramsBuilder.build();

                // Builds the Subscription from the entry whose id matches PRODUCT_IDS index 0.
                // With an empty list, s stays null and the listener receives null.
                billingClient.queryProductDetailsAsync(queryProductDetailsParams, (billingResult, productDetailsArrayList) -> {
                    Subscription s = null;
                    if (!productDetailsArrayList.isEmpty()) {
                        Log.e("purchase", ">>" + "M" + productDetailsArrayList);

                        for (int i = 0; i < productDetailsArrayList.size(); i++) {

                            if (((ProductDetails) productDetailsArrayList.get(i)).getProductId().equals(PRODUCT_IDS.get(0))) {
                                ProductDetails productDetails = (ProductDetails) productDetailsArrayList.get(i);
                                List<ProductDetails.SubscriptionOfferDetails> offers = productDetails.getSubscriptionOfferDetails();
                                // Reads the last offer and, within it, the last pricing phase:
                                // with two offers of three phases each, offer index 1 and phase
                                // index 2 are used. The offers list must be non-empty here,
                                // otherwise get(-1) throws.
                                List<ProductDetails.PricingPhase> phases = offers.get(offers.size() - 1).getPricingPhases().getPricingPhaseList();
                                String price = phases.get(phases.size() - 1).getFormattedPrice();
                                // subscribed reflects only the verified purchases already in
                                // subscriptionPurchases at this moment.
                                boolean subscribed = hasValidPurchase(((ProductDetails) productDetailsArrayList.get(i)).getProductId());
                                subscription = new Subscription(productDetails, subscribed);

                                Log.e("purchase", "K>>" + hasValidPurchase(((ProductDetails) productDetailsArrayList.get(i)).getProductId()));

                                if (((ProductDetails) productDetailsArrayList.get(i)).getProductId().equals(PRODUCT_IDS.get(0))) {
                                    // Passes the matching details to QuimeraInit; the
                                    // hasValidPurchase call after it has its result discarded and
                                    // only adds a log line.
                                    QuimeraInit.getInstance().set_PRICE_SUBSCRIBE((ProductDetails) productDetailsArrayList.get(i));
                                    hasValidPurchase(((ProductDetails) productDetailsArrayList.get(i)).getProductId());

                                }

                            }

                        }


                        // When no entry matched, this still hands on the Subscription cached by an
                        // earlier call, which may be null.
                        s = subscription;

                    }

                    listener.onSubscriptionLoaded(s);

                });
            }
        };
        if (connected) {
            queryRunnable.run();
        } else {
            startConnection(queryRunnable);
        }
    }


    /**
     * Returns true when a purchase in subscriptionPurchases lists the id and
     * Security.verifyPurchase accepts it; the receipt passed is that purchase's first product id,
     * together with its original JSON and signature. A null or empty list, no match, or an
     * exception during verification all give false, and after a failed check the loop moves on to
     * the next purchase.
     */
    public final boolean hasValidPurchase(String s) {

        Log.e("billing", "s>>>" + s);

        if (subscriptionPurchases != null && !subscriptionPurchases.isEmpty()) {
            for (int i = 0; i < subscriptionPurchases.size(); i++) {

                if (!subscriptionPurchases.get(i).getProducts().contains(s)) {
                    continue;
                }
                String receipt = subscriptionPurchases.get(i).getProducts().get(0);
                String signedData = subscriptionPurchases.get(i).getOriginalJson();
                String signature = subscriptionPurchases.get(i).getSignature();
                try {
                    if (Security.verifyPurchase(receipt, signedData, signature)) {
                        return true;
                    }
                } catch (Exception ignored) {
                }
            }
        }
        return false;
    }

    /**
     * Each call builds a new client with pending purchases enabled and this object as the
     * purchases listener, then connects. onConnected runs in both setup branches, so queued work
     * is attempted even after a failed setup, in which case connected stays false.
     */
    public final void startConnection(Runnable onConnected) {
        BillingClient.Builder builder = BillingClient.newBuilder(context);
        builder.enablePendingPurchases();
        builder.setListener(this);
        billingClient = builder.build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                // 0 is BillingResponseCode.OK.
                if (billingResult.getResponseCode() == 0) {
                    // The BillingClient is ready. You can query purchases here.
                    connected = true;
                    Log.e("billing connection", "is" + connected);

                    if (onConnected != null) {
                        onConnected.run();
                    }
                } else {
                    if (onConnected != null) {
                        onConnected.run();
                    }
                }
            }

            // Only clears the flag; the next query sees connected as false and reconnects through
            // startConnection.
            @Override
            public void onBillingServiceDisconnected() {
                // Try to restart the connection on the next request to
                // Google Play by calling the startConnection() method.
                connected = false;
            }
        });
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> list) {
        // When WallpapersApplication.purchasesDisabled is true, the whole update is ignored.
        if (!WallpapersApplication.purchasesDisabled) {
            this.purchases = list;
            Subscription s = null;
            if (subscription != null) {
                s = subscription;
                if ((list != null) && (!list.isEmpty())) {
                    // Walks purchases, just set to list, and acknowledges each PURCHASED,
                    // unacknowledged purchase of the cached subscription's product. The
                    // acknowledgement is asynchronous, and its response is only logged.
                    for (int i = 0; i < purchases.size(); i++) {
                        if (purchases.get(i).getProducts().contains(subscription.productDetails.getProductId())) {
                            if (purchases.get(i).getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                if (!purchases.get(i).isAcknowledged()) {
                                    // Grant entitlement to the user.

                                    AcknowledgePurchaseParams.Builder acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder();
                                    acknowledgePurchaseParams.setPurchaseToken(purchases.get(i).getPurchaseToken());
                                    AcknowledgePurchaseParams acknowledgePurchaseParams1 = acknowledgePurchaseParams.build();
                                    billingClient.acknowledgePurchase(acknowledgePurchaseParams1, new AcknowledgePurchaseResponseListener() {
                                        @Override
                                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                                            Log.i("BillingManager" , "Purchase has been acknowledged");
                                        }
                                    });
                                }
                            }
                        }
                    }
                    // Recomputes subscribed from subscriptionPurchases rather than from the list
                    // just received, so a new purchase counts only once subscriptionPurchases
                    // includes it.
                    s.subscribed = hasValidPurchase(s.productDetails.getProductId());
                    listener.onSubscriptionLoaded(s);
                } else {
                    // A null or empty list reports the cached Subscription unchanged.
                    if (listener != null) {
                        listener.onSubscriptionLoaded(s);
                    }

                }
            } else if (listener != null) {
                // With no Subscription cached yet, the listener receives null.
                listener.onSubscriptionLoaded(s);
            }
            String TAG = "thanh_purchase update:";
            int billingResponseCode = billingResult.getResponseCode();
            Log.d("thanh_purchase updat_m:", billingResponseCode + "");

            // A user-cancelled flow is only logged; other response codes get no handling beyond
            // the log line above.
            if (billingResponseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                Log.e(TAG, "CANCEL");
            }


        }
    }

    /**
     * Second construction path: it sets queryListener instead of listener, then connects
     * immediately.
     */
    public BillingManager(FragmentActivity context, QueryListener queryListener) {
        this.context = context;
        this.queryListener = queryListener;
        startConnection(null);
    }

    public interface Listener {

        void onSubscriptionLoaded(Subscription subscription);
    }

    public interface QueryListener {

        void onProductDetailsLoaded(ArrayList<ProductDetails> productDetails);
    }


    public interface InAppListener {

    }

}
