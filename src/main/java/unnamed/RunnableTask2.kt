package unnamed

import android.app.ApplicationExitInfo
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.WindowInsets
import android.webkit.WebView
import androidx.core.util.Consumer
import com.android.billingclient.api.Purchase
import com.inmobi.media.b2
import com.inmobi.media.h2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.store.core.api.Store
import com.vungle.ads.InitializationListener
import com.vungle.ads.VungleError
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.load.AdLoaderCallback
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.network.TpatSender
import com.vungle.ads.internal.persistence.FilePreferences
import com.vungle.ads.internal.platform.AndroidPlatform
import com.vungle.ads.internal.session.UnclosedAdDetector
import com.vungle.ads.internal.ui.VungleWebClient
import java.io.Serializable
import macro.hd.wallpapers.AppController.RequestManager
import macro.hd.wallpapers.DB.SettingStore
import macro.hd.wallpapers.Interface.Activity.PaymentActivityMain
import macro.hd.wallpapers.Interface.Activity.PaymentHideAction
import macro.hd.wallpapers.Interface.Activity.PurchaseAPICalledListener
import macro.hd.wallpapers.Interface.Activity.SubscriptionActivity
import macro.hd.wallpapers.Interface.Activity.SubscriptionHideAction
import macro.hd.wallpapers.Model.IModel
import macro.hd.wallpapers.Model.IModelBase
import macro.hd.wallpapers.Utilily.CommonFunctions
import macro.hd.wallpapers.notifier.NotifierFactory

/**
 * Runs one fixed call chosen by kind. target and argument are untyped, so each kind needs exactly
 * the types its branch casts to, or run throws ClassCastException. Any kind above 28 falls into
 * the last branch, which expects a SubscriptionActivity.
 */
class RunnableTask2(
    val kind: Int,
    val target: Any,
    val argument: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            // Kinds 0 to 25 only forward target and argument to a static SDK method, with no other
            // logic here.
            0 -> com.inmobi.media.gb.a(target as com.inmobi.media.gb, argument as String)
            1 -> com.inmobi.media.gd.a(target as com.inmobi.media.gd, argument)
            2 -> h2.a(target as com.inmobi.media.f2, argument as com.inmobi.media.e5)
            3 -> com.inmobi.media.j8.a(
                target,
                argument as com.inmobi.media.j8
            )

            4 -> com.inmobi.media.k6.a(
                target as com.inmobi.media.k6,
                argument as com.inmobi.media.h9
            )

            5 -> com.inmobi.media.l9.a(target as com.inmobi.media.b9, argument as com.inmobi.media.c9)
            6 -> com.inmobi.media.n6.a(target as com.inmobi.media.n6, argument as b2)
            7 -> com.inmobi.media.p3.a(target as WindowInsets, argument as Context)
            8 -> com.inmobi.media.pb.a(target as com.inmobi.media.pb, argument as com.inmobi.media.rb)
            9 -> com.inmobi.media.s0.a(target as com.inmobi.media.s0, argument as ApplicationExitInfo)
            10 -> com.inmobi.media.v7.a(target as com.inmobi.media.z1, argument as com.inmobi.media.v7)
            11 -> com.inmobi.media.`w0$c`.a(target as Context, argument as com.inmobi.media.`w0$c`)
            12 -> InMobiSdk.c(target as SdkInitializationListener, argument as String)
            13 -> BiddingBaseManager.b(target as BiddingBaseManager, argument as String)
            14 -> BiddingBaseManager.c(target as BiddingBaseManager, argument as BiddingSignals)
            15 -> ShowOperationState.a(target as ShowOperationState, argument as UnityAds.UnityAdsShowCompletionState)
            16 -> ShowOperationState.b(target as ShowOperationState, argument as String)
            17 -> Store.a(target as Int, argument as String)
            18 -> VungleInitializer.d(target as InitializationListener, argument as VungleError)
            19 -> VungleInitializer.b(target as VungleInitializer, argument as InitializationListener)
            20 -> BaseAdLoader.a(target as BaseAdLoader, argument as AdLoaderCallback)
            21 -> TpatSender.b(target as TpatSender, argument as String)
            22 -> FilePreferences.a(target as FilePreferences, argument as Serializable)
            23 -> AndroidPlatform.a(target as AndroidPlatform, argument as Consumer<*>)
            24 -> UnclosedAdDetector.b(target as UnclosedAdDetector, argument as String)
            25 -> VungleWebClient.b(target as VungleWebClient, argument as WebView)
            26 -> {
                // Kind 26 reports the purchase with the user id and the stored purchase type.
                // settingStore must be non-null.
                val act = target as PaymentActivityMain
                val tempPurchase = argument as Purchase
                RequestManager(act).updateUserPro(
                    CommonFunctions.getUserId(),
                    act.settingStore!!.getPurchaseType(),
                    tempPurchase.c.optString("orderId").let {
                        if (TextUtils.isEmpty(it)) {
                            null
                        } else {
                            it
                        }
                    },
                    tempPurchase.b(),
                    PurchaseAPICalledListener(act)
                )
            }

            27 -> {
                val act = target as PaymentActivityMain
                val response = argument as IModel
                // The view is hidden before the status check, so it is hidden whatever the
                // response says.
                act.findViewById<View>(2131363234).visibility = View.GONE
                val base = response as IModelBase
                PaymentHideAction()
                // Only status "1" marks the user as pro and fires the notification. Any other
                // status changes nothing beyond hiding the view.
                if (base.status.equals("1", true)) {
                    base.msg
                    // The pro flag is saved before the notification is sent.
                    SettingStore.getInstance(act).setProUser(true)
                    NotifierFactory.getInstance().getNotifier(5).notifyEvent(8, null)
                } else if (base.status.equals("0", true)) {
                    base.msg
                }
            }

            28 -> {
                val act = target as SubscriptionActivity
                CommonFunctions.getUserId()
                act.settingStore!!.getPurchaseType()
            }

            else -> {
                // Same flow as kind 27, but for SubscriptionActivity. This branch also handles
                // every kind not listed above.
                val act = target as SubscriptionActivity
                val response = argument as IModel
                act.findViewById<View>(2131363234).visibility = View.GONE
                val base = response as IModelBase
                SubscriptionHideAction()
                if (base.status.equals("1", true)) {
                    base.msg
                    SettingStore.getInstance(act).setProUser(true)
                    NotifierFactory.getInstance().getNotifier(5).notifyEvent(8, null)
                } else if (base.status.equals("0", true)) {
                    base.msg
                }
            }
        }
    }
}
