/*
 * Play Billing callback for a product details query. It maps the response code to a log level
 * under TAG_PURCHASE, and on success indexes the returned ProductDetails by product id so each
 * product can be looked up directly. The map is sized from LiveWallDetailActivity.SKU_IDS, the id
 * list the query is expected to cover.
 */
package macro.hd.wallpapers.Interface.Activity;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.HashMap;
import java.util.List;

/**
 * Receives product details for the ids in SKU_IDS.
 */
class LiveWallProductDetailsListener implements ProductDetailsResponseListener {
    public LiveWallProductDetailsListener() {
        throw null;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
        // A null result is logged with wtf and ignored, so the product list is never read.
        if (billingResult == null) {
            Log.wtf("TAG_PURCHASE", "onSkuDetailsResponse: null BillingResult");
            return;
        }
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        // Codes -1, 2, 3, 4, 5 and 6 (disconnected, unavailable, developer error, generic error)
        // are logged as errors. 1 is logged as info, and unknown codes use wtf.
        switch (responseCode) {
            case -1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                Log.e("TAG_PURCHASE", "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                break;
            case 0:
                Log.i("TAG_PURCHASE", "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                // Details are keyed by product id. If an id is duplicated, the last entry for it
                // is kept.
                HashMap<String, ProductDetails> detailsById = new HashMap<>(LiveWallDetailActivity.SKU_IDS.size());
                for (ProductDetails details : list) {
                    detailsById.put(details.getProductId(), details);
                }
                throw null;
            // 1 is USER_CANCELED in Play Billing, so it is logged at info level rather than as an
            // error.
            case 1:
                Log.i("TAG_PURCHASE", "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                break;
            // The default branch also takes codes such as 7 and 8 (item already owned, item not
            // owned).
            default:
                Log.wtf("TAG_PURCHASE", "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                break;
        }
    }
}
