/*
 * One adapter implements five SDK callback interfaces. Each method forwards the call, with target
 * cast to the type that method needs. A given target fits only some of the methods, because a cast
 * to a wrong non-null type throws.
 */
package unnamed

import android.view.View
import com.google.android.datatransport.Transformer
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.greedygame.network.Response
import com.greedygame.network.VolleyError
import com.greedygame.sdkx.core.dc
import com.vungle.ads.BannerView
import com.vungle.ads.NativeAd
import com.vungle.ads.internal.ImpressionTracker
import com.vungle.ads.internal.platform.AndroidPlatform
import okhttp3.Call
import okhttp3.EventListener

class CallbackAdapter(
    val target: Any?,
    val type: Int
) : Transformer<Any?, Any?>, Response.ErrorListener,
    ImpressionTracker.ImpressionListener, OnSuccessListener<Any?>,
    EventListener.Factory {
    /**
     * Turns the error into a Response built from its text, 404 and true, plus an Exception with
     * the same text. A null target makes this a no-op.
     */
    override fun d(error: VolleyError) {
        val callback = target as dc<Any?>?
        val response = com.greedygame.core.network.model.responses.Response<Any?>(
            error.localizedMessage,
            404,
            true
        )
        callback?.a(response, java.lang.Exception(error.localizedMessage))
    }

    override fun apply(event: Any?): Any {
        return EventGDTLogger.a(target as EventGDTLogger?, event as SessionEvent?)
    }

    override fun onImpression(view: View) {
        // A type of 2 treats target as a BannerView. Any other value treats it as a NativeAd, and
        // that cast is not nullable, so the target must be non-null.
        when (type) {
            2 -> {
                BannerView.a(target as BannerView?, view)
            }
            else -> {
                NativeAd.c(target as NativeAd, view)
            }
        }
    }

    override fun onSuccess(appSetIdInfo: Any?) {
        AndroidPlatform.b(target as AndroidPlatform?, appSetIdInfo as AppSetIdInfo?)
    }

    /**
     * Every Call gets the same target, so one listener instance receives the events of all calls
     * made through this factory.
     */
    override fun create(call: Call): EventListener {
        return target as EventListener
    }
}
