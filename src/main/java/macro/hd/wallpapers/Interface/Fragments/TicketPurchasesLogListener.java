/*
 * Purchase query callback that writes one debug log line per returned purchase: "YES" when the
 * state is PURCHASED and "NO" for any other state, such as PENDING.
 */
package macro.hd.wallpapers.Interface.Fragments;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

class TicketPurchasesLogListener implements PurchasesResponseListener {
    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchaseList) {
        // With an empty list nothing is logged.
        if (purchaseList.size() > 0) {
            for (Purchase p : purchaseList) {
                // Only the purchase state is checked. The product and the acknowledgement state
                // are not read.
                if (p.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    Log.d("jamie_purchase: ", "YES");
                } else {
                    Log.d("jamie_purchase: ", "NO");
                }
            }
        }
    }

    public TicketPurchasesLogListener() {}
}
