/*
 * Handles the Play Billing reply to a product details query made for the main screen. A successful
 * reply becomes a map from product id to details, which is published on the activity's LiveData.
 * When every requested product is present, the user's subscriptions are queried next, and
 * SubscriptionPurchasesListener handles that reply. Every other outcome ends the chain after
 * logging.
 */
package macro.hd.wallpapers.Interface.Activity;

import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.List;
import java.util.HashMap;
import java.util.Iterator;

import unnamed.GeneralUtils;

class SubscriptionDetailsListener implements ProductDetailsResponseListener {
    public final MainNavigationActivity this$0;

    public SubscriptionDetailsListener(MainNavigationActivity mainNavigationActivity) {
        this.this$0 = mainNavigationActivity;
    }

    /**
     * Codes -1 and 2 to 6 are logged as errors, 1 as info and unknown codes with wtf. Only code 0
     * goes on.
     */
    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> arrayList) {
        // A null result stops here, before getResponseCode is called on it.
        if (billingResult == null) {
            Log.wtf("PURCHASE", "onSkuDetailsResponse: null BillingResult");
            return;
        }
        int i = billingResult.getResponseCode();
        String str = billingResult.getDebugMessage();
        // Codes follow BillingClient.BillingResponseCode: 0 is OK and 1 is USER_CANCELED. Codes
        // not listed, such as 7 or 12, go to default.
        switch (i) {
            case -1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                Log.e("PURCHASE", "onSkuDetailsResponse: " + i + " " + str);
                return;
            case 0:
                Log.i("PURCHASE", "onSkuDetailsResponse: " + i + " " + str);
                // The reply counts as complete only when the map size equals productIds.size().
                // Entries are keyed by product id, so duplicates collapse and cannot pad the count.
                int size = MainNavigationActivity.productIds.size();
                HashMap hashMap = new HashMap();
                // For code 0 the list must not be null, or the iteration throws.
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    ProductDetails productDetails = (ProductDetails) it.next();
                    // If the same id appears again, the later entry replaces the earlier one.
                    hashMap.put(productDetails.getProductId(), productDetails);
                }
                // The map is posted before the size check, so observers also receive partial
                // results.
                this.this$0.productDetailsLiveData.postValue(hashMap);
                int size2 = hashMap.size();
                // Example: productIds holds one id. A reply with no entries gives size2 0, so the
                // mismatch is logged and purchases are not queried. A reply with one matching
                // entry gives 1 == 1 and goes on.
                if (size2 == size) {
                    Log.i("PURCHASE", "onSkuDetailsResponse: Found " + size2 + " SkuDetails");
                    MainNavigationActivity mainNavigationActivity = this.this$0;
                    BillingClient billingClient = mainNavigationActivity.billingClient;
                    // Purchases are queried only after every product's details arrived. A mismatch
                    // is only logged.
                    if (billingClient == null || billingClient.isReady()) {
                        Log.d("PURCHASE", "queryPurchases: SUBS");
                        BillingClient billingClient2 = mainNavigationActivity.billingClient;
                        QueryPurchasesParams.Builder builder = QueryPurchasesParams.newBuilder();
                        // "subs" is the string value of BillingClient.ProductType.SUBS.
                        builder.setProductType("subs");
                        // The purchases reply goes to a new SubscriptionPurchasesListener bound to
                        // the activity.
                        billingClient2.queryPurchasesAsync(builder.build(), new SubscriptionPurchasesListener(mainNavigationActivity));
                        return;
                    }
                    // Reached when the client exists but is not ready. The user sees a long toast
                    // (duration 1 is Toast.LENGTH_LONG), and the query is not retried.
                    Log.e("PURCHASE", "queryPurchases: BillingClient is not ready");
                    Toast.makeText(mainNavigationActivity, "Please try again after some time.", 1).show();
                    return;
                }
                Log.e("PURCHASE", GeneralUtils.concatMixed("onSkuDetailsResponse: Expected ", size, ", Found ", size2, " SkuDetails. Check to see if the SKUs you requested are correctly published in the Google Play Console."));
                return;
            case 1:
                // A cancelled request is logged at info level and nothing else happens.
                Log.i("PURCHASE", "onSkuDetailsResponse: " + i + " " + str);
                return;
            default:
                Log.wtf("PURCHASE", "onSkuDetailsResponse: " + i + " " + str);
                return;
        }
    }
}
