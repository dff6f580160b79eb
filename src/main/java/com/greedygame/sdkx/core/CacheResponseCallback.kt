/*
 * Adapts a cache response handler to an asset download listener, forwarding each cached model to
 * it unchanged.
 */
package com.greedygame.sdkx.core

import com.greedygame.commons.AssetDownloadListener
import com.greedygame.commons.models.CacheResModel

class CacheResponseCallback(private val listener: AssetDownloadListener) : RequestDispatcher.CacheResponseHandler {
    override fun onCacheResponse(model: CacheResModel) {
       listener.onAssetsDownloaded(model)
    }
}
