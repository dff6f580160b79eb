/*
 * Connects server-to-server native ad rendering to the SDK's asset manager, reached through the
 * global GreedyGameAds instance; when that instance is absent, tracking and caching do nothing and
 * lookups return null or a fallback. adjustLayout walks the native ad view's children, attaching
 * media content to media views and a blurred background to the framed media view, then resizes the
 * Mystique view when its height wraps content. loadMediaContent passes this mapper into
 * MediaContent, so media loading goes back through these asset methods.
 */
package com.greedygame.sdkx.core

import android.net.Uri
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.view.ViewGroupKt

import com.greedygame.commons.AssetDownloadListener
import com.greedygame.commons.AssetInterface
import com.greedygame.commons.extensions.toDp
import com.greedygame.commons.extensions.toPx
import com.greedygame.commons.models.CacheReqModel
import com.greedygame.commons.utils.BlurBuilder
import com.greedygame.commons.utils.FileUtils
import com.greedygame.commons.utils.Logger
import com.greedygame.core.GreedyGameAds
import com.greedygame.core.ad.models.AdLayoutModel
import com.greedygame.core.adview.general.GGAdview
import com.greedygame.core.mediation.MediationBase
import com.greedygame.core.network.model.responses.Ad
import com.greedygame.mystique2.MystiqueView
import com.greedygame.mystique2.mediaview.GGMediaView
import com.greedygame.mystique2.mediaview.MediaContent
import com.greedygame.mystique2.models.NativeAdViewTypes
import com.greedygame.network.Request

import unnamed.AdsLogUtil

class S2SAdViewMapper(
    val adView: GGAdview,
    val adModel: AdLayoutModel,
    ad: Ad,
    val mediation: MediationBase<*>,
    val mystiqueView: MystiqueView
) : AssetInterface, AssetCache{
    companion object {
        private const val TAG = "S2SAdViewMapper"
    }

    override fun sendTrackingUrls(urls: List<String>) {
        GreedyGameAds.INSTANCE?.let {
            it.greedyGameNetworkModule.assetManager.sendTrackingUrls(urls)
        }
    }

    override fun cacheAssets(
        urls: List<String>,
        directive: String,
        listener: AssetDownloadListener
    ) {
        // The URLs are copied into a mutable list and queued at high priority.
        val cacheReq = CacheReqModel(urls.toMutableList(), directive, Request.Priority.HIGH)

        // Without an SDK instance nothing is dispatched, so the listener is never called.
        GreedyGameAds.INSTANCE?.let { ads ->
            RequestDispatcher.downloadAssets(ads.greedyGameNetworkModule.assetManager, cacheReq, CacheResponseCallback(listener))
        }

    }

    override fun getCachedBytes(url: String): ByteArray? {
        return GreedyGameAds.INSTANCE?.let {
            return@let it.greedyGameNetworkModule.assetManager.readCachedBytes(url)
        }
    }

    /**
     * Falls back to Uri.parse of an empty string when no SDK instance exists.
     */
    override fun resolveUri(url: String): Uri {
        return GreedyGameAds.INSTANCE?.let {
            AdsLogUtil.getCachedUri(it, url)
        } ?: Uri.parse("")
    }

    override fun adjustLayout() {
        (mystiqueView.nativeAdView?.let { ViewGroupKt.a(it) } as? ViewGroup)?.let {
            for(i in 0 until it.childCount) {
                when(val childView = it.getChildAt(i)) {
                    is GGMediaView -> {
                        loadMediaContent(childView)
                    }
                    // Media View is FrameLayout with BgImage ImageView and MediaView
                    is FrameLayout -> {
                        // Only the tagged media frame is handled: child 0 must be the background
                        // ImageView and child 1 the GGMediaView; any other type is skipped by the
                        // safe casts.
                        if(childView.tag == NativeAdViewTypes.MEDIA_VIEW.value) {
                            (childView.getChildAt(0) as? ImageView?)?.let { bgImage ->
                                val mediaPath = resolveUri(mediation.nativeAd.mediaUrl ?: "").toString()
                                val bitmapToShow = FileUtils.getBitmap(mediaPath)
                                bgImage.setImageBitmap(BlurBuilder.blur(context = mystiqueView.context, image = bitmapToShow, dominantColor =  mystiqueView.dominantColor))
                            }
                            (childView.getChildAt(1) as? GGMediaView?)?.let { mediaView ->
                                loadMediaContent(mediaView)
                            }
                        }
                    }
                }
            }
        }


        adModel.layoutParams?.let {
            // Fixed heights are left alone; only a wrap-content height is replaced.
            if(it.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                // Use the max height set on the ad view if it is at least 50dp, else derive the height from the width
                val maxHeight = if(adView.adsMaxHeight > 0 && adView.adsMaxHeight >= DpConverter.dpToPx(50, mystiqueView.context?.resources?.displayMetrics)) {
                    adView.adsMaxHeight
                } else {
                    // The pixel width is converted to dp, a height is derived from it, and the
                    // result is converted back to pixels.
                    DimensionConverter.calculateHeight(adModel.width.toDp(mystiqueView.context), mystiqueView.context).toPx(mystiqueView.context)
                }

                mystiqueView.setViewLayoutParams(FrameLayout.LayoutParams(adModel.width, maxHeight))
            }
        }
    }

    fun loadMediaContent(view: GGMediaView) {
        // With a null media URL the view keeps whatever content it had and only a log line is
        // written.
        mediation.nativeAd.mediaUrl?.let { url ->
            view.mediaContent = MediaContent.Companion.create(url, this)

        } ?: Logger.log(TAG, "Media Content url is null")
    }
}
