/*
 * Click handler whose action is chosen by kind. Kind 0 calls d() on the object returned by
 * owner.b_3.a(). Any other kind opens a fixed web page through the activity held in owner.h.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import com.greedygame.sdkx.core.cj

class ActionClickListener(val owner: cj, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val candidate = owner.b_3.a()
                candidate.d()
            }
            else -> {
                val marketUrl = "https://greedygame.com/"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl))
                val activity = owner.h
                // resolveActivity returns null when no installed app can handle the VIEW intent,
                // so the click then does nothing instead of throwing ActivityNotFoundException.
                if (intent.resolveActivity(activity.packageManager) != null) {
                    activity.startActivity(intent)
                }
            }
        }
    }
}
