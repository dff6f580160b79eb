package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.core.os.CancellationSignal
import androidx.transition.Transition
import com.calldorado.ad.AdResultSet
import com.calldorado.ui.debug_dialog_items.debug_fragments.AdFragment
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber
import macro.hd.wallpapers.utils.AdsConsentManager

/**
 * Serves several callback interfaces. What instance, param1 and param2 hold depends on which
 * callback is used. Type only picks the branch in then().
 */
class MultiCallback(val instance: Any?,
                    val param1: Any?,
                    val type: Int,
                    val param2: Any?
) : AdResultListener,
    SynchronizationGuard.CriticalSection<Any?>,
    CancellationSignal.OnCancelListener,
    Continuation<Any?, Any?>, OnSuccessListener<Any?>, ConsentInformation.OnConsentInfoUpdateSuccessListener {


    /**
     * Leaves instance null, so onCancel takes the transition branch.
     */
    constructor(anim: Transition, listener: Runnable) : this(
        null,
        listener,
        0,
        anim
    )

    override fun onAdResult(adResultSet: AdResultSet?) {
        val adFragment = instance as AdFragment
        val button = param1 as Button
        val progressBar = param2 as ProgressBar
        // The button and progress bar are restored before the null check, so this also happens
        // when there is no result.
        button.isEnabled = true
        // -1 is the colour int 0xFFFFFFFF, opaque white.
        button.setTextColor(-1)
        adFragment.t.removeView(progressBar)
        adFragment.t.invalidate()
        if (adResultSet == null) {
            LogHelper.debug("AdFragment", "adResultSet is null..returning")
        } else {
            val view: View? = adResultSet.b.j()
            if (view != null && adFragment.t != null) {
                // A view that still has a parent makes addView throw IllegalStateException, so it
                // is detached first.
                val parent = view.parent as ViewGroup?
                parent?.removeView(view)
                LogHelper.debug("AdFragment", "adView=" + view.toString())
                LogHelper.debug("AdFragment", "adView dim = " + view.width + "," + view.height)
                // Clears the container so only the new ad view is shown.
                adFragment.t.removeAllViews()
                // Registered before addView, so it is in place for the layout that the new view
                // triggers.
                adFragment.t.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutCallback(adFragment, 1))
                adFragment.t.addView(view)
            } else {
                LogHelper.warn(
                    "AdFragment",
                    "adView or adLayoutContainer is null    adView = null? " + (view == null) +
                            ",        adLayoutContainer = null? " + (adFragment.t == null)
                )
            }
        }
    }


    override fun execute(): Any? {

        val scheduler = instance as DefaultScheduler
        val transportContext = param1 as TransportContext
        val eventInternal = param2 as EventInternal
        scheduler.d.Y(transportContext, eventInternal)
        scheduler.a.a(transportContext, 1)
        return null

    }

    override fun onCancel() {
        // Without an instance the transition is cancelled before the listener runs.
        if (instance == null) {
            (param2 as Transition).cancel()
            (param1 as Runnable).run()
        } else {
            (instance as Runnable).run()
        }
    }

    override fun then(task: Task<Any?>): Any? {

        return when (type) {
            // Type 3 targets FirebaseRemoteConfig. Any other type targets
            // ConfigRealtimeHttpClient.
            3 -> {
                val fRC = instance as FirebaseRemoteConfig?
                FirebaseRemoteConfig.g(fRC, param1 as Task<*>, param2 as Task<*>, task)
            }
            else -> {
                val configRealtimeHttpClient = instance as ConfigRealtimeHttpClient
                ConfigRealtimeHttpClient.b(configRealtimeHttpClient, param1 as Task<*>, param2 as Task<*>, task)
            }
        }
    }

    override fun onSuccess(result: Any?) {
        val rolloutsStateSubscriptionsHandler = instance as RolloutsStateSubscriptionsHandler
        RolloutsStateSubscriptionsHandler.c(
            rolloutsStateSubscriptionsHandler,
            param1 as Task<*>,
            param2 as RolloutsStateSubscriber,
            result as ConfigContainer
        )
    }

    override fun onConsentInfoUpdateSuccess() {
        // The UMP call shows the form only when consent is required. param2 receives a Boolean
        // result through ConsentFormCallback.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
            instance as Activity,
            ConsentFormCallback(param1 as AdsConsentManager, param2 as (Boolean) -> Unit)
        )
    }

}
