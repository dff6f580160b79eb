/*
 * Handles the Play Billing reply to acknowledging one purchase for MainNavigationActivity. Both
 * fields are fixed at construction, and the reply's code and debug message are always logged. A
 * success result is passed on to PurchaseReportRunnable.
 */
package macro.hd.wallpapers.Interface.Activity;

import android.util.Log;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.Objects;

import macro.hd.wallpapers.Utilily.EventManager;

class AcknowledgePurchaseListener implements AcknowledgePurchaseResponseListener {
    public final Purchase val$purchase;
    public final MainNavigationActivity this$0;

    public AcknowledgePurchaseListener(MainNavigationActivity mainNavigationActivity, Purchase purchase) {
        this.this$0 = mainNavigationActivity;
        this.val$purchase = purchase;
    }

    /**
     * Only a code of 0 with billingClient still set logs the purchase event and posts
     * PurchaseReportRunnable with this purchase to the UI thread. Other codes are only logged.
     */
    @Override
    public final void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
        Objects.toString(billingResult);
        Log.d("PURCHASE", "acknowledgePurchase: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
        if (billingResult.getResponseCode() == 0) {
            MainNavigationActivity mainNavigationActivity = this.this$0;
            // The event and report are skipped if the activity's billingClient field is null when
            // the reply arrives.
            if (mainNavigationActivity.billingClient != null) {
                EventManager.logEvent("Home Screen", "Purchase", "IN-APP");
                // runOnUiThread makes the report run on the activity's main thread, whichever
                // thread delivers this callback.
                this.this$0.runOnUiThread(new PurchaseReportRunnable(mainNavigationActivity, this.val$purchase));
            }
        }
    }
}
