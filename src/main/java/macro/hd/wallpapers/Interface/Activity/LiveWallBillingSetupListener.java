/*
 * State listener for a Play Billing client's startConnection; it is told once setup finishes and
 * again whenever the connection to the billing service drops.
 */
package macro.hd.wallpapers.Interface.Activity;

import android.util.Log;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

/**
 * Billing connection listener. Only a setup result of 0 (OK) goes on; a disconnect is only logged
 * and does not reconnect.
 */
class LiveWallBillingSetupListener implements BillingClientStateListener {
    LiveWallBillingSetupListener() {
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.i("TAG_PURCHASE", "onBillingServiceDisconnected:");
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Any other setup code, such as 3 for billing unavailable, is dropped without a log.
        if (billingResult.getResponseCode() == 0) {
            Log.i("TAG_PURCHASE", "onBillingSetupFinished:");
            throw null;
        }
    }
}
