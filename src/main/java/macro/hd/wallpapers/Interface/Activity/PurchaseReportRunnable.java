/*
 * Gathers what the server needs for one purchase (user id, the purchase type saved in settings,
 * order id and purchase token) and starts the request with a listener that leads back to this task
 * and its activity.
 */
package macro.hd.wallpapers.Interface.Activity;

import com.android.billingclient.api.Purchase;

import macro.hd.wallpapers.AppController.RequestManager;
import macro.hd.wallpapers.Utilily.CommonFunctions;

/**
 * Reports an acknowledged purchase to the app's server (request 122); PurchaseReportListener
 * receives the answer.
 */
class PurchaseReportRunnable implements Runnable {
    public final MainNavigationActivity activity;
    public final Purchase purchase;

    public PurchaseReportRunnable(MainNavigationActivity mainNavigationActivity, Purchase purchase) {
        this.activity = mainNavigationActivity;
        this.purchase = purchase;
    }

    @Override
    public final void run() {
        // A new RequestManager is built on each run. The purchase type comes from settings and not
        // from the Purchase, so it is whatever the settings hold at run time.
        new RequestManager(activity).updateUserPro(CommonFunctions.getUserId(), activity.settingStore.getPurchaseType(),
                purchase.getOrderId(), purchase.getPurchaseToken(), new PurchaseReportListener(this));
    }
}
