/*
 * Dispatches view touches by kind code to ad and menu components, returning whether the touch was
 * consumed. Kinds 0 and 3 handle the event inline. Kinds 1, 2 and any other code hand the view and
 * event to static helpers on the target's type.
 */
package unnamed

import android.view.MotionEvent
import android.view.View

import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.amazon.aps.ads.util.adview.ApsAdViewImpl
import com.skydoves.powermenu.AbstractPowerMenu
import com.vungle.ads.internal.ui.view.MRAIDAdWidget

class TouchHandler(val target: Any, val kind: Int) :
    View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (kind) {
            0 -> {
                val activity = target as ApsInterstitialActivity
                // Only the initial press reaches activity.b(); moves and releases return false and
                // stay unconsumed.
                if (event.action == MotionEvent.ACTION_DOWN) {
                    activity.b()
                    true
                } else {
                    false
                }
            }
            1 -> ApsAdViewImpl.f(target as ApsAdViewImpl, v, event)
            2 -> com.chartboost.sdk.impl.x1.a(target as com.chartboost.sdk.impl.ya, v, event)
            3 -> {
                val menu = target as AbstractPowerMenu<*, *>
                // Touches outside the popup close the menu unless the menu opts out
                if (event.action == MotionEvent.ACTION_OUTSIDE && !menu.l) {
                    menu.b()
                    true
                } else {
                    false
                }
            }
            else -> MRAIDAdWidget.a(target as MRAIDAdWidget.OnViewTouchListener, v, event)
        }
    }
}
