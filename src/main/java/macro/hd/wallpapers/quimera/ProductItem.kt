/*
 * Wraps billing ProductDetails, exposing its product id and title.
 */
package macro.hd.wallpapers.quimera

import com.android.billingclient.api.ProductDetails

abstract class ProductItem (productDetails: ProductDetails) {
  val id = productDetails.productId;
  val title = productDetails.title
}
