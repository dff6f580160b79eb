/*
 * A Runnable that makes a CardAdView visible for mode 0 and gone otherwise, then passes the view's
 * c to i.b or to i.a respectively.
 */
package unnamed

import android.view.View
import com.calldorado.ui.aftercall.ad_card.CardAdView

class CardAdTask(
    val cardView: CardAdView,
    val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                cardView.visibility = View.VISIBLE
                cardView.i.b(cardView.c)
            }
            else -> {
                cardView.visibility = View.GONE
                cardView.i.a(cardView.c)
            }
        }
    }
}
