/*
 * Checks whether any purchase in a raw list has the given id as its first product. A null list or
 * no match gives false, and any later products in a purchase are ignored.
 */
package macro.hd.wallpapers.billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

public class BillingUtilities {
    public static boolean containsProduct(String productId, List purchases) {
        Purchase targetPurchase = null;
        if (purchases != null) {
            for (Purchase purchase : (List<Purchase>) purchases) {
                List<String> purchasedSkus = purchase.getProducts();
                if (productId.equals(purchasedSkus.get(0))) {
                    targetPurchase = purchase;
                    break;
                }
            }
        }
        return targetPurchase != null;
    }
}
