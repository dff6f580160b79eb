/*
 * Loads one AppLovin MAX native ad into a FrameLayout, which callers read through getContainerView
 * and hasAd. loadAd waits for AppLovinInitializer and checks the profile and the SDK state. It
 * then builds a MaxNativeAdLoader wired to the loader's single ApplovinNativeAdListener, which
 * renders the result and fills the container. The companion picks a layout template from a media
 * aspect ratio and binds its view ids for AppLovin.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.calldorado.ad.AdContent
import com.calldorado.ad.data_models.AdProfileModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class ApplovinNativeAdLoader(context: Context, adProfileModel: AdProfileModel) :
    AdContent(context, adProfileModel) {
    /**
     * Assigned only inside loadAd after all checks pass; the listener uses it in onNativeAdLoaded,
     * which follows a load started from here.
     */
    lateinit var nativeAdLoader: MaxNativeAdLoader
    /**
     * The last rendered ad, kept so that the listener can destroy it when a newer one loads.
     */
    var loadedAd: MaxAd? = null
    val container: FrameLayout = FrameLayout(context)
    val listener: ApplovinNativeAdListener =
        ApplovinNativeAdListener(this, context, adProfileModel)

    override fun loadAd(context: Context) {
        CoroutineScope(Dispatchers.Default).launch {
            // Each check below reports through errorCodes.onAdFailed and returns from the
            // initialize lambda, so no load request is made.
            AppLovinInitializer.initialize(context) {
                AppLog.d("u7X", "requestAd: requesting ad")
                // Checks run in this order: empty ad unit ID, forced no fill, missing SDK,
                // uninitialized SDK. The first one that fails supplies the reported message.
                if (adProfileModel.adunitID.isEmpty()) {
                    errorCodes.onAdFailed("No ad unit ID for ApplovinNativeLoader")
                    return@initialize
                }
                if (!adProfileModel.allowFill) {
                    errorCodes.onAdFailed("Force no fill")
                    return@initialize
                }
                val sdk = AppLovinInitializer.appLovinSdk
                if (sdk == null) {
                    errorCodes.onAdFailed("loading with a null applovin instance")
                    return@initialize
                }
                if (!sdk.isInitialized) {
                    errorCodes.onAdFailed("loading with an uninitialized applovin instance")
                    return@initialize
                }
                // A new MaxNativeAdLoader is created on every call, and both listeners are
                // attached before loadAd() so its callbacks reach this loader.
                nativeAdLoader =
                    MaxNativeAdLoader(adProfileModel.adunitID, sdk, context)
                nativeAdLoader.setRevenueListener(AdRevenueListener(context, 0))
                nativeAdLoader.setNativeAdListener(listener)

                nativeAdLoader.loadAd()
            }
        }
    }

    /**
     * True once the listener has added a view to the container; it stays true until the container
     * is emptied.
     */
    override fun hasAd(): Boolean {
        return container.childCount > 0
    }

    override fun getContainerView(): ViewGroup? {
        return container
    }

    companion object {
        const val DEFAULT_POSITION = 0

        /**
         * Picks the native layout template that matches the media aspect ratio,
         * rounded to three decimals.
         */
        fun createAdViewForRatio(
            loader: ApplovinNativeAdLoader,
            ratio: Float
        ): MaxNativeAdView {
            val nAmount = 1000
            // Rounds to three decimals, so 1.3333 becomes 1333 / 1000.0 = 1.333, which is in
            // 1.201..1.4. roundToInt throws on NaN, which yields 0.0 and the default template.
            val roundedRatio = try {
                (ratio * nAmount.toDouble()).roundToInt() /
                        nAmount.toDouble()
            } catch (e: Exception) {
                e.printStackTrace()
                0.0
            }
            AppLog.d("u7X", "getDynamicAdViewFromRation: rounded ratio = $roundedRatio")
            // After rounding to three decimals, the closed ranges leave no gap from 0.001 to 1.4.
            // Anything at or below 0, or above 1.4 (such as 1.91), falls to the default layout.
            val adView: MaxNativeAdView = when {
                roundedRatio in 1.201..1.4 -> {
                    AppLog.d("u7X", "getDynamicAdViewFromRation: template 1.3")
                    MaxNativeAdView(binder(R.layout.applovin_native_1_3), loader.context)
                }
                roundedRatio in 0.7..1.2 -> {
                    AppLog.d("u7X", "getDynamicAdViewFromRation: template 1")
                    MaxNativeAdView(binder(R.layout.applovin_native_1), loader.context)
                }
                roundedRatio in 0.001..0.699 -> {
                    AppLog.d("u7X", "getDynamicAdViewFromRation: template 0.5")
                    MaxNativeAdView(binder(R.layout.applovin_native_0_5), loader.context)
                }
                else -> {
                    AppLog.d("u7X", "getDynamicAdViewFromRation: template default, 1.91")
                    MaxNativeAdView(binder(R.layout.applovin_native), loader.context)
                }
            }
            // Every template's media area must be a LinearLayout with this id, because it is
            // looked up the same way for all of them.
            val mediaView = adView.findViewById<LinearLayout>(R.id.applovin_native_media_layout)
            // Title and body text are forced to black whichever template was chosen.
            adView.titleTextView.setTextColor(loader.context.getColor(android.R.color.black))
            adView.bodyTextView.setTextColor(loader.context.getColor(android.R.color.black))
            val params = mediaView.layoutParams as? ConstraintLayout.LayoutParams
            // The media area's ConstraintLayout dimensionRatio becomes the rounded ratio string,
            // such as "1.333", so its shape follows the ad's media.
            params?.dimensionRatio = roundedRatio.toString()
            mediaView.layoutParams = params
            return adView
        }

        /**
         * All templates are bound with these same ids, so each layout has to contain every one of
         * them.
         */
        private fun binder(layout: Int): MaxNativeAdViewBinder {
            return MaxNativeAdViewBinder.Builder(layout)
                .setOptionsContentViewGroupId(R.id.applovin_options_view_group)
                .setTitleTextViewId(R.id.applovin_native_title_text_view)
                .setBodyTextViewId(R.id.applovin_native_body_text_view)
                .setAdvertiserTextViewId(R.id.applovin_native_advertiser_text_view)
                .setIconImageViewId(R.id.applovin_native_icon_image_view)
                .setMediaContentViewGroupId(R.id.applovin_native_media_layout)
                .setCallToActionButtonId(R.id.applovin_native_cta_button)
                .build()
        }
    }
}
