/*
 * Receives the ticket products that BillingManager queried. When there are any, it logs them as
 * JSON, stores them in SettingStore.productDetailsList and shows a StoreDialogFragment over the
 * activity.
 */
package macro.hd.wallpapers.Interface.Activity;

import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;

import macro.hd.wallpapers.DB.SettingStore;
import macro.hd.wallpapers.Interface.Fragments.StoreDialogFragment;
import macro.hd.wallpapers.billing.BillingManager;

/**
 * Opens the store dialog once product details arrive.
 */
class TicketStoreListener implements BillingManager.QueryListener {
    /**
     * Supplies the fragment manager the store dialog is shown with.
     */
    public final MainNavigationActivity activity;

    public TicketStoreListener(MainNavigationActivity mainNavigationActivity) {
        this.activity = mainNavigationActivity;
    }

    @Override // macro.hd.wallpapers.billing.BillingManager.QueryListener
    public final void onProductDetailsLoaded(ArrayList arrayList) {
        // An empty list shows nothing. The list goes into a static field before the dialog is
        // shown.
        if (arrayList.size() > 0) {
            Log.d("MainBottomActivity", new Gson().toJson(arrayList));
            SettingStore.productDetailsList = arrayList;
            // A new dialog is shown on each non-empty answer, always under the tag "dialog".
            new StoreDialogFragment().show(this.activity.getSupportFragmentManager(), "dialog");
        }
    }
}
