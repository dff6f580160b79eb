/*
 * Builds a Google Mobile Ads NativeAdView and registers a layout's child views on it as its asset
 * views, in one of two ways. injectLayout matches each child of a RelativeLayout to the template
 * view at the same index and uses that view's nativeAdView type string to pick the asset slot.
 * wrapGroup uses each child's tag instead. For the media slot, wrapGroup does not register the
 * child itself: it adds an ImageView and a new MediaView into it and registers the MediaView.
 * Neither method adds the children to the NativeAdView it returns.
 */
package com.greedygame.sdkx.mystique2

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.greedygame.mystique2.models.NativeAdViewTypes
import com.greedygame.mystique2.models.Template

/**
 * The template is optional, but injectLayout reads it through !!, so calling injectLayout needs a
 * non-null template whose views list has at least as many entries as the layout has children.
 */
internal class AdMobAdViewBuilder(val template: Template? = null) : AdLayoutFactory,
    AdViewWrapper {
    override fun injectLayout(layout: RelativeLayout): ViewGroup {
        val nativeAdView = NativeAdView(layout.context)
        var index = 0
        val count = layout.childCount

        // A do-while runs its body before testing, so this check is what stops child 0 being read
        // from an empty layout; with no children an empty NativeAdView is returned.
        if (count > 0) {
            do {
                val view = layout.getChildAt(index)
                // Children and template views are paired by position: child 3 takes its role from
                // template view 3, so both must be in the same order.
                val indexedView = template?.views!![index]
                // A null or empty type string leaves the child unregistered, and a string that
                // matches no branch below is skipped as well.
                indexedView.nativeAdView?.let {
                    if (it.isNotEmpty()) {
                        when {
                            indexedView.nativeAdView == NativeAdViewTypes.CTA.value -> {
                                nativeAdView.callToActionView = view
                            }
                            indexedView.nativeAdView == NativeAdViewTypes.DESCRIPTION.value -> {
                                nativeAdView.bodyView = view
                            }
                            indexedView.nativeAdView == NativeAdViewTypes.TITLE.value -> {
                                nativeAdView.headlineView = view
                            }
                            indexedView.nativeAdView == NativeAdViewTypes.ICON.value -> {
                                nativeAdView.iconView = view
                            }
                            indexedView.nativeAdView == NativeAdViewTypes.IMAGE.value -> {
                                nativeAdView.imageView = view
                            }
                            indexedView.nativeAdView == NativeAdViewTypes.ADVERTISER.value -> {
                                nativeAdView.advertiserView = view
                            }
                            indexedView.nativeAdView == NativeAdViewTypes.PRICE.value -> {
                                nativeAdView.priceView = view
                            }
                            indexedView.nativeAdView == NativeAdViewTypes.RATING.value -> {
                                nativeAdView.starRatingView = view
                            }
                            indexedView.nativeAdView == NativeAdViewTypes.STORE.value -> {
                                nativeAdView.storeView = view
                            }
                            indexedView.nativeAdView == NativeAdViewTypes.MEDIA_VIEW.value -> {
                                // The child marked as media must already be a MediaView, or this
                                // cast throws ClassCastException.
                                nativeAdView.mediaView = view as MediaView
                            }
                        }
                    }
                }

                index++
            } while (index < count)
        }

        return nativeAdView
    }

    override fun wrapGroup(container: ViewGroup): ViewGroup? {
        val view = NativeAdView(container.context)

        var index = 0
        val count = container.childCount

        if (count > 0) {
            do {
                val indexedView = container.getChildAt(index)

                // Tags are compared with equals, so a child with a null or unlisted tag is
                // skipped; only direct children are examined, not nested ones.
                when {
                    indexedView.tag == NativeAdViewTypes.CTA.value -> {
                        view.callToActionView = indexedView
                    }
                    indexedView.tag == NativeAdViewTypes.DESCRIPTION.value -> {
                        view.bodyView = indexedView
                    }
                    indexedView.tag == NativeAdViewTypes.TITLE.value -> {
                        view.headlineView = indexedView
                    }
                    indexedView.tag == NativeAdViewTypes.ICON.value -> {
                        view.iconView = indexedView
                    }
                    indexedView.tag == NativeAdViewTypes.IMAGE.value -> {
                        view.imageView = indexedView
                    }
                    indexedView.tag == NativeAdViewTypes.ADVERTISER.value -> {
                        view.advertiserView = indexedView
                    }
                    indexedView.tag == NativeAdViewTypes.PRICE.value -> {
                        view.priceView = indexedView
                    }
                    indexedView.tag == NativeAdViewTypes.RATING.value -> {
                        view.starRatingView = indexedView
                    }
                    indexedView.tag == NativeAdViewTypes.STORE.value -> {
                        view.storeView = indexedView
                    }
                    indexedView.tag == NativeAdViewTypes.MEDIA_VIEW.value -> {
                        // The media-tagged child acts as a container: an ImageView and then a
                        // MediaView are added to it, both filling it and centred, and only the
                        // MediaView is registered.
                        val mediaView = MediaView(container.context)
                        val image = ImageView(container.context)
                        image.scaleType = ImageView.ScaleType.FIT_XY

                        val mediaLP =
                            FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        mediaLP.gravity = Gravity.CENTER

                        (indexedView as ViewGroup).addView(image, mediaLP)
                        // indexedView is already smart-cast to ViewGroup by the cast on the line
                        // above.
                        indexedView.addView(mediaView, mediaLP)
                        view.mediaView = mediaView
                    }
                }

                index++
            } while (index < count)
        }

        return view
    }
}
