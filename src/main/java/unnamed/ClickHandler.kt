/*
 * Handles a click for a cz owner: kind 0 calls owner.d.a().d(), and any other kind calls
 * owner.i.h() if i is set, then owner.d.j().
 */
package unnamed

import android.view.View

import com.greedygame.sdkx.core.cz

class ClickHandler(val owner: cz, val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> owner.d.a().d()
            else -> {
                owner.i?.h()
                owner.d.j()
            }
        }
    }
}
