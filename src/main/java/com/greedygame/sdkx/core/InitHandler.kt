/*
 * Turns a bid response for one ad unit into prepared ads and reports the result to an
 * AdProviderCallback. onBidResponse and onInitFailed first clear the pending request and timer. A
 * usable response fills adQueue, and prepareNextAd takes ads one at a time through a single lazily
 * built AdProcessor. Both of its callbacks call prepareNextAd again, so preparation runs serially
 * until the queue drains and onCompleted fires. When RequestTimer expires it cancels
 * pendingRequest and continues the same chain, and destroy empties the queue, which ends the chain
 * at its next step.
 */
package com.greedygame.sdkx.core

import android.os.CountDownTimer
import androidx.annotation.VisibleForTesting
import com.greedygame.commons.IllegalBuildingException
import com.greedygame.commons.utils.Logger
import com.greedygame.core.AppConfig
import com.greedygame.core.GreedyGameAds
import com.greedygame.core.ad.interfaces.AdProviderCallback
import com.greedygame.core.ad.models.UnitConfig
import com.greedygame.core.models.core.BidModel
import com.greedygame.core.network.model.requests.ApiRequest
import com.greedygame.core.network.model.requests.InitRequest
import com.greedygame.core.network.model.responses.Ad
import com.greedygame.core.network.model.responses.BidResponse
import com.greedygame.core.network.model.responses.Response
import com.greedygame.core.signals.AdInvalidSignal
import java.io.File
import java.util.ArrayDeque

class InitHandler(private val appConfig: AppConfig,
                                      private val unitConfig: UnitConfig,
                                      private val providerCallback: AdProviderCallback,
                                      private val listener: AdLoadListener): AdLifecycle,
        RequestCallback<BidModel, BidResponse> {

    /**
     * Cleared on every response and on timeout; the timer cancels it only if it is still set.
     */
    var pendingRequest: InitRequest? = null

    init {
        // Registers for the SDK-wide destroy signal, which reaches onDestroy and empties adQueue.
        GreedyGameAds.addInternalDestroyListener(this)
    }
    private val tag = "InitHandler ${unitConfig.unitId}"
      /**
       * Cancelled and dropped on any response, so onFinish runs only when no response arrived
       * before the countdown ended.
       */
      var timer : RequestTimer? = null
        private val adQueue = ArrayDeque<Ad>()

    /**
     * Built on the first prepareNextAd call that has an ad, then reused for every later ad. If any
     * required config is null it throws IllegalBuildingException, and that exception surfaces from
     * prepareNextAd rather than from constructing InitHandler.
     */
    private val controllerLazy = lazy {
        val builder = AdProcessor.AdProcessorBuilder(appConfig.context)
        builder.appConfig = appConfig
        builder.coreConfig = appConfig.coreConfig
        builder.assetManager = appConfig.getAssetManager()
        builder.unitConfig = unitConfig
        builder.listener = listener

        if (builder.unitConfig == null || builder.appConfig == null ||
                builder.coreConfig == null || builder.assetManager == null) {
            Logger.debug(AdProcessor.TAG, "[ERROR] Need all the objects to construct")
            throw IllegalBuildingException(0)
        }
        Logger.debug(AdProcessor.TAG, "Created for unit Id ${builder.unitConfig?.unitId}")
        AdProcessor(builder)
                   }
     /**
      * Clears timing state first, then reportFailure emits onAdFailed followed by onCompleted.
      */
     override fun onInitFailed(
            request: ApiRequest<BidModel, BidResponse>,
            response: Response<String>,
            t: Throwable
    ) {
        Logger.error(tag, "init Failed ", t)
        timer?.cancel()
        timer = null
        pendingRequest = null
        reportFailure("Init Failed due to invalid response or no content")
    }

    override fun onBidResponse(
            request: ApiRequest<BidModel, BidResponse>,
            response: Response<BidResponse>) {
        pendingRequest = null
        timer?.cancel()
        timer = null
        // A 204 means no content and fails at once; any other code is judged only by its body.
        // Example: a 200 body with ads [A with empty campaignId, B with campaignId c1] queues
        // both, then prepareNextAd skips A and prepares B.
        when (response.code) {
            204 -> {
                reportFailure("Init Failed due to invalid response or no content")
            }
            else -> {
                val body = response.body
                if (body != null) {
                    Logger.debug(tag, "init Success")
                    val ads = body.ads
                    // A null ads list skips both branches, so prepareNextAd finds an empty queue
                    // and reports only onCompleted, without onAdFailed.
                    if (ads != null) {
                        if (ads.isEmpty()) {
                            reportFailure("No valid ads where available to serve")
                            return
                        } else {
                            adQueue.addAll(ads)
                        }
                    }
                    prepareNextAd()
                } else {
                    reportFailure("Init Failed due to invalid response or no content")
                }
            }
        }
    }



    /**
     * Always emits onAdFailed and then onCompleted, so callers see completion after every failure.
     */
    fun reportFailure(errorMessage: String) {
        Logger.debug(tag, "init Failed $errorMessage")
        providerCallback.onAdFailed(unitConfig, errorMessage)
        providerCallback.onCompleted(unitConfig)

    }

    @VisibleForTesting
    fun prepareNextAd() {
        var ad = adQueue.poll()
        // Ads without a campaign id cannot be prepared, skip them
        while (ad != null && ad.campaignId.isNullOrEmpty()) {
            ad = adQueue.poll()
        }
        // An empty or fully skipped queue ends the chain with onCompleted; this is also the normal
        // finish after the last ad has been handled.
        if (ad == null) {
            providerCallback.onCompleted(unitConfig)
        } else {
            Logger.debug(tag, "Preparing ad ${ad.sessionId}")
            val processor = controllerLazy.value
            val adData = AdData(ad)
            // The skip loop above guarantees campaignId is non-empty here, and the campaign's
            // assets live under the SDK storage base path in a folder named by that id.
            val campaignId = ad.campaignId!!
            val assetPath = File(SDKHelper.INSTANCE.storageBasePath, campaignId).absolutePath
            // Callbacks are reassigned per ad on the shared processor. A prepared ad whose partner
            // or fillType is null is only logged and never reaches providerCallback, and either
            // way the chain moves on.
            processor.successCallback = {
                        val partner = it.ad.partner
                        if (partner == null || partner.fillType == null) {
                                Logger.debug(tag, "Fill type Invalid after ad prepared. ")
                            } else {
                                providerCallback.onAdPrepared(unitConfig, it)
                            }
                        prepareNextAd()
                    }
            // A failed preparation moves on to the next queued ad; nothing is reported to
            // providerCallback for it.
            processor.failureCallback = { error ->
                        prepareNextAd()
                                                Logger.debug(tag, "Ad Prep Failed $error")
                    }
            // adData and assetPath must be set before prepareAd is called.
            processor.adData = adData
            processor.assetPath = assetPath
            processor.prepareAd()
        }
    }


    override fun onDestroy() {
        adQueue.clear()
    }

    /**
     * Counts down timeout milliseconds and ticks roughly once per second only to log; a 5000 ms
     * timeout logs about five ticks before onFinish.
     */
    class RequestTimer(private val owner: InitHandler, timeout: Long) :
        CountDownTimer(timeout, 1000L) {

        override fun onFinish() {
            Logger.warn(owner.tag, "Ad Request timed out as per setting.Cancelling request for ${owner.unitConfig.unitId}")
            // After the cancel, prepareNextAd works from whatever is already queued; with nothing
            // queued it just reports onCompleted.
            owner.pendingRequest?.cancel()
            owner.pendingRequest = null
            SignalRequest(
                    AdInvalidSignal(errorMessage = "Request Timed out wrt pub config"),
                    null
            ).send()
            owner.prepareNextAd()
            Logger.debug(
                    owner.tag,
                    "Ad Prep Failed Request Timed out wrt pub config"

            )

        }

        override fun onTick(millisUntilFinished: Long) {
            Logger.debug(owner.tag, "network request timeout pending time $millisUntilFinished")
        }

    }
}
