/*
 * Handles uncaught exceptions in one of two ways chosen by kind: 0 forwards to d5.a with payload
 * cast to a handler, and any other value logs the throwable with the name of the thread held in
 * payload.
 */
package unnamed

import com.chartboost.sdk.impl.d5
import com.greedygame.commons.utils.Logger

class ThreadExceptionHandler(val payload: Any, val kind: Int): Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        when(kind) {
            0 -> d5.a(payload as Thread.UncaughtExceptionHandler, thread, throwable)
            else -> {
                val failedThread = payload as Thread
                Logger.a("BckThFa", " encountered an error: " + failedThread.name, throwable)
            }
        }
    }
}
