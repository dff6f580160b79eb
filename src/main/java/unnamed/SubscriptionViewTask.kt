/*
 * Applies one of two view updates to a SubscriptionActivity, chosen by kind.
 */
package unnamed

import android.view.View
import android.widget.RelativeLayout

import macro.hd.wallpapers.Interface.Activity.SubscriptionActivity
import macro.hd.wallpapers.R

class SubscriptionViewTask(val activity : SubscriptionActivity,val kind :Int) : Runnable {

    override fun run() {
        when(kind){
            0->{
                // Kind 0 marks billing as ready and enables the three plan containers; each cast
                // fails if its view is not a RelativeLayout.
                activity.billingEnabled = true
                (activity.findViewById<View>(R.id.commonPlanLoad) as RelativeLayout).setEnabled(true)
                (activity.findViewById<View>(R.id.allAccessLoad) as RelativeLayout).setEnabled(true)
                (activity.findViewById<View>(R.id.onetimePaymentLoad) as RelativeLayout).setEnabled(true)
            }
            else->{
                // Any other kind hides the shimmer container; !! throws if the layout lacks it.
                activity.findViewById<View>(R.id.shimmerViewContainer)!!.visibility = View.GONE
            }



        }


    }
}
