/*
 * Play Billing callback for a queryPurchasesAsync call; it is given the BillingResult of the query
 * and the list of purchases the account holds.
 */
package macro.hd.wallpapers.Interface.Activity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

/**
 * Receives the result of querying the user's existing purchases.
 */
class LiveWallOwnedPurchasesListener implements PurchasesResponseListener {
    public LiveWallOwnedPurchasesListener() {
        throw null;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        throw null;
    }
}
