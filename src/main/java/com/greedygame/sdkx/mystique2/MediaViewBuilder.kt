/*
 * Fills a media container with an ImageView and a GGMediaView when no network-specific ad view is
 * used. Both methods return a new, empty FrameLayout. The only lasting effect of wrapGroup is the
 * change it makes to the first child of the container that is tagged as media.
 */
package com.greedygame.sdkx.mystique2

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.greedygame.mystique2.mediaview.GGMediaView
import com.greedygame.mystique2.models.NativeAdViewTypes

internal class MediaViewBuilder : AdLayoutFactory, AdViewWrapper {
    override fun injectLayout(layout: RelativeLayout): ViewGroup {
        return FrameLayout(layout.context)
    }

    override fun wrapGroup(container: ViewGroup): ViewGroup? {
        var index = 0
        val count = container.childCount

        if (count > 0) {
            do {
                val indexedView = container.getChildAt(index)
                if (indexedView.tag == NativeAdViewTypes.MEDIA_VIEW.value) {
                    // The media-tagged child must be a FrameLayout, or this cast throws
                    // ClassCastException.
                    val mediaContainer = indexedView as FrameLayout
                    val mediaView = GGMediaView(container.context)
                    val image = ImageView(container.context)
                    image.scaleType = ImageView.ScaleType.FIT_XY

                    val mediaLP =
                        FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )

                    // This reassigns the tag the container already had, so the media tag stays in
                    // place after the views are added.
                    mediaContainer.tag = NativeAdViewTypes.MEDIA_VIEW.value
                    mediaContainer.addView(image, mediaLP)
                    // The ImageView is added before the GGMediaView, and both fill the container.
                    mediaContainer.addView(mediaView, mediaLP)
                    // Processing stops at the first media container, so any later media-tagged
                    // children stay empty.
                    break
                }
                index++
            } while (index < count)
        }

        // This FrameLayout is new and has no link to container; the caller gets no reference to
        // the views added above.
        return FrameLayout(container.context)
    }
}
