package macro.hd.wallpapers.Interface.Activity;

import android.util.Log;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.common.collect.ImmutableList;

class MainNavigationActivity$29 implements BillingClientStateListener {
    public final MainNavigationActivity this$0;

    public MainNavigationActivity$29(MainNavigationActivity mainNavigationActivity) {
        this.this$0 = mainNavigationActivity;
    }

    /**
     * Only a code of 0 in billingResult.a continues. Any other value queries nothing and is not
     * retried.
     */
    @Override
    public final void b(BillingResult billingResult) {
        if (billingResult.a == 0) {
            Log.i("PURCHASE", "onBillingSetupFinished:");
            MainNavigationActivity mainNavigationActivity = this.this$0;
            // Requests details of the single product "weekly_subscription3" of type "subs";
            // MainNavigationActivity$32 receives the reply.
            QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.a();
            productBuilder.a = "weekly_subscription3";
            productBuilder.b = "subs";
            ImmutableList productList = ImmutableList.w(productBuilder.a());
            QueryProductDetailsParams.Builder paramsBuilder = QueryProductDetailsParams.a();
            paramsBuilder.a(productList);
            mainNavigationActivity.billingClient.f(new QueryProductDetailsParams(paramsBuilder), new MainNavigationActivity$32(mainNavigationActivity));
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
        Log.i("PURCHASE", "onBillingServiceDisconnected:");
    }
}
