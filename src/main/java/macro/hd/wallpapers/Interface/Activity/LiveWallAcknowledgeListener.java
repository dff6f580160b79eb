/*
 * Play Billing callback for an acknowledgePurchase call made around the live wallpaper detail
 * screen, whose SKU_IDS it reads on success.
 */
package macro.hd.wallpapers.Interface.Activity;

import android.util.Log;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

import java.util.List;
import java.util.Objects;

/**
 * Runs after a purchase acknowledgement. The result is always logged, and only response code 0
 * (OK) goes on to use SKU_IDS.
 */
class LiveWallAcknowledgeListener implements AcknowledgePurchaseResponseListener {
    public LiveWallAcknowledgeListener() {
        throw null;
    }

    @Override
    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
        Objects.toString(billingResult);
        // The code and the debug message are both logged, so a failed acknowledgement leaves a
        // readable trace even though nothing else handles it here.
        Log.d("TAG_PURCHASE", "acknowledgePurchase: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
        if (billingResult.getResponseCode() == 0) {
            List<String> skuIds = LiveWallDetailActivity.SKU_IDS;
            throw null;
        }
    }
}
