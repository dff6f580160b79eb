/*
 * Builds the request for an install referrer signal: the signal is serialized as a JSON body, and
 * the URL is parsed from INSTALL_TRACKER_URL.
 */
package com.greedygame.sdkx.core

import android.net.Uri
import com.greedygame.core.signals.InstallReferrerSignal
import com.greedygame.core.signals.SignalModel

internal class InstallReferrerRequest(private val signal: InstallReferrerSignal, listener: SignalDispatcher.SignalTask.Listener) : SignalRequest(signal, listener) {

    override fun body(): JsonBody<SignalModel>? {
        return JsonBody(signal, InstallReferrerSignal::class.java)
    }

    override fun url(): Uri {
        return Uri.parse(INSTALL_TRACKER_URL)
    }


}
