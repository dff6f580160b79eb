/*
 * Each instance serves one button of PaymentActivity, with the action fixed by kind at
 * construction. Every kind from 2 up opens the purchase screen and closes this one.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import macro.hd.wallpapers.Interface.Activity.PaymentActivity
import macro.hd.wallpapers.Interface.Activity.PaymentActivityMain

/**
 * The buttons of PaymentActivity, which holds no billing of its own, by kind: no thanks (0), terms
 * (1), and restore (2) or continue (3), which go on to PaymentActivityMain, where the subscription
 * is restored on opening and bought.
 */
class PaymentClickListener(val activity: PaymentActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.finish()
            // ACTION_VIEW with a web URL opens it in a browser. startActivity throws
            // ActivityNotFoundException if no app can handle it.
            1 -> activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wallpaper-app.example/Service_Terms.html")))
            else -> {
                activity.startActivity(Intent(activity, PaymentActivityMain::class.java))
                // Finishing after the start removes this screen from the back stack, so going back
                // from PaymentActivityMain skips it.
                activity.finish()
            }
        }
    }
}
