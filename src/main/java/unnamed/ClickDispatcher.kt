/*
 * Routes a view click by kind code. Codes 0 to 3 treat the target as a CallbackHost and call its
 * callback. Any other code treats the target as a Context and opens a web page.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

class ClickDispatcher(val target: Any, val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // Kinds 0 and 2 both call onPrimaryClick, and kinds 1 and 3 both call
            // onSecondaryClick, each passing the host itself.
            0 -> {
                val host = target as CallbackHost
                host.callback.onPrimaryClick(host)
            }
            1 -> {
                val host = target as CallbackHost
                host.callback.onSecondaryClick(host)
            }
            2 -> {
                val host = target as CallbackHost
                host.callback.onPrimaryClick(host)
            }
            3 -> {
                val host = target as CallbackHost
                host.callback.onSecondaryClick(host)
            }
            else -> {
                val context = target as Context
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.applovin.com"))
                    // NEW_TASK lets the activity start from a non-activity Context; a failure to
                    // start is only printed.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
