/*
 * Prepares views for Facebook ads native rendering. injectLayout returns an empty NativeAdLayout
 * and ignores the layout's children. wrapGroup adds a Facebook MediaView into every child tagged
 * as media and returns a new NativeAdLayout with nothing attached to it.
 */
package com.greedygame.sdkx.mystique2

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAdLayout
import com.greedygame.mystique2.models.FacebookAdViewTypes
import com.greedygame.mystique2.models.NativeAdViewTypes

internal class FacebookAdViewBuilder : AdLayoutFactory, AdViewWrapper {
    override fun injectLayout(layout: RelativeLayout): ViewGroup {
        return NativeAdLayout(layout.context)
    }

    override fun wrapGroup(container: ViewGroup): ViewGroup? {
        val nativeLayout = NativeAdLayout(container.context)

        var index = 0
        val count = container.childCount
        if (count > 0) {
            do {
                val indexedView = container.getChildAt(index)

                // There is no break here, so each media-tagged child gets its own MediaView.
                if (indexedView.tag == NativeAdViewTypes.MEDIA_VIEW.value) {
                    val mediaView = MediaView(container.context)
                    // The new view carries the FacebookAdViewTypes media tag, which is separate
                    // from the NativeAdViewTypes tag on its container.
                    mediaView.tag = FacebookAdViewTypes.MEDIA_VIEW.string
                    val mediaLP =
                        FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    // The view fills its container and is centred; the child must be a ViewGroup
                    // or the cast below throws.
                    mediaLP.gravity = Gravity.CENTER

                    (indexedView as ViewGroup).addView(mediaView, mediaLP)
                }

                index++
            } while (index < count)
        }

        return nativeLayout
    }
}
