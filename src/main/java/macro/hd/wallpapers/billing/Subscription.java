/*
 * Pairs a subscription's Play product details with whether a verified purchase was found;
 * subscribed stays mutable so purchase updates can refresh it.
 */
package macro.hd.wallpapers.billing;

import com.android.billingclient.api.ProductDetails;

public class Subscription {
    public final ProductDetails productDetails;
    public boolean subscribed;

    public Subscription(ProductDetails productDetails, boolean subscribed) {
        this.productDetails = productDetails;
        this.subscribed = subscribed;
    }
}
