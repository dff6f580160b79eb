/*
 * Attached to a view, it swallows every touch event it gets. It holds no state, so one instance
 * can serve many views.
 */
package macro.hd.wallpapers.Utilily;

import android.view.MotionEvent;
import android.view.View;

class ZoomTouchListener implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        // Returning true consumes every touch, so the view's own onTouchEvent is never reached.
        return true;
    }
}
