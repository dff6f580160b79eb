/*
 * Routes a click to one of AftercallCustomView's static open methods, passing the stored custom
 * view and the clicked view. The kind fixed at construction decides which method runs.
 */
package unnamed

import android.view.View
import macro.hd.wallpapers.calldorado.AftercallCustomView

/**
 * The after-call screen's shortcuts, by kind: 0 home, 1 live, 2 dynamic, 3 standard and 4
 * category wallpapers.
 */
class ButtonClickListener(val customView: AftercallCustomView, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any kind other than 0 to 3, negatives included, opens category wallpapers.
        when (kind) {
            0 -> AftercallCustomView.openHomeWallpaper(customView, view)
            1 -> AftercallCustomView.openLiveWallpaper(customView, view)
            2 -> AftercallCustomView.openDynamicWallpaper(customView, view)
            3 -> AftercallCustomView.openStandardWallpaper(customView, view)
            else -> AftercallCustomView.openCategoryWallpaper(customView, view)
        }
    }
}
