package macro.hd.wallpapers.Interface.Activity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

/**
 * Receives the result of querying the user's existing purchases.
 */
class LiveWallDetailActivity$5 implements PurchasesResponseListener {
    public LiveWallDetailActivity$5() {
        throw null;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        throw null;
    }
}
