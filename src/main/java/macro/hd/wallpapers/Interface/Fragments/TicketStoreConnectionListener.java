/*
 * Billing connection listener for StoreDialogFragment. Once setup succeeds, it queries the user's
 * one-time (INAPP) purchases on the fragment's billingClient and hands the result to
 * TicketPurchasesLogListener.
 */
package macro.hd.wallpapers.Interface.Fragments;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesParams;

class TicketStoreConnectionListener implements BillingClientStateListener {
    public final StoreDialogFragment fragment;

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {

        // 0 is BillingResponseCode.OK. Any other code skips the purchase query without logging
        // anything.
        if (billingResult.getResponseCode() == 0) {
            Log.i("PURCHASE", "onBillingSetupFinished:");
            try {
                BillingClient mService = fragment.billingClient;
                QueryPurchasesParams.Builder checker = QueryPurchasesParams.newBuilder();
                checker.setProductType(BillingClient.SkuType.INAPP);
                // The query is asynchronous, so the result arrives later in
                // TicketPurchasesLogListener, not here.
                mService.queryPurchasesAsync(checker.build(), new TicketPurchasesLogListener());
            } catch (Exception e) {
                // failures of the purchase query are ignored
            }
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
        // Nothing reconnects here, so the client stays disconnected until the fragment starts a
        // new connection.
        Log.i("PURCHASE", "onBillingServiceDisconnected:");
    }

    public TicketStoreConnectionListener(StoreDialogFragment fragment) {
        this.fragment = fragment;
    }
}
