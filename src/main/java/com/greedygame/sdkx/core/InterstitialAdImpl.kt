/*
 * Connects an interstitial ad controller to an app-facing events listener. loadAd checks that a
 * listener is set, that the request has a unit id and that the SDK is initialized. It then gets a
 * controller from the factory and either re-requests an ad whose data is already loading or starts
 * a fresh load. Once a controller is attached, the instance observes six of its observables, and
 * update turns each notification into a listener callback chosen by the payload's type. The
 * loading flag is shared by loadAd, notifyLoadFailed and update, and network and destroy events
 * arrive through the lifecycle overrides.
 */
package com.greedygame.sdkx.core

import android.os.Handler
import android.os.Looper
import com.greedygame.commons.extensions.logTag
import com.greedygame.commons.utils.Logger
import com.greedygame.core.GreedyGameAds
import com.greedygame.core.ad.interfaces.BaseAdLoadCallback
import com.greedygame.core.ad.models.AdStatus
import com.greedygame.core.ad.models.AdType
import com.greedygame.core.ad.models.AdUnitConfig
import com.greedygame.core.ad.models.AdVisibilityEvent
import com.greedygame.core.adview.core.BaseAdImpl
import com.greedygame.core.interstitial.general.GGInterstitialEventsListener
import com.greedygame.core.models.general.AdErrors
import java.util.Observable
import java.util.Observer

class InterstitialAdImpl : BaseAdImpl(), AdLifecycle, AdInfoProvider, Observer {
    @JvmField
    var adController: InterstitialAdController? = null

    @JvmField
    var listener: GGInterstitialEventsListener? = null

    /**
     * Set only when loadAd re-requests through a controller whose current ad data is loading. It
     * is cleared by update on ad data and by notifyLoadFailed, and while it is true loadAd drops
     * new requests.
     */
    @JvmField
    var loading: Boolean = false

    /**
     * Starts with the interstitial ad type. The factory builds the controller from it, and an
     * empty unitId makes loadAd fail with EMPTY_UNIT_ID.
     */
    @JvmField
    var adRequest: AdUnitConfig = AdUnitConfig(AdType.INTERSTITIAL)

    @JvmField
    val unitId: String = ""

    init {
        // Registers at construction so the SDK's internal destroy signal reaches onDestroy.
        GreedyGameAds.addInternalDestroyListener(this)
    }

    /**
     * Reloads only when a listener exists and the controller has ad data that is not loading. With
     * no controller or no ad data, nothing happens.
     */
    override fun onNetworkConnected() {
        if (listener != null) {
            val adData = adController?.currentAdData()
            if (adData != null) {
                if (!adData.isLoading) {
                    Logger.debug(logTag(), "Network Observer :Loading Ad after network connected.")
                    reloadAd()
                }
            }
        } else {
            Logger.debug(logTag(), "Network Observer : Not Loading Ad  AdLoadCallback is null")
        }
    }

    override fun onDestroy() {
        Logger.debug(logTag(), "Received on destroy, removing observers and current ggImplementation")
        // The listener is cleared first, so main-thread callbacks already posted by update find
        // null and do nothing. Observers are then detached before the implementation is released.
        listener = null
        AdRegistry.instances.remove(unitId)
        removeDataObservers()
        releaseImplementation()
    }

    override fun onNetworkDisconnected() {
        Logger.debug(logTag(), "Network Observer :Network disconnected. Will load ad after ")
    }

    override fun currentAdRequest(): AdUnitConfig {
        return adRequest
    }

    override fun loadAd(adLoadCallback: BaseAdLoadCallback?) {
        if (listener == null) {
            Logger.error(logTag(), unitId + "Call setListener and then loadAd for the new created instance of ")
        } else {
            if (adRequest.unitId.isEmpty()) {
                notifyLoadFailed(AdErrors.EMPTY_UNIT_ID)
            } else {
                // Before initialization, the request and the caller's callback go to
                // loadAfterInit, and no controller is attached yet.
                if (!GreedyGameAds.isSdkInitialized()) {
                    loadAfterInit(adLoadCallback)
                } else {
                    if (this.loading) {
                        Logger.debug(logTag(), "Currently loading ad. Rejecting this request")
                    } else {
                        if (adController == null) {
                            // attachController can leave adController null when the factory
                            // returns another controller type. In that case both branches below
                            // skip the load.
                            attachController()
                        }
                        var adData: AdData? = null
                        val interstitialAdController = adController
                        if (interstitialAdController != null) {
                            adData = interstitialAdController.currentAdData()
                        }
                        // Ad data is already loading, so the flag is set and requestAd is called
                        // unless the controller reports an active load.
                        if (adData != null && adData.isLoading) {
                            loading = true
                            val loadingController = adController
                            if (loadingController != null) {
                                if (loadingController.isAdLoading()) {
                                    Logger.debug(loadingController.logTag(), loadingController.adRequest.unitId + "Already Loading Ad. Rejecting loading current Ad ")
                                } else {
                                    loadingController.requestAd()
                                }
                            }
                        } else {
                            Logger.debug(logTag(), "Loading ad on load ad request")
                            val currentController = adController
                            if (currentController != null) {
                                // There is no ad data, or it is not loading, so the controller is
                                // asked to load and is passed itself as the argument.
                                currentController.loadAd(currentController)
                            }
                        }
                    }
                }
            }
        }
    }

    fun notifyLoadFailed(adErrors: AdErrors) {
        Logger.error(logTag(), adErrors.toString() + "Intersitial Ad Load failed ")
        // Clearing the flag before reporting means a later loadAd is not rejected as a duplicate.
        loading = false
        val eventsListener = listener
        if (eventsListener == null) {
            Logger.error(logTag(), "Listener is null")
        } else {
            eventsListener.onAdLoadFailed(adErrors)
        }
    }

    fun reloadAd() {
        if (listener == null) {
            Logger.error(logTag(), "Interstitial events listener should be set before calling loadAd. Use setListener(listener: GGInterstitialEventsListener) method")
        } else loadAd(this.listener)
    }

    fun attachController() {
        // Returns early if a controller is already attached, so repeated calls keep the existing
        // controller and its observer registrations.
        if (adController != null) {
            return
        }
        val controller = AdControllerFactory.create(adRequest)
        if (controller !is InterstitialAdController) {
            Logger.error(logTag(), "Unit id " + adRequest.unitId + " is used in multiple ad formats. Please correct this")
            return
        }
        adController = controller
        // adController is already the new controller here, so this removes any earlier
        // registration of this instance from its observables before the six additions.
        removeDataObservers()
        Logger.debug(logTag(), adRequest.unitId + "Adding Data Observer for ")
        val attachedController = adController
        if (attachedController != null) {
            attachedController.adDataObservable.addObserver(this)
            attachedController.errorObservable.addObserver(this)
            attachedController.adEventObservable.addObserver(this)
            attachedController.adStateObservable.addObserver(this)
            attachedController.adLoadObservable.addObserver(this)
            attachedController.clickObservable.addObserver(this)
        } else {
            Logger.debug(logTag(), adRequest.unitId + "Controller is null for ")
        }
    }

    fun removeDataObservers() {
        Logger.debug(logTag(), adRequest.unitId + "Removing Data Observer for ")
        val interstitialAdController = adController
        if (interstitialAdController != null) {
            interstitialAdController.adDataObservable.deleteObserver(this)
            interstitialAdController.errorObservable.deleteObserver(this)
            interstitialAdController.adEventObservable.deleteObserver(this)
            interstitialAdController.adStateObservable.deleteObserver(this)
            interstitialAdController.adLoadObservable.deleteObserver(this)
            interstitialAdController.clickObservable.deleteObserver(this)
        } else {
            Logger.debug(logTag(), adRequest.unitId + "Controller is null for ")
        }
    }

    /**
     * Dispatches on the payload type. AdData marks the ad loaded, clears loading and calls
     * onAdLoaded. AdErrors go through notifyLoadFailed. AdStatus and visibility events are
     * filtered before they reach the listener.
     */
    override fun update(observable: Observable?, obj: Any?) {
        if (obj is AdData) {
            markAdLoaded()
            loading = false
            listener?.onAdLoaded()
        } else if (obj is AdErrors) notifyLoadFailed(obj)
        else if (obj is AdStatus) {
            // Only the third status constant is forwarded to the listener
            if (obj.ordinal == 2) {
                listener?.onAdStatusChanged()
            }
        } else if (obj is AdVisibilityEvent) {
            when (obj) {
                AdVisibilityEvent.OPEN -> {
                    // Open and close callbacks always run on the main thread. They are called
                    // directly when already on it, and otherwise posted through a main-looper
                    // Handler. A posted callback reads the listener when it runs, so it may be
                    // null by then.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        listener?.onAdOpened()
                    } else {
                        Handler(Looper.getMainLooper()).post {
                            listener?.onAdOpened()
                        }
                    }
                }
                // Visibility values other than OPEN and CLOSE fall through to the empty branch and
                // are ignored.
                AdVisibilityEvent.CLOSE -> {
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        listener?.onAdClosed()
                    } else {
                        Handler(Looper.getMainLooper()).post {
                            listener?.onAdClosed()
                        }
                    }
                }
                else -> {
                }
            }
        }
    }
}
