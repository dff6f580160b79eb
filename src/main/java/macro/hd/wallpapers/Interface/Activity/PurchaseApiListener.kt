/*
 * Receives the network callbacks for a purchase report. onStart reveals the rlLoader view, an
 * error runs ActivityTask 0, and a success hands the response to PurchaseReportTask on the UI
 * thread. Both result callbacks do nothing once the activity is finishing.
 */
package macro.hd.wallpapers.Interface.Activity

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatActivity

import macro.hd.wallpapers.Model.IModel
import macro.hd.wallpapers.NetworkManager.NetworkCommunicationManager
import macro.hd.wallpapers.NetworkManager.WebServiceError
import macro.hd.wallpapers.R

import unnamed.ActivityTask
import unnamed.PurchaseReportTask

/** The answer to a purchase report of PaymentActivityMain (PurchaseReportTask kind 27) or SubscriptionActivity (kind 29). */
class PurchaseApiListener(val activity: AppCompatActivity) :
    NetworkCommunicationManager.CommunicationListnerNew<IModel> {

    override fun onError(errorMsg: WebServiceError) {
        if (!activity.isFinishing()) {
            activity.runOnUiThread(ActivityTask(activity, 0))
        }
    }

    override fun onSuccess(response: IModel) {
        val host: Activity = activity
        if (!host.isFinishing) {
            host.runOnUiThread(
                PurchaseReportTask(
                    if (activity is PaymentActivityMain) 27 else 29,
                    host,
                    response
                )
            )
        }
    }

    override fun onStart() {
        // !! throws if the host's layout has no rlLoader view.
        activity.findViewById<View>(R.id.rlLoader)!!.visibility = View.VISIBLE
    }
}
