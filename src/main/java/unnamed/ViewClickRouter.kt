/*
 * Routes a view click by kind code to one of seventeen branches, casting the target to the type
 * each code expects; a mismatched target makes the cast throw. Most codes delegate to a method on
 * the target or to a static helper. Codes 3, 6 and 7 carry their own logic: a dialog showing a
 * server reply, a date picker flip, and a click gate for an ad unit that checks the current ad
 * before redirecting or reporting.
 */
package unnamed

import android.app.AlertDialog
import android.util.Log
import android.view.View

import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.calldorado.CalldoradoApplication
import com.calldorado.blocking.BlockFromContactsAdapter
import com.calldorado.blocking.CallLogAdapter
import com.calldorado.ui.debug_dialog_items.debug_fragments.ServerFragment
import com.calldorado.ui.shared_wic_aftercall.viewpager.pages.cards_page.CardsViewPage
import com.google.android.material.datepicker.MaterialDatePicker
import com.greedygame.commons.extensions.ExtensionsKt
import com.greedygame.commons.utils.Logger
import com.greedygame.core.adview.core.GGAdViewImpl
import com.greedygame.core.adview.general.GGAdview
import com.greedygame.core.mediation.FillType
import com.greedygame.core.models.general.RefreshPolicy
import com.greedygame.core.uii.GGParentViewGroup
import com.greedygame.sdkx.core.ad
import com.inmobi.media.s4
import com.skydoves.powermenu.AbstractPowerMenu

class ViewClickRouter(val target: Any, val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> MaxNativeAdView.b(target as MaxNativeAd, v)
            1 -> (target as BlockFromContactsAdapter.ViewHolder).f.toggle()
            2 -> (target as CallLogAdapter.GDK).f.toggle()
            3 -> {
                val fragment = target as ServerFragment
                val builder = AlertDialog.Builder(fragment.context)
                builder.setTitle("Server Reply")
                builder.setMessage(CalldoradoApplication.q(fragment.b).a.d().u)
                builder.setPositiveButton("Close", DialogButtonHandler(0))
                builder.setCancelable(true)
                builder.show()
            }
            4 -> CardsViewPage.b(target as CardsViewPage, v)
            5 -> com.chartboost.sdk.impl.e6.a(target as com.chartboost.sdk.impl.e6, v)
            6 -> {
                val picker = target as MaterialDatePicker<*>
                picker.C.isEnabled = picker.o().W()
                picker.A.toggle()
                // Any value other than 1 becomes 1, and 1 becomes 0: p=0 gives 1, p=1 gives 0, p=5
                // gives 1.
                picker.p = if (picker.p != 1) 1 else 0
                picker.t(picker.A)
                picker.s()
            }
            7 -> {
                val adview = target as GGAdview
                Log.d(GGAdview.n, "View Clicked for Unit " + adview.g.b_3)
                val impl: GGAdViewImpl = adview.b_3
                // Three gates can reject the click, each with a log line: no current ad, an
                // invalid ad under AUTO refresh, or an observed ad marked not clickable.
                if (impl.v() == null) {
                    Logger.b(ExtensionsKt.c(impl), "Current Ad is null. Rejecting click event")
                    return
                }
                val currentAd = impl.v()
                // Under any refresh policy other than AUTO, an ad whose c is false still passes
                // this gate.
                if (currentAd != null && !currentAd.c && impl.w() == RefreshPolicy.AUTO) {
                    Logger.b(ExtensionsKt.c(impl), "Current Ad is not valid. Rejecting click event")
                    return
                }
                val controller = impl.c
                val observedAd = controller?.h?.a as com.greedygame.sdkx.core.d?
                if (observedAd != null && !observedAd.g) {
                    Logger.b(ExtensionsKt.c(impl), "${impl.q.b_3} received click, but unit is not clickable")
                    return
                }
                // These lookups use safe calls, so a missing controller or nested field yields
                // null. Null never equals "v1" or S2S, so in that case the click is dropped
                // without a log.
                val fillType = (controller?.h?.a as com.greedygame.sdkx.core.d?)?.b?.g?.c
                val templateVersion = controller?.p()?.b?.j?.d()
                val s2sFlag = impl.c?.p()?.b?.i
                // Only template version v1 is handled; for any other version the click ends here
                // with no action and no log.
                if (templateVersion == "v1") {
                    // An S2S fill with the flag set calls s() and then opens the redirect URL
                    // through ad.a; a null or empty URL is logged instead. Other fills call s()
                    // and pass the controller to n.j.
                    if (fillType == FillType.S2S && s2sFlag == true) {
                        impl.c?.s()
                        val redirectUrl = impl.c?.p()?.b?.f
                        if (redirectUrl != null) {
                            if (redirectUrl.isNotEmpty()) {
                                ad.a(impl.o, redirectUrl)
                                return
                            }
                            Logger.b(ExtensionsKt.c(impl), "For ${impl.v()?.b?.c} the redirect url is empty")
                            return
                        }
                        Logger.b(ExtensionsKt.c(impl), "For ${impl.v()?.b?.c} the redirect url is null")
                    } else {
                        impl.c?.s()
                        impl.c?.let { com.greedygame.sdkx.core.n.j(it) }
                    }
                }
            }
            8 -> {
                val appOpenAd = target as com.greedygame.core.app_open_ads.core.b
                // The finish happens only when appOpenAd.k is true; otherwise the click does
                // nothing.
                if (appOpenAd.k) {
                    appOpenAd.e.finish()
                }
            }
            9 -> (target as com.greedygame.core.mediation.f).j()
            // t is optional; when it is null, the click is a no-op.
            10 -> (target as GGParentViewGroup).t?.invoke()
            11 -> (target as com.greedygame.core.uii.a_2).a().d()
            12 -> (target as com.greedygame.sdkx.mystique2.d).a.g?.invoke("")
            13 -> com.inmobi.media.i9.a(target as com.inmobi.media.i9, v)
            14 -> s4.a(target as s4, v)
            15 -> com.inmobi.media.u7.a(target as com.inmobi.media.u7, v)
            else -> (target as AbstractPowerMenu<*, *>).b()
        }
    }
}
