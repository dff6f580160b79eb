// Stand-in for Play Billing's BillingResult (see BillingClient): a response code and its message.
package com.android.billingclient.api;

/**
 * Here built from the code, not from Play Billing.
 */
public final class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return responseCode == BillingClient.BillingResponseCode.OK ? "" : "Response code " + responseCode;
    }

    @Override
    public String toString() {
        return "Response Code: " + responseCode;
    }
}
