/*
 * Gives a native template renderer access to a RequestDispatcher for prefetching, downloading and
 * reading cached assets, and forwards its crashes to the SDK crash reporter. Construction requires
 * every Builder field and fails on the first null one. Template results arrive through
 * TemplatePrepListener, which notifies the listeners stored under the mediated asset's hash code
 * once and then clears them. A failed template falls back to an empty TemplateMeta and is reported
 * as prepared, and a companion registry is emptied when the SDK is destroyed.
 */
package com.greedygame.sdkx.core

import android.content.Context
import android.net.Uri
import com.greedygame.commons.AssetDownloadListener
import com.greedygame.commons.AssetInterface
import com.greedygame.commons.CrashInterface
import com.greedygame.commons.TemplateListener
import com.greedygame.commons.models.CacheReqModel
import com.greedygame.commons.models.CacheResModel
import com.greedygame.commons.models.NativeAdAsset
import com.greedygame.commons.utils.Logger
import com.greedygame.core.GreedyGameAds
import com.greedygame.core.mediation.toNativeAdAsset
import com.greedygame.core.models.core.NativeMediatedAsset
import com.greedygame.core.network.model.responses.Ad
import com.greedygame.core.network.model.responses.Partner
import com.greedygame.core.network.model.responses.TemplateMeta
import com.greedygame.network.Request
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap

class TemplateBridge(builder: Builder) : AssetInterface, CrashInterface {

    /**
     * Keyed by mediatedAsset.hashCode(); it starts with the builder's listener as its only entry.
     */
    private val listenersByKey = ConcurrentHashMap<Int, MutableList<TemplateListener>>()
    private val context = builder.context!!
    private val assetManager = builder.assetManager!!
    private val mediatedAsset = builder.mediatedAsset!!
    private val ad = builder.ad!!
    private val adAsset: NativeAdAsset = ad.toNativeAdAsset()
    private val templateId = builder.templateId!!
    private val partner = builder.partner!!

    /**
     * Volatile, so a write from a callback thread is visible to readers on other threads.
     */
    @Volatile
    private var state = TemplateState.INITIALIZED


    init {

    mediatedAsset.hashCode().also {
        val listener = builder.listener!!
        listenersByKey[it] = mutableListOf(listener)
    }

    }

    private enum class TemplateState {

        INITIALIZED,
        PROCESSING,
        SUCCESS,
        FAILURE
    }

    override fun prefetchUrls(urls: List<String>) {
        assetManager.prefetch(urls)
    }

    override fun downloadAssets(
        urls: List<String>,
        directive: String,
        listener: AssetDownloadListener
    ) {
        val model = CacheReqModel(urls = urls.toMutableList(), directive = directive,
            priority = Request.Priority.HIGH)
        // Wraps the caller's listener so the dispatcher's cache response is passed on as
        // onDownloadComplete.
        val handler = AssetListenerAdapter(listener)
        assetManager.download(model, handler, RequestDispatcher.AssetType.TEMPLATE)
    }

    override fun getAssetUri(url: String): Uri {
        return assetManager.getCachedUri(url)
    }

    override fun reportCrash(e: Throwable) {
        // Does nothing when the SDK instance or its crash reporter is null; the ad's sessionId
        // ties the report to this ad.
        GreedyGameAds.INSTANCE?.crashReporter?.report(
            e, "imageprocess", false,
            ad.sessionId
        )
    }

    override fun getAssetBytes(url: String): ByteArray? {
        return assetManager.getCachedBytes(url)
    }


    private inner class TemplatePrepListener : TemplateListener {
        override fun onTemplatePrepared() {
            Logger.debug(TAG, "Template prep successful ${ad.sessionId}")
            // Each listener is notified once, then the list is cleared so a repeated callback
            // finds nothing to notify. state becomes SUCCESS only after that.
            listenersByKey[mediatedAsset.hashCode()]?.also {
                it.forEach { listener ->
                    listener.onTemplatePrepared()
                }
            }?.clear()
            state = TemplateState.SUCCESS
        }

        override fun onTemplateFailed(error: String) {

            Logger.debug(
                TAG, "Template prep failed ${ad.sessionId} $error" +
                    " . Switching to default template"

            )
            // The failure is not passed on: the ad switches to a default TemplateMeta and the
            // prepared path runs, so these listeners only ever receive onTemplatePrepared.
            ad.templateMeta = TemplateMeta()
            onTemplatePrepared()
        }
    }





    /**
     * Every field must be set before constructing TemplateBridge, because a null one throws at its
     * !! check.
     */
    class Builder(internal val context: Context?) {
        internal var ad : Ad? = null
        internal var listener : TemplateListener? = null
        internal var assetManager: RequestDispatcher? = null
        internal var mediatedAsset: NativeMediatedAsset? = null
        internal var templateId: String? = null
        internal var partner: Partner? = null

     }

    companion object {
        const val TAG = "TMBridg"
        private val instances = LinkedHashMap<String, TemplateBridge?>()

        /**
         * Runs once, when the companion is first initialized, and registers a single CacheClearer
         * for the SDK destroy signal.
         */
        init {
            GreedyGameAds.addInternalDestroyListener(CacheClearer())
        }
    }

    class CacheClearer : AdLifecycle {
        override fun onDestroy() {
            instances.clear()
        }
    }

    class AssetListenerAdapter(private val listener: AssetDownloadListener) :
        RequestDispatcher.CacheResponseHandler {
        override fun onCacheResponse(model: CacheResModel) {
            listener.onDownloadComplete(model)
        }
    }
}
