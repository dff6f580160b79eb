/*
 * Adapts one object to many callback interfaces by holding a target and an integer kind, and
 * forwarding each callback to that target. Each override casts target to the one type its callback
 * serves, so a listener built with a mismatched target throws ClassCastException when that
 * callback fires. Where one interface method serves several targets (execute, onResult, handle,
 * then on a Task), kind picks the branch, and any kind not listed falls to the last branch. No
 * state is shared between calls apart from the two immutable fields.
 */
package androidx.core.view.inputmethod

import android.content.ClipData
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import android.view.Display
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.PopupMenu
import androidx.arch.core.util.Function
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityViewCommand

import com.amazon.aps.ads.ApsAdView
import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.amazon.aps.shared.APSAnalytics
import com.amazon.aps.shared.analytics.APSEventSeverity
import com.amazon.aps.shared.analytics.APSEventType
import com.amazon.device.ads.DTBMRAIDCloseButtonListener
import com.android.volley.Response
import com.android.volley.VolleyError
import com.applovin.impl.ql
import com.applovin.impl.sdk.ad.b
import com.applovin.mediation.adapters.inmobi.R
import com.calldorado.ad.AdContent
import com.calldorado.ad.AdResultSet
import com.calldorado.blocking.BlockActivity
import com.calldorado.blocking.CountryPicker
import com.calldorado.blocking.CountryPickerListener
import com.calldorado.data.Country
import com.calldorado.search.Search
import com.calldorado.stats.PeriodicDauTutelaWorker
import com.calldorado.stats.PeriodicDauUmlautWorker
import com.calldorado.ui.debug_dialog_items.debug_fragments.AdFragment
import com.calldorado.ui.debug_dialog_items.waterfall.SpinnerAdapter
import com.calldorado.ui.shared_wic_aftercall.viewpager.pages.cards_page.CardsViewPage
import com.calldorado.ui.shared_wic_aftercall.viewpager.pages.reminder_page.ReminderViewPage
import com.calldorado.ui.views.custom.DateTimePicker
import com.calldorado.util.StringUtil
import com.calldorado.util.workmanagers.CalldoradoCommunicationWorker
import com.chartboost.sdk.impl.b2
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.extractor.BinarySearchSeeker
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.navigation.NavigationView
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.iab.omid.library.amazon.adsession.FriendlyObstructionPurpose

import java.lang.ref.Reference
import java.util.concurrent.CountDownLatch

import kotlin.jvm.functions.Function1

import unnamed.Logger2
import unnamed.ResultCallback
import unnamed.PostedAction
import unnamed.AdResultListener

/**
 * Constructed once per use site. The pair (target, kind) must match the callback it is registered
 * for, since nothing checks it until a method runs.
 */
class DelegatingListener(

    @JvmField val target: Any,
    @JvmField val kind: Int
) : InputConnectionCompat.OnCommitContentListener,
    DTBMRAIDCloseButtonListener,
    Function<Any?, Any?>,
    PopupMenu.OnMenuItemClickListener,
    CountryPickerListener,
    Search.Callback,
    ResultCallback,
    SpinnerAdapter.OnDeleteClickListener,
    AdResultListener,
    StringUtil.CalculateSunTimeFinished,
    DateTimePicker.OnDateChangeListener,
    Response.ErrorListener,
    OnSuccessListener<Any?>,
    SynchronizationGuard.CriticalSection<Any?>,
    BinarySearchSeeker.SeekTimestampConverter,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    VideoFrameReleaseHelper.DisplayHelper.Listener,
    AccessibilityViewCommand,
    CanvasCompat.CanvasOperation,
    Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>,
    SuccessContinuation<Any?, Any?> {
    /**
     * Relays the pick straight to the picker's own listener, which must already be set or the call
     * fails on it.
     */
    override fun onCountryPicked(country: Country) {
        (this.target as CountryPicker).listener.onCountryPicked(country)
    }

    /**
     * Scales microseconds by it.e and divides by one million, then hands the result to Util.j with
     * 0 and it.j - 1 as the other arguments. For example, 2,000,000 us with e = 44100 gives 88200.
     */
    override fun timeUsToTargetTime(timeUs: Long): Long {
        (this.target as FlacStreamMetadata).let {
            return Util.j(timeUs * it.e / 1000_000L, 0L, it.j - 1L)
        }
    }

    /**
     * Kinds 14 and 16 return their store's result. Kind 15 and every other kind run only for side
     * effects and return null.
     */
    override fun execute(): Any? {
        when (this.kind) {
            14 -> return (this.target as EventStore).L()
            15 -> {
                (this.target as Uploader).i.g()
                return null
            }
            16 -> return (this.target as ClientHealthMetricsStore).h()
            else -> {
                (this.target as WorkInitializer).let {
                    // Calls it.c.a with 1 for each TransportContext that it.b.N() yields. An empty
                    // result makes no calls.
                    it.b.N().forEach { transportContext: TransportContext? ->
                        it.c.a(transportContext, 1)
                    }
                    return null
                }
            }
        }
    }

    /**
     * Returns true only when the view consumes all of the committed content.
     */
    override fun onCommitContent(
        inputContentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        val view = this.target as View
        var bundle: Bundle? = opts
        // On API 25 and up, flag bit 1 requires the permission request to succeed first. If it
        // throws, the commit is refused and nothing reaches the view.
        if (Build.VERSION.SDK_INT >= 25 && flags and 1 != 0) {
            try {
                inputContentInfo.a.c()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val parcelable = inputContentInfo.a.a() as Parcelable?
            bundle = if (bundle == null) Bundle() else Bundle(bundle)
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val impl = inputContentInfo.a
        val data = ClipData(impl.description, ClipData.Item(impl.b()))
        // Source code 2 is passed to the builder. The link URI from impl.d() and the possibly
        // extended bundle are then attached before the content is built.
        val builder = ContentInfoCompat.Builder(data, 2)
        builder.d(impl.d())
        builder.b(bundle)
        // performReceiveContent returns whatever part was not handled. Null therefore means
        // everything was consumed.
        return ViewCompat.performReceiveContent(view, builder.a()) == null
    }

    /**
     * Accessibility action for the drag handle. It reports the action as unhandled without
     * touching the sheet when handleView.d is false.
     */
    override fun h(view: View?): Boolean {
        return (this.target as BottomSheetDragHandleView).let { handleView ->
            if (!handleView.d)
                return false
            val behavior = handleView.b
            val halfExpand = !behavior.c
            val current = behavior.N
            // Picks the next sheet state: 3 expanded, 4 collapsed, 6 half-expanded
            var state = 4
            // From collapsed, the sheet moves to half-expanded when halfExpand is true, otherwise
            // to expanded.
            if (current == 4) {
                if (!halfExpand)
                    state = 3
                else
                    state = 6
            } else if (current != 3) {
                if (handleView.f)
                    state = 3
                else
                    state = 4
            } else if (halfExpand)
                state = 6
            behavior.f(state)
            true
        }
    }

    /**
     * Finishes the worker only on a false result. A true result leaves the work open for another
     * path to finish.
     */
    override fun onResult(returnValue: Boolean) {
        when (this.kind) {
            // Kind 6 targets the Tutela worker, and any other kind is treated as the Umlaut
            // worker.
            6 -> (this.target as PeriodicDauTutelaWorker).also {
                if (!returnValue) {
                    it.finishWork()
                }
            }
            else -> (this.target as PeriodicDauUmlautWorker).also {
                if (!returnValue) {
                    it.finishWork()
                }
            }
        }
    }

    /**
     * Replaces every child of the layout with the ad view from the result.
     */
    override fun onAdResult(adResultSet: AdResultSet) {
        (this.target as LinearLayout).also {
            // Any exception, including a missing ad view, is swallowed, so the layout keeps its
            // old children.
            try {
                val str: String = adResultSet.toString()
                adResultSet.adContent.let { adContent: AdContent ->
                    Logger2.d("AdFragment", "createBiddingTestLayout: $str, $adContent, ${adContent.getAdView()}")
                    it.removeAllViews()
                    it.addView(adContent.getAdView())
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun onDefaultDisplayChanged(display: Display?) {
        (this.target as VideoFrameReleaseHelper).apply {
            display?.let {
                // Frame duration in nanoseconds. At 60 Hz this is 1e9 / 60 = 16,666,666.
                this.k = (1.0E9 / it.refreshRate).toLong()
                // Eighty percent of the frame duration, using integer division. At 60 Hz,
                // 16,666,666 * 80 / 100 gives 13,333,332.
                this.l = (this.k * 80) / 100
            } ?: run {
                com.google.android.exoplayer2.util.Log.g(
                    "VideoFrameReleaseHelper",
                    "Unable to query display refresh rate"
                )
                // Without a display, both fields are reset to the same fixed negative value, so no
                // stale refresh rate remains.
                this.k = -9223372036854775807L
                this.l = -9223372036854775807L
            }
        }
    }

    override fun onErrorResponse(error: VolleyError) {
        
        (this.target as CalldoradoCommunicationWorker).also {
            Logger2.d("CalldoradoCommunication", "Volley Error")
            Logger2.d("CalldoradoCommunication", error.toString())
            // The flag is set before finishWork so that the worker's completion logic can see the
            // failure.
            it.requestFailed = true
            it.finishWork()
        }
    }

    override fun useCustomButtonUpdated() {
        (this.target as ApsInterstitialActivity).let { activity: ApsInterstitialActivity ->
            Handler(Looper.getMainLooper()).post(PostedAction(activity, 5))
            try {
                // The obstruction is registered only when activity.c() is false. The chain stops
                // silently if the weak reference has been cleared or any link is null.
                if (!activity.c()) {
                    activity.c?.let { weakReference: Reference<out Any?> ->
                        (weakReference.get() as ApsAdView?)?.let {
                            it.controller?.let {
                                it.dtbOmSdkSessionManager?.let {
                                    it.addFriendlyObstruction(
                                        activity.findViewById(R.id.mraid_close_indicator), FriendlyObstructionPurpose.CLOSE_AD
                                    )
                                }
                            }
                        }
                    }
                }
            } catch (e: RuntimeException) {
                // A RuntimeException from registration is reported as a fatal analytics event
                // instead of propagating.
                APSAnalytics.b(
                    APSEventSeverity.FATAL, APSEventType.EXCEPTION, " OMSDK : Unable to add close icon as friendly obstruction on geometry change", e
                )
            }
        }
    }

    /**
     * The argument must be a ql, or the cast throws before b.G is reached.
     */
    override fun apply(x: Any?): Any? {
        return b.G(this.target as Function<Any?, Any?>, x as ql)
    }

    override fun onTimeChanged(timeMillis: Long) {
        ReminderViewPage.onTimeChanged(this.target as ReminderViewPage, timeMillis)
    }
    
    override fun onPositionChanged(position: Int) {
        AdFragment.onPositionChanged(this.target as AdFragment, position)
    }

    override fun onTextChanged(text: String) {
        CardsViewPage.onTextChanged(this.target as CardsViewPage, text)
    }

    /**
     * Forwards the canvas, which may be null, unchanged to NavigationView.h together with the
     * view.
     */
    override fun run(canvas: Canvas?) {
        NavigationView.h(this.target as NavigationView, canvas)
    }

    /**
     * Kind 24 goes to the native-component proxy. Every other kind treats target as a
     * remote-config listener.
     */
    override fun handle(provider: Provider<Any?>) {
        when (this.kind) {
            24 -> CrashlyticsNativeComponentDeferredProxy.a(this.target as CrashlyticsNativeComponentDeferredProxy, provider)
            else -> RemoteConfigDeferredProxy.a(this.target as CrashlyticsRemoteConfigListener, provider)
        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // The handler's result is discarded, so every click is reported as consumed.
        return BlockActivity.handleMenuItemClick(target as BlockActivity, item).let { true }
    }

    /**
     * The target must be a Kotlin one-argument function, which b2.a receives along with the
     * result.
     */
    override fun onSuccess(result: Any?) {
        b2.a(this.target as Function1<Any?, Any?>, result)
    }

    override fun then(result: Any?): Task<Any?> {
        // The success value must be a ConfigContainer, or the cast fails before the fetch handler
        // runs.
        return ConfigFetchHandler.b(this.target as ConfigFetchHandler.FetchResponse, result as ConfigContainer)
    }

    override fun then(task: Task<Any?>): Any? {
        when (this.kind) {
            // Kind 26 goes to the session coordinator, and kind 27 passes the latch and the task
            // to Utils.c. Any other kind treats target itself as a Task.
            26 -> return SessionReportingCoordinator.a(this.target as SessionReportingCoordinator, task)
            27 -> {
                (this.target as CountDownLatch).also {
                    return Utils.c(it, task)
                }
            }
            else -> return FirebaseRemoteConfig.h(this.target as Task<*>, task)
        }
    }
}
