/*
 * One adapter serves several callback interfaces. target holds the object each callback acts on,
 * and kind picks the branch where a method has more than one. The value-returning callbacks either
 * pass their input on to static AppLovinNativeAdImpl helpers or read a fling velocity from a
 * ViewConfiguration. The largest path is native ad delivery: for kind 1 it builds a themed ad view
 * from a data-binding layout and swaps it into a BiddingNativeAd's container, and other kinds pass
 * the ad to AdLoadHandler.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import androidx.arch.core.util.Function
import androidx.core.graphics.ColorUtils
import androidx.core.util.Predicate
import androidx.core.util.Supplier
import androidx.databinding.DataBindingUtil
import com.applovin.impl.ql
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.calldorado.CalldoradoApplication
import com.calldorado.android.databinding.CdoNativeAdLayout2Binding
import com.calldorado.util.ViewUtil
import com.google.android.gms.ads.nativead.NativeAd
import kotlin.jvm.functions.Function0
import kotlin.math.min
import org.json.JSONArray

/**
 * The type target must have depends on which interface method is called and on kind. A non-null
 * target of the wrong type fails with ClassCastException at the cast, while the nullable casts let
 * a null target through.
 */
class CallbackAdapter3(val target: Any?, val kind: Int) : Function<Any?, Any?>,
    Supplier<Any>, Predicate<Any?>, AppLovinSdk.SdkInitializationListener,
    NativeAd.OnNativeAdLoadedListener {

    /**
     * Kinds 0 and 1 treat target as the AppLovinNativeAdImpl, with input cast to a JSONArray or a
     * ql. Any other kind treats target itself as a Function.
     */
    override fun apply(input: Any?): Any? {
        return when (kind) {
            0 -> AppLovinNativeAdImpl.a(target as AppLovinNativeAdImpl?, input as JSONArray?)
            1 -> AppLovinNativeAdImpl.y(target as AppLovinNativeAdImpl?, input as ql?)
            else -> AppLovinNativeAdImpl.z(target as Function<*, *>?, input as ql?)
        }
    }

    /**
     * Kind 0 yields the scaled minimum fling velocity and any other kind the maximum, both in
     * pixels per second for the ViewConfiguration held in target.
     */
    override fun get(): Any {
        return when (kind) {
            0 -> (target as ViewConfiguration).scaledMinimumFlingVelocity
            else -> (target as ViewConfiguration).scaledMaximumFlingVelocity
        }
    }

    /**
     * == delegates to equals and is true when both sides are null, so a null target matches only a
     * null argument.
     */
    override fun test(arg: Any?): Boolean {
        return target == arg
    }

    /**
     * kind is ignored here, and a null target makes this callback a no-op.
     */
    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
        val callback = target as Function0<*>?
        callback?.invoke()
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        when (kind) {
            1 -> { // Bidding ad network
                val nativeAdLoader = target as BiddingNativeAd

                // Once the loader has been destroyed, a late-arriving ad is destroyed to release
                // it and nothing is shown.
                if (nativeAdLoader.destroyed) {
                    nativeAd.destroy()
                    return
                }

                // The ad is stored on the loader first, and every later field read goes through
                // nativeAdLoader.nativeAd.
                nativeAdLoader.nativeAd = nativeAd
                val parent = nativeAdLoader.container
                val provider = nativeAd.responseInfo?.mediationAdapterClassName
                Logger2.d(
                    "BiddingAdLoader",
                    "displayNativeAd: parent = $parent, native = $nativeAd, provider = $provider"
                )

                val inflater =
                    parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // The layout is inflated with no parent and not attached, so its root can be added
                // only after the container has been cleared at the end.
                val binding: CdoNativeAdLayout2Binding = DataBindingUtil.inflate(
                    inflater,
                    2131558530,
                    null, false
                )

                val ctx = nativeAdLoader.context
                val cdoApplication = CalldoradoApplication.q(ctx)
                val customStyle = cdoApplication?.g()
                // Falls back to black when no application instance or custom style is available.
                val mainColor =
                    customStyle?.c(ctx) ?: Color.BLACK
                var invertedMainColor = Color.BLACK
                // The button text turns white when white contrasts with the main color by more
                // than 1.5, otherwise it stays black. For example, a black main color gives a
                // ratio of 21, so white; a white main color gives 1.0, so black.
                val lum = ColorUtils.calculateContrast(Color.WHITE, mainColor)
                if (lum > 1.5) {
                    invertedMainColor = Color.WHITE
                }
                binding.nativeTemplate1TitleTv.text = nativeAdLoader.nativeAd?.headline
                binding.nativeTemplateRoot.headlineView = binding.nativeTemplate1TitleTv

                val sponsor = nativeAdLoader.nativeAd?.advertiser
                // With no advertiser, the sponsored label is hidden and never registered as the
                // advertiser view.
                if (sponsor != null && sponsor.isNotEmpty()) {
                    binding.nativeTemplate1SponsoredTv.text = nativeAdLoader.nativeAd?.advertiser
                    binding.nativeTemplateRoot.advertiserView =
                        binding.nativeTemplate1SponsoredTv
                } else
                    binding.nativeTemplate1SponsoredTv.visibility = View.GONE
                binding.nativeTemplate1BodyTv.text = nativeAdLoader.nativeAd?.body
                binding.nativeTemplateRoot.bodyView = binding.nativeTemplate1BodyTv

                binding.nativeTemplate1CtaBtn.text = nativeAdLoader.nativeAd?.callToAction
                binding.nativeTemplate1CtaBtn.setTextColor(invertedMainColor)

                // The pressed shade keeps the alpha and scales each channel to 70%, rounded. For
                // example, a red channel of 200 becomes 140 and 255 becomes 179. On any exception
                // the unshaded color is used.
                val mainColor2 = try {
                    // Shade the color only a bit
                    val mainColorOpacity = Color.alpha(mainColor)
                    val mainColorRed =
                        Math.round(Color.red(mainColor) * 0.7f)
                    val mainColorGreen =
                        Math.round(Color.green(mainColor) * 0.7f)
                    val mainColorBlue =
                        Math.round(Color.blue(mainColor) * 0.7f)

                    Color.argb(
                        mainColorOpacity, min(mainColorRed, 255),
                        min(mainColorGreen, 255),
                        min(mainColorBlue, 255)
                    )
                } catch (e: Exception) {
                    mainColor
                }

                // A StateListDrawable uses the first state set that matches, so the pressed state
                // must be added before the empty set, which matches every state.
                val sld = StateListDrawable()
                sld.addState(
                    intArrayOf(android.R.attr.state_pressed),
                    ColorDrawable(mainColor2)
                )
                sld.addState(intArrayOf(), ColorDrawable(mainColor))

                binding.nativeTemplate1CtaBtn.background = sld

                binding.nativeTemplateRoot.callToActionView =
                    binding.nativeTemplate1CtaBtn

                // Media is optional; without it no media view is registered.
                val mediaContent = nativeAdLoader.nativeAd?.mediaContent
                mediaContent?.let {
                    binding.nativeTemplate1Media.mediaContent = it
                    binding.nativeTemplateRoot.mediaView = binding.nativeTemplate1Media
                }
                ViewUtil.c(
                    binding.nativeTemplateDfpAttributionTv.background,
                    mainColor
                )
                binding.nativeTemplateDfpAttributionTv.setTextColor(
                    invertedMainColor
                )

                val mediationAdapterClassName = nativeAdLoader.nativeAd?.responseInfo?.mediationAdapterClassName
                // Only ads served through the AdMob adapter lose the top spacer.
                if (mediationAdapterClassName == "com.google.ads.mediation.admob.AdMobAdapter") {
                    Logger2.d("BiddingAdLoader", "buildNativeLayout: DFP layout")
                    binding.nativeTemplateTopSpaceView.visibility = View.GONE
                }

                // Set the native ad
                nativeAdLoader.nativeAd?.let {
                    binding.nativeTemplateRoot.setNativeAd(it)
                }

                // Clearing the container first replaces any previously shown ad view.
                parent.removeAllViews()
                parent.addView(binding.root)
            }

            else -> {
                // Every kind other than 1 delegates the loaded ad to AdLoadHandler.
                val nativeAdLoader = target as AdLoadHandler
                AdLoadHandler.handleNativeAdLoaded(nativeAdLoader, nativeAd)
            }
        }
    }
}
