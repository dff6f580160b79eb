/*
 * Takes one ad from its mediation load to a ready state and reports the result through the success
 * and failure lambdas. createMediationBase builds a MediationBase with this processor as its
 * mediation listener, registers it in the shared cache and loads it. onAdLoaded then either
 * succeeds at once or caches the native assets and prepares a template through TemplateBridge,
 * whose onTemplateReady and onTemplateError end the flow. Every outcome sends an availability or
 * invalid signal before the lambda runs. adContainer, campaignBasePath, success and failure are
 * lateinit and must be assigned before any of these methods or callbacks run.
 */
package com.greedygame.sdkx.core

import android.content.Context
import android.text.TextUtils
import com.greedygame.commons.TemplateListener
import com.greedygame.commons.models.CacheReqModel
import com.greedygame.commons.models.CacheResModel
import com.greedygame.commons.models.CacheStatus
import com.greedygame.commons.utils.Logger
import com.greedygame.core.AppConfig
import com.greedygame.core.CoreConfig
import com.greedygame.core.ad.models.UnitConfig
import com.greedygame.core.ad.web.WebAdView
import com.greedygame.core.models.core.NativeMediatedAsset
import com.greedygame.core.network.model.responses.Ad
import com.greedygame.core.signals.AdAvailableSignal
import com.greedygame.core.signals.AdInvalidSignal
import com.greedygame.network.Request
import net.pubnative.player.VASTParser

class AdProcessor(builder: AdProcessorBuilder) : TemplateListener, MediationListener {

    /**
     * A single shared instance; createMediationBase registers each base it builds here, keyed by
     * the ad.
     */
    private val cacheHolder: MediationBaseCache = MediationBaseCache.instance
    private val context: Context = builder.context
    /**
     * The builder's nullable fields are asserted with !!, so construction throws if appConfig,
     * coreConfig, assetManager, listener or unitConfig was left unset.
     */
    private val appConfig: AppConfig = builder.appConfig!!

    init {
        // The core config is required even though it is not kept here
        builder.coreConfig!!
    }

    private val assetManager: RequestDispatcher = builder.assetManager!!
    private val listener: MediationEventListener = builder.listener!!
    private val unitConfig: UnitConfig = builder.unitConfig!!

    /**
     * Must be assigned before any call to getAd, which nearly every method makes; otherwise an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var adContainer : AdData
    lateinit var campaignBasePath: String

    /**
     * The caller must assign both before processing starts; notifySuccess and notifyFailure invoke
     * them.
     */
    lateinit var success : (data: AdData)->Unit
    lateinit var failure : (error: String)->Unit



    override fun onTemplateReady() {
        notifySuccess(getAd())
    }

    override fun onTemplateError(error: String) {
        notifyFailure(error)
    }

    /**
     * The signal falls back to placeholder ids when the ad's ids are null, and success receives
     * adContainer rather than the ad argument.
     */
    fun notifySuccess(ad: Ad) {
        Logger.debug(TAG, "Ad processed: ${ad.sessionId}")
        // Track signal
        AdAvailableRequest(AdAvailableSignal(campaignId = ad.campaignId ?: "null_campaign_id", sessionId = ad.sessionId ?: "null_session_id")).send()
        success(adContainer)
    }

    /**
     * An empty code becomes "Campaign Unavailable" only in the invalid signal; failure still
     * receives errorCode unchanged.
     */
    fun notifyFailure(errorCode: String) {
        val error = if (errorCode.isNotEmpty()) {
            errorCode
        } else {
            "Campaign Unavailable"
        }
        Logger.debug(TAG, "[ERROR] ${getAd().sessionId} Ad processing error: $errorCode")

        AdInvalidRequest(AdInvalidSignal(campaignId = getAd().campaignId ?: "null", error = error, sessionId = getAd().sessionId
                ?: "null"), null).send()
        failure(errorCode)
    }


    fun createMediationBase() {
        val partner = getAd().partner
        // A null partner or a null or empty placementId ends here with a failure, so no base is
        // built or cached.
        if(partner?.placementId.isNullOrEmpty()) {
            notifyFailure("Placment id is either empty or null")
            return
        }
        val mediationBase = MediationBase.Builder(context)
                        .adData(adContainer)
                        .partner(adContainer.ad.partner)
                        .config(appConfig)
                        .coreConfig(appConfig.coreConfig)
                        .basePath(AppConfig.basePath)
                        .assetManager(assetManager)
                        .mediationListener(this)
                        .listener(listener)
                        .unitConfig(unitConfig)
                        .build()
        // The base is registered in the shared cache before loading starts.
        cacheHolder.addMediationBase(getAd(), mediationBase)
        mediationBase?.loadAd()
    }

    override fun onAdLoaded(mediatedAsset: NativeMediatedAsset) {
        // ADMOB, FAN_NATIVE and ADAPTIVE partners go through asset caching and template
        // preparation; every other partner succeeds immediately.
        when(PartnerType.fromPartner(getAd().partner)) {
            // These partners need their native assets cached before the template is prepared
            PartnerType.ADMOB, PartnerType.FAN_NATIVE, PartnerType.ADAPTIVE -> {
                downloadNativeAssets(mediatedAsset)
            }
            else ->{
                notifySuccess(getAd())
            }
        }
    }

    override fun onAdFailed(errorCodes: String) {
        notifyFailure(errorCodes)
    }

    private fun downloadNativeAssets(mediatedAsset: NativeMediatedAsset) {
        Logger.debug(TAG, "Downloading native assets for ${getAd().sessionId}")
        // Asks for every asset URL of the mediated asset to be cached under AppConfig.basePath at
        // IMMEDIATE priority.
        val cacheReqModel = CacheReqModel(mediatedAsset.assetUrls(), AppConfig.basePath, Request.Priority.IMMEDIATE)
        assetManager.cacheAssets(cacheReqModel, object : RequestDispatcher.CacheResponseHandler {
            override fun onCacheResponse(responseModal: CacheResModel) {
                when (responseModal.status) {
                    CacheStatus.SUCCESS -> {
                        Logger.debug(TAG, "Asset cache success ${getAd().sessionId}")
                        processNativeAsset(mediatedAsset)
                    }
                    else -> {
                        Logger.debug(TAG, "Asset cache failed: ${responseModal.error} ${getAd().sessionId}")
                        processNativeAsset(mediatedAsset)
                    }
                }
            }
        }, RequestDispatcher.RequestType.GENERAL)
    }

    private fun processNativeAsset(mediatedAsset: NativeMediatedAsset) {
        Logger.debug(TAG, "Processing Native Ads hashcode: ${mediatedAsset.hashCode()} ${getAd().sessionId}")
        // This processor is the template listener, so the outcome returns through onTemplateReady
        // or onTemplateError; campaignBasePath must already be set.
        TemplateBridge.Builder(context)
                .assetManager(assetManager)
                .ad(getAd())
                .mediatedAsset(mediatedAsset).listener(this)
                .campaignBasePath(this@AdProcessor.campaignBasePath)
                .build().prepareTemplate()
    }
    fun getAd() = adContainer.ad

    /**
     * Collects the optional dependencies; the AdProcessor constructor enforces that each of them
     * is non-null.
     */
    class AdProcessorBuilder (internal val context: Context){
        internal var assetManager: RequestDispatcher? = null
        internal var coreConfig: CoreConfig? = null
        internal var unitConfig: UnitConfig? = null
        internal var appConfig: AppConfig? = null
        internal var listener: MediationEventListener? = null
    }

    companion object {
        private const val TAG = "AdProcessor"
    }

    internal class AdWebErrorListener(val processor: AdProcessor): WebAdView.LoadListener {
        override fun onLoaded() {
            processor.notifySuccess(processor.getAd())
        }

        override fun onErrors(messages: ArrayList<String>) {
            // An empty list is ignored and no callback fires; otherwise the messages are joined
            // with newlines, so ["a", "b"] becomes "a\nb".
            if (messages.isEmpty()) return
            val errMsg = TextUtils.join("\n", messages)
            processor.notifyFailure(errMsg)
        }
    }

    /**
     * Behaves exactly like AdWebErrorListener.
     */
    internal class AdWebRetryListener(val processor: AdProcessor) : WebAdView.LoadListener {

        override fun onLoaded() = processor.notifySuccess(processor.getAd())


        override fun onErrors(messages: ArrayList<String>) {
            if (messages.isEmpty()) {
                return
            }
            val errMsg = TextUtils.join("\n", messages)
            processor.notifyFailure(errMsg)
        }
    }

    /**
     * a() reports a failure, while b() starts the native asset download for the ad's own
     * mediatedAsset.
     */
    internal class VastListener(val processor: AdProcessor) : VASTParser.Listener {
        override fun a() {
            processor.notifyFailure("CampaignErrorCodes.INVALID_VAST_XML " + 0)
        }

        override fun b() {
            processor.downloadNativeAssets(processor.getAd().mediatedAsset)
        }
    }

}
