// Stand-in for Google Play Billing's client, which no registry here serves. Its catalogue holds the
// four golden-ticket packs and the weekly subscription; product details come back in catalogue
// order. Nothing can be bought: every billing flow ends as USER_CANCELED with no purchase, and no
// purchase is owned unless a test's own call adds one to ownedPurchases. Callbacks arrive on the
// main thread, in the order of the calls.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BillingClient {
    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** The user's purchases: none, unless a test's own call adds one. */
    public static final List<Purchase> ownedPurchases = new ArrayList<>();

    static final List<ProductDetails> CATALOGUE = Arrays.asList(
            new ProductDetails("30_tickets", ProductType.INAPP, "30 Golden Tickets", "$4.99", null),
            new ProductDetails("5_tickets", ProductType.INAPP, "5 Golden Tickets", "$0.99", null),
            new ProductDetails("12_tickets", ProductType.INAPP, "12 Golden Tickets", "$1.99", null),
            new ProductDetails("18_tickets", ProductType.INAPP, "18 Golden Tickets", "$2.99", null),
            new ProductDetails("weekly_subscription3", ProductType.SUBS, "Premium", "$2.99", "weekly-offer"));

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is unused here; Play Billing binds to Google Play's billing service with it.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        /**
         * Does nothing here; in Play Billing it lets the client receive pending purchases.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * A missing listener is accepted here; Play Billing's build() throws
         * IllegalArgumentException for it.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Setup always succeeds after one turn of the main looper, and
        // onBillingServiceDisconnected is never called. The library calls it when the service
        // connection drops.
        main.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
        });
    }

    public void endConnection() {
        ready = false;
    }

    private BillingResult result(boolean done) {
        return new BillingResult(!ready ? BillingResponseCode.SERVICE_DISCONNECTED : done ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED);
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener detailsListener) {
        List<ProductDetails> found = new ArrayList<>();
        for (ProductDetails details : CATALOGUE) {
            for (QueryProductDetailsParams.Product product : params.productList) {
                if (ready && product.productId.equals(details.getProductId()) && product.productType.equals(details.getProductType())) {
                    found.add(details);
                }
            }
        }
        BillingResult result = result(true);
        main.post(() -> detailsListener.onProductDetailsResponse(result, found));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener purchasesListener) {
        List<Purchase> found = new ArrayList<>();
        for (Purchase purchase : ownedPurchases) {
            for (ProductDetails details : CATALOGUE) {
                if (ready && details.getProductId().equals(purchase.getProducts().get(0)) && details.getProductType().equals(params.productType)) {
                    found.add(purchase);
                }
            }
        }
        BillingResult result = result(true);
        main.post(() -> purchasesListener.onQueryPurchasesResponse(result, found));
    }

    /** The flow opens and the user leaves it without paying. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (ready && listener != null) {
            main.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null));
        }
        return result(true);
    }

    private Purchase owned(String purchaseToken) {
        for (Purchase purchase : ownedPurchases) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                return purchase;
            }
        }
        return null;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        Purchase purchase = ready ? owned(params.purchaseToken) : null;
        if (purchase != null) {
            purchase.acknowledged = true;
        }
        BillingResult result = result(purchase != null);
        main.post(() -> ackListener.onAcknowledgePurchaseResponse(result));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        Purchase purchase = ready ? owned(params.purchaseToken) : null;
        ownedPurchases.remove(purchase);
        BillingResult result = result(purchase != null);
        main.post(() -> consumeListener.onConsumeResponse(result, params.purchaseToken));
    }
}
