/*
 * Returns the next job-scheduler id from the work database's next_job_scheduler_id counter, and
 * restarts at min when the id falls outside min..max.
 */
package unnamed

import androidx.work.impl.model.Preference
import androidx.work.impl.utils.IdGenerator
import androidx.work.impl.utils.nextId
import java.util.concurrent.Callable

class JobIdTask(val generator: IdGenerator, val max: Int) :Callable<Int> {
    val min = 0
    override fun call(): Int {
        val generator = generator.workDatabase
        var nextJobSchedulerId: Int = generator.nextId("next_job_scheduler_id")
        // Out of range, for example max 5 with nextId giving 6, the counter is stored as 1 and 0
        // is returned.
        if ((min <= nextJobSchedulerId) && (nextJobSchedulerId <= max)) {
            return nextJobSchedulerId
        }
        generator.preferenceDao().insertPreference(Preference("next_job_scheduler_id", (min + 1).toLong()))
        nextJobSchedulerId = min
        return nextJobSchedulerId
    }
}
