/*
 * Takes a PixelCopy result code and passes it, with the stored flag and ra instance, to ra.a.
 */
package unnamed

import android.view.PixelCopy
import com.inmobi.media.ra
import kotlin.jvm.internal.Ref

class PixelCopyListener(val copyFinished: Ref.BooleanRef, val renderer: ra) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(copyResult: Int) {
        ra.a(copyFinished, renderer, copyResult)
    }
}
