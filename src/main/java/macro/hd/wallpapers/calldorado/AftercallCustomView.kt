/*
 * Builds the Calldorado after-call view with five wallpaper buttons and provides the navigation
 * that leaves it. getRootView inflates the layout into the SDK-provided linearViewGroup, looks up
 * the buttons, then calls loadData to attach a listener to each. The companion functions share one
 * pattern: start MainNavigationActivity in a new task carrying a "viewPager" extra taken from
 * CadConstant, then finish the hosting CallerIdActivity if that is the current Calldorado context.
 * All five take the custom view explicitly so they can be called statically from Java.
 */
package macro.hd.wallpapers.calldorado

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import com.calldorado.ui.aftercall.CallerIdActivity
import com.calldorado.ui.views.custom.CalldoradoCustomView

import macro.hd.wallpapers.Interface.Activity.MainNavigationActivity
import macro.hd.wallpapers.R

class AftercallCustomView : CalldoradoCustomView {
    /**
     * The button references stay null until getRootView assigns them; loadData depends on that
     * having happened.
     */
    var wallpaperHomeBtn: Button? = null
    var dynamicWallpaperBtn: Button? = null
    var liveWallpaperBtn: Button? = null
    var standardWallpaperBtn: Button? = null
    var wallpaperCategoryBtn: Button? = null

    constructor(context: Context?) : super(context) {
        Log.e("calldorado>>", "view after call")
    }

    override fun getRootView(): View {
        // With a non-null root, View.inflate attaches the layout to linearViewGroup and returns
        // that root, so the cast below requires linearViewGroup to be a LinearLayout.
        val view = View.inflate(context, R.layout.aftercall_view, linearViewGroup)
        val linearLayout = view as LinearLayout
        wallpaperHomeBtn = linearLayout.findViewById(R.id.btnWallpaperHome)
        liveWallpaperBtn = linearLayout.findViewById(R.id.btnLiveWallpaper)
        dynamicWallpaperBtn = linearLayout.findViewById(R.id.btnDynamicWallpaper)
        standardWallpaperBtn = linearLayout.findViewById(R.id.btnStandardWallpaper)
        wallpaperCategoryBtn = linearLayout.findViewById(R.id.btnCategoryWallpaper)
        // Must follow the lookups, because loadData dereferences every button with !! and throws
        // if an id is absent from aftercall_view.
        loadData()
        return linearLayout
    }

    private fun loadData() {
        // Each listener gets this view and a distinct index, from 0 for the home button through 4
        // for the category button, in the order below.
        wallpaperHomeBtn!!.setOnClickListener(unnamed.ButtonClickListener(this, 0))
        liveWallpaperBtn!!.setOnClickListener(unnamed.ButtonClickListener(this, 1))
        dynamicWallpaperBtn!!.setOnClickListener(unnamed.ButtonClickListener(this, 2))
        standardWallpaperBtn!!.setOnClickListener(unnamed.ButtonClickListener(this, 3))
        wallpaperCategoryBtn!!.setOnClickListener(unnamed.ButtonClickListener(this, 4))
    }

    companion object {
        @JvmStatic
        fun openHomeWallpaper(customView: AftercallCustomView, view: View) {

            val activityIntent = Intent(customView.context, MainNavigationActivity::class.java)
            // The intent needs FLAG_ACTIVITY_NEW_TASK to start from a context that is not an
            // activity.
            activityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activityIntent.putExtra("viewPager", CadConstant.homeWallpaperKey)

            customView.startActivity(activityIntent)

            // Only a CallerIdActivity host is finished; any other Calldorado context is left
            // running.
            if (customView.calldoradoContext is CallerIdActivity) {
                (customView.calldoradoContext as CallerIdActivity).finish()
            }
        }

        /**
         * Same steps as openHomeWallpaper, passing liveWallpaperKey.
         */
        @JvmStatic
        fun openLiveWallpaper(customView: AftercallCustomView, view: View) {
            val activityIntent = Intent(customView.context, MainNavigationActivity::class.java)
            activityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activityIntent.putExtra("viewPager", CadConstant.liveWallpaperKey)

            customView.startActivity(activityIntent)

            if (customView.calldoradoContext is CallerIdActivity) {
                (customView.calldoradoContext as CallerIdActivity).finish()
            }
        }

        /**
         * Same steps as openHomeWallpaper, passing dynamicWallpaperKey.
         */
        @JvmStatic
        fun openDynamicWallpaper(customView: AftercallCustomView, view: View) {
            val activityIntent = Intent(customView.context, MainNavigationActivity::class.java)
            activityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activityIntent.putExtra("viewPager", CadConstant.dynamicWallpaperKey)

            customView.startActivity(activityIntent)

            if (customView.calldoradoContext is CallerIdActivity) {
                (customView.calldoradoContext as CallerIdActivity).finish()
            }
        }

        /**
         * Same steps as openHomeWallpaper, passing standardWallpaperKey.
         */
        @JvmStatic
        fun openStandardWallpaper(customView: AftercallCustomView, view: View) {
            val activityIntent = Intent(customView.context, MainNavigationActivity::class.java)
            activityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activityIntent.putExtra("viewPager", CadConstant.standardWallpaperKey)

            customView.startActivity(activityIntent)

            if (customView.calldoradoContext is CallerIdActivity) {
                (customView.calldoradoContext as CallerIdActivity).finish()
            }
        }

        /**
         * Same steps as openHomeWallpaper, passing categoryWallpaperKey.
         */
        @JvmStatic
        fun openCategoryWallpaper(customView: AftercallCustomView, view: View) {
            val activityIntent = Intent(customView.context, MainNavigationActivity::class.java)
            activityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activityIntent.putExtra("viewPager", CadConstant.categoryWallpaperKey)

            customView.startActivity(activityIntent)

            if (customView.calldoradoContext is CallerIdActivity) {
                (customView.calldoradoContext as CallerIdActivity).finish()
            }
        }
    }
}
