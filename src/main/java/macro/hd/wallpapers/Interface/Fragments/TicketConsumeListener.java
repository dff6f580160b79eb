/*
 * Billing consume callback whose only action is billingResult.getClass().
 */
package macro.hd.wallpapers.Interface.Fragments;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

class TicketConsumeListener implements ConsumeResponseListener {
    public TicketConsumeListener() {}

    @Override
    public final void onConsumeResponse(BillingResult billingResult, String s) {
        // Calling getClass on a null result throws a NullPointerException, so this line acts as a
        // null check and nothing else.
        billingResult.getClass();
    }

}
