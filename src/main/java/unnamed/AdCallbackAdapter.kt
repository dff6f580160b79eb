/*
 * Forwards ad load results into a CardAdView: a result set goes to setAd, and a failure goes to
 * CardAdView.d.
 */
package unnamed

import com.calldorado.ad.AdResultSet
import com.calldorado.ui.aftercall.ad_card.CardAdView

class AdCallbackAdapter(val view: CardAdView) : com.calldorado.ad.u7X.GDK,
    AdLoadListener {
    override fun j(adResultSet: AdResultSet?) {
        view.setAd(adResultSet)
    }

    override fun onAdFailed() {
        CardAdView.d(view)
    }
}
