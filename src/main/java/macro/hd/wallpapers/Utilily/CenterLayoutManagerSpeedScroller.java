/*
 * Centring smooth scroller with a fixed per-pixel speed, used by CenterLayoutManager.
 */
package macro.hd.wallpapers.Utilily;

import android.content.Context;
import android.util.DisplayMetrics;

class CenterLayoutManagerSpeedScroller extends CenterLayoutManager.CenterSmoothScroller {
    public CenterLayoutManagerSpeedScroller(Context context) {
        super(context);
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel; at 480 dpi that is 2/480 ≈ 0.0042 ms.
        return 2f / displayMetrics.densityDpi;
    }
}
