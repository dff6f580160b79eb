/*
 * Covers a FrameLayout with one clickable view, sized to the container's width and height as read
 * when run() executes. The view is transparent normally and a translucent tint when debug is
 * enabled. Taps go to AdLimitOverlayClickListener, and each run sends an "ad_limit_overlay_show"
 * event.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import com.calldorado.CalldoradoApplication
import com.calldorado.stats.StatsReceiver

class AdLimitOverlayTask(
    private val context: Context,
    private val container: FrameLayout
) : Runnable {
    
    override fun run() {
        val color = if (!CalldoradoApplication.getInstance(context).configs.debugConfig().isDebugEnabled()) {
            Color.TRANSPARENT
        } else {
            Color.parseColor("#60FF8166")
        }
        
        val v = View(context)
        // Before the container is laid out its width and height are 0, which gives a 0 by 0
        // overlay.
        val params = FrameLayout.LayoutParams(
            container.width, container.height
        )
        v.setBackgroundColor(color)
        v.setOnClickListener(AdLimitOverlayClickListener(context))
        container.addView(v, params)
        StatsReceiver.sendEvent(context, "ad_limit_overlay_show")
    }
}
