/*
 * A ConstraintLayout subclass holding an optional purchase-click callback and a progress bar
 * layout; its view property always returns null.
 */
package macro.hd.wallpapers.billing

import android.view.View
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout

class PurchaseView protected constructor() : ConstraintLayout(null) {
    var didClickPurchase: (() -> Unit)? = null
    lateinit var progressBar: RelativeLayout

    override fun onViewRemoved(view: View?) {
        super.onViewRemoved(view)
    }

    val view: View?
        get() = null
}
