/*
 * Runs action according to kind: 2 and 3 call it directly, 0 and 1 pass it to cc, and any other
 * kind passes it to c0.
 */
package unnamed

import com.chartboost.sdk.impl.cc
import com.inmobi.media.c0

class FunctionTask(val action: () -> Unit, val kind:Int): Runnable {
    override fun run() {
        when(kind) {
            0 -> cc.c(action)
            1 -> cc.b(action)
            2 -> action()
            3 -> action()
            4 -> c0.a(action)
            else -> c0.c(action)
        }
    }
}
