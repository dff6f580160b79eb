/*
 * An empty concrete subtype of PurchaseItems with no data.
 */
package macro.hd.wallpapers.quimera

class PurchaseItem : PurchaseItems() {
}
