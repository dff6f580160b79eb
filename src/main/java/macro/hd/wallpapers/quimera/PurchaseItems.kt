/*
 * An empty sealed base class; PurchaseItem extends it.
 */
package macro.hd.wallpapers.quimera

sealed class PurchaseItems {

}
