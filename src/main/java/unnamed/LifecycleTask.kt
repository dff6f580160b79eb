package unnamed

import androidx.lifecycle.ComputableLiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

class LifecycleTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when(kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val data = target as ComputableLiveData<Any?>
                var isActive: Boolean
                do {
                    var computed = false
                    // Only one thread computes at a time; a thread that loses this race skips,
                    // relying on the winner's recheck below.
                    if (data.computing.compareAndSet(false, true)) {
                        var value: Any? = null
                        try {
                            // Keeps recomputing while invalidations keep arriving, so only the
                            // latest value is posted.
                            while (data.invalid.compareAndSet(true, false)) {
                                computed = true
                                value = data.compute()
                            }
                            if (computed) {
                                data.liveData.postValue(value)
                            }
                        } finally {
                            // release compute lock
                            data.computing.set(false)
                        }
                    }
                    // check invalid after releasing compute lock to avoid the following scenario.
                    // Thread A runs compute()
                    // Thread A checks invalid, it is false
                    // Main thread sets invalid to true
                    // Thread B runs, fails to acquire compute lock and skips
                    // Thread A releases compute lock
                    // We've left invalid in set state. The check below recovers.
                    isActive = computed && data.invalid.get()
                } while (isActive)
            }
            else -> {
                // ON_PAUSE goes out only when nothing is resumed. ON_STOP follows only when
                // nothing is started and a pause was already sent, so stop never precedes pause.
                val now = target as ProcessLifecycleOwner
                if (now.resumedCounter == 0) {
                    now.pauseSent = true
                    now.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (now.startedCounter == 0 && now.pauseSent) {
                    now.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    now.stopSent = true
                }
            }
        }

    }
}
