/*
 * Carries one step of reporting a purchase to the app's server. Kinds 26 and 28 send the
 * purchase's order id and token, with the user id and the stored purchase type, through
 * RequestManager.updateUserPro. The other kinds handle the server's answer: they hide the loader
 * and, on status "1", save the pro flag and raise event 8 on notifier 5.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.Purchase
import macro.hd.wallpapers.AppController.RequestManager
import macro.hd.wallpapers.DB.SettingStore
import macro.hd.wallpapers.Interface.Activity.PaymentActivityMain
import macro.hd.wallpapers.Interface.Activity.PaymentHideAction
import macro.hd.wallpapers.Interface.Activity.PurchaseApiListener
import macro.hd.wallpapers.Interface.Activity.SubscriptionActivity
import macro.hd.wallpapers.Interface.Activity.SubscriptionHideAction
import macro.hd.wallpapers.Model.IModel
import macro.hd.wallpapers.Model.IModelBase
import macro.hd.wallpapers.R
import macro.hd.wallpapers.Utilily.CommonFunctions
import macro.hd.wallpapers.notifier.NotifierFactory

/**
 * Runs one fixed call chosen by kind (26 to 28 and above). target and argument are untyped, so each
 * kind needs exactly the types its branch casts to, or run throws ClassCastException. Any kind
 * above 28 falls into the last branch, which expects a SubscriptionActivity.
 */
class PurchaseReportTask(
    val kind: Int,
    val target: Any,
    val argument: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            26, 28 -> {
                // Kinds 26 (PaymentActivityMain) and 28 (SubscriptionActivity) report the purchase
                // with the user id and the stored purchase type.
                val act = target as AppCompatActivity
                // argument must be a Purchase; a null argument also fails this cast.
                val tempPurchase = argument as Purchase
                // The answer goes to a PurchaseApiListener built for the same activity.
                RequestManager(act).updateUserPro(
                    CommonFunctions.getUserId(),
                    SettingStore.getInstance(act).getPurchaseType(),
                    tempPurchase.orderId.let {
                        // A null or empty order id is sent as null; any other id is passed on
                        // unchanged.
                        if (TextUtils.isEmpty(it)) {
                            null
                        } else {
                            it
                        }
                    },
                    tempPurchase.purchaseToken,
                    PurchaseApiListener(act)
                )
            }

            27 -> {
                val act = target as PaymentActivityMain
                // argument must be an IModelBase. The later cast throws only after the loader has
                // been hidden.
                val response = argument as IModel
                // The view is hidden before the status check, so it is hidden whatever the
                // response says.
                act.findViewById<View>(R.id.rlLoader)!!.visibility = View.GONE
                val base = response as IModelBase
                PaymentHideAction()
                // Only status "1" marks the user as pro and fires the notification. Any other
                // status changes nothing beyond hiding the view.
                if (base.status.equals("1", true)) {
                    base.msg
                    // The pro flag is saved before the notification is sent.
                    SettingStore.getInstance(act).setProUser(true)
                    NotifierFactory.getNotifier(5).notifyEvent(8, null)
                } else if (base.status.equals("0", true)) {
                    base.msg
                }
            }

            else -> {
                // Same flow as kind 27, but for SubscriptionActivity. This branch also handles
                // every kind not listed above.
                val act = target as SubscriptionActivity
                val response = argument as IModel
                // The layout must hold rlLoader, or the !! throws NullPointerException.
                act.findViewById<View>(R.id.rlLoader)!!.visibility = View.GONE
                val base = response as IModelBase
                SubscriptionHideAction()
                if (base.status.equals("1", true)) {
                    base.msg
                    SettingStore.getInstance(act).setProUser(true)
                    NotifierFactory.getNotifier(5).notifyEvent(8, null)
                } else if (base.status.equals("0", true)) {
                    base.msg
                }
            }
        }
    }
}
