/*
 * Passes the billing client's answer to a purchases query on to
 * MainNavigationActivity.handlePurchases, using the activity given at construction; it does no
 * work of its own.
 */
package macro.hd.wallpapers.Interface.Activity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

class SubscriptionPurchasesListener implements PurchasesResponseListener {
    /**
     * The activity whose handlePurchases receives each answer; it is set once in the constructor.
     */
    public final MainNavigationActivity this$0;

    public SubscriptionPurchasesListener(MainNavigationActivity mainNavigationActivity) {
        this.this$0 = mainNavigationActivity;
    }

    /**
     * The returned list goes straight to handlePurchases. billingResult is never checked, so an
     * error result still reaches it.
     */
    @Override // com.android.billingclient.api.PurchasesResponseListener
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        this.this$0.handlePurchases(list);
    }
}
