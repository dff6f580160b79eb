/*
 * Purchases-updated listener for the live wallpaper purchase flow. Each result is first logged
 * under TAG_PURCHASE with its code and debug message, then the code picks the path: 0 and 7 go on
 * to check the purchase list, 1 records an event and clears the stored purchased flag, 5 records
 * an event and logs a setup hint, and all other codes return quietly. Every handled code sends its
 * own EventManager event under "Purchase" and "IN-APP", with a label naming the outcome.
 */
package macro.hd.wallpapers.Interface.Activity;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

import macro.hd.wallpapers.DB.SettingStore;
import macro.hd.wallpapers.Utilily.EventManager;

/**
 * Handles purchase-flow results by Play Billing response code: 0 OK, 1 USER_CANCELED, 5
 * DEVELOPER_ERROR, 7 ITEM_ALREADY_OWNED.
 */
class LiveWallPurchaseUpdateListener implements PurchasesUpdatedListener {
    public LiveWallPurchaseUpdateListener() {
        throw null;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // A null result is logged and ignored instead of being treated as a failed purchase.
        if (billingResult == null) {
            Log.wtf("TAG_PURCHASE", "onPurchasesUpdated: null BillingResult");
            return;
        }
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        // The code is boxed for String.format; for example code 1 with debug message "canceled"
        // logs "onPurchasesUpdated: 1 canceled".
        Log.d("TAG_PURCHASE", String.format("onPurchasesUpdated: %s %s", new Object[]{Integer.valueOf(responseCode), debugMessage}));
        switch (responseCode) {
            case 0:
                // The label onPurchasesUpdated marks a successful flow; the other cases use their
                // own labels, so each outcome is recorded apart.
                EventManager.logEvent("Purchase", "IN-APP", "onPurchasesUpdated");
                // On success a null list is logged before this path leaves.
                if (list == null) {
                    Log.d("TAG_PURCHASE", "onPurchasesUpdated: null purchase list");
                    throw null;
                }
                throw null;
            case 1:
                // A cancel clears the stored premium flag, so a user who backs out of the flow is
                // treated as not premium.
                EventManager.logEvent("Purchase", "IN-APP", "User canceled");
                Log.i("TAG_PURCHASE", "kiran_onPurchasesUpdated: User canceled the purchase");
                SettingStore.getInstance(null).setPurchased(false);
                return;
            case 5:
                // A developer error is only logged, and the premium flag is left as it was.
                EventManager.logEvent("Purchase", "IN-APP", "DEVELOPER_ERROR");
                Log.e("TAG_PURCHASE", "onPurchasesUpdated: Developer error means that Google Play does not recognize the configuration. If you are just getting started, make sure you have configured the application correctly in the Google Play Console. The SKU product ID must match and the APK you are using must be signed with release keys.");
                return;
            // 7 means the account already holds the item, so it goes through the same list check
            // as a success.
            case 7:
                EventManager.logEvent("Purchase", "IN-APP", "already owns");
                Log.i("TAG_PURCHASE", "onPurchasesUpdated: The user already owns this item");
                if (list == null) {
                    Log.d("TAG_PURCHASE", "onPurchasesUpdated: null purchase list");
                    throw null;
                }
                throw null;
            // Every other response code is dropped without logging or any change of state.
            default:
                return;
        }
    }
}
