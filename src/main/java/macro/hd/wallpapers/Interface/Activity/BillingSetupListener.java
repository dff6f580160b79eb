/*
 * Reacts to the billing client finishing its connection for MainNavigationActivity. When setup
 * succeeds, it asks for the details of one subscription product and hands the reply to
 * SubscriptionDetailsListener. A dropped connection is only logged.
 */
package macro.hd.wallpapers.Interface.Activity;

import android.util.Log;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.common.collect.ImmutableList;

class BillingSetupListener implements BillingClientStateListener {
    public final MainNavigationActivity this$0;

    public BillingSetupListener(MainNavigationActivity mainNavigationActivity) {
        this.this$0 = mainNavigationActivity;
    }

    /**
     * Only a response code of 0 continues. Any other value queries nothing and is not retried.
     */
    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == 0) {
            Log.i("PURCHASE", "onBillingSetupFinished:");
            MainNavigationActivity mainNavigationActivity = this.this$0;
            // Requests details of the single product "weekly_subscription3" of type "subs";
            // SubscriptionDetailsListener receives the reply.
            QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder();
            productBuilder.setProductId("weekly_subscription3");
            productBuilder.setProductType("subs");
            // The Guava immutable list holds exactly one product, so the query asks about no other
            // items.
            ImmutableList productList = ImmutableList.of(productBuilder.build());
            QueryProductDetailsParams.Builder paramsBuilder = QueryProductDetailsParams.newBuilder();
            paramsBuilder.setProductList(productList);
            // billingClient is used without a null check, so the activity must still hold the
            // client when setup completes.
            mainNavigationActivity.billingClient.queryProductDetailsAsync(paramsBuilder.build(), new SubscriptionDetailsListener(mainNavigationActivity));
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
        // No reconnect is started here, so the next connection attempt must come from elsewhere.
        Log.i("PURCHASE", "onBillingServiceDisconnected:");
    }
}
