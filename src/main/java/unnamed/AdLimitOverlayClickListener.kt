/*
 * Click handler for the ad-limit overlay view; each tap only sends an "ad_limit_overlay_click"
 * stats event.
 */
package unnamed

import android.content.Context
import android.view.View
import com.calldorado.stats.StatsReceiver

internal class AdLimitOverlayClickListener internal constructor(private val context: Context) :
    View.OnClickListener {
    override fun onClick(v: View) {
        StatsReceiver.sendEvent(context, "ad_limit_overlay_click")
    }
}
