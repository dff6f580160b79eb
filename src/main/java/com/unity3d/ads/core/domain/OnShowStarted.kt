package com.unity3d.ads.core.domain

import com.unity3d.ads.core.data.model.Listeners

/**
 * Notifies [listeners] that the show of [placement] has started.
 */
internal suspend fun onShowStarted(listeners: Listeners, placement: String) {
    // The placement is forwarded as given, with no empty-string check here.
    listeners.onStart(placement)
}
