/*
 * Receives the subscription state that BillingManager loaded for the main screen and calls the
 * activity's onPurchaseConfirmed only when the user is subscribed.
 */
package macro.hd.wallpapers.Interface.Activity;

import android.util.Log;

import macro.hd.wallpapers.billing.BillingManager;
import macro.hd.wallpapers.billing.Subscription;

/**
 * Checks the loaded subscription state.
 */
class SubscriptionCheckListener implements BillingManager.Listener {
    public final MainNavigationActivity activity;

    public SubscriptionCheckListener(MainNavigationActivity mainNavigationActivity) {
        this.activity = mainNavigationActivity;
    }

    @Override // macro.hd.wallpapers.billing.BillingManager.Listener
    public final void onSubscriptionLoaded(Subscription subscription) {
        // A null subscription and an unsubscribed one are treated alike: both are only logged.
        if (subscription != null && subscription.subscribed) {
            Log.e("thanh_", " purchased");
            this.activity.onPurchaseConfirmed();
            // The return keeps the not-purchased log from also running after a confirmed purchase.
            return;
        }
        Log.e("thanh_", " not purchase");
    }
}
