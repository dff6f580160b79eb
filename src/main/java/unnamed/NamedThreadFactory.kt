/*
 * Creates threads that all share the one given name and the given daemon flag.
 */
package unnamed

import java.util.concurrent.ThreadFactory

class NamedThreadFactory(val threadName: String, val daemon: Boolean) :
    ThreadFactory {
    override fun newThread(runnable: Runnable): Thread {
        val result = Thread(runnable, threadName)
        result.setDaemon(daemon)
        return result
    }
}
