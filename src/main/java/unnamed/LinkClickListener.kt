/*
 * Click handler whose kind picks the action: kind 0 calls a method chain on owner, and any other
 * kind opens a fixed web page.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View

import com.greedygame.sdkx.core.av

class LinkClickListener(val owner: av, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> owner.d.a().d()
            else -> {
                val browse = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://greedygame.com/")
                )
                // A null result means no installed app handles the VIEW intent, so the click does
                // nothing instead of throwing.
                if (browse.resolveActivity(owner.f.packageManager) != null) {
                    owner.f.startActivity(browse)
                }
            }
        }
    }
}
