/*
 * Adds the first subscription offer and that offer's last pricing phase; these are null without
 * offers.
 */
package macro.hd.wallpapers.quimera

import com.android.billingclient.api.ProductDetails

class SubscriptionItem (detail: ProductDetails) : ProductItem(detail){

    val plan = detail.subscriptionOfferDetails?.first()
    val pricingPhase = plan?.pricingPhases?.pricingPhaseList?.last()

}
