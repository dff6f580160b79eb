/*
 * Base for flow operators that read an upstream flow f and emit values of T through the subclass's
 * k. At collection time, collect picks the cheapest way to run k. If no buffer was requested, it
 * runs k directly when the context is unchanged, or switches context without dispatching when the
 * dispatcher is the same. In every other case it falls back to the inherited ChannelFlow collect,
 * whose channel path is served by g feeding k into the producer scope.
 */
package kotlinx.coroutines.flow.internal

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.jvm.JvmField
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// extension of ChannelFlow that has a suspending collect operation that delegates to k
internal abstract class ChannelFlowOperator<S, T>(
    // buffer capacity between upstream and downstream context
    capacity: Int,
    context: CoroutineContext,
    // buffer overflow strategy
    onBufferOverflow: BufferOverflow,
    // upstream flow
    @JvmField val f: Flow<S>
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    // Collects without a channel when the buffer is optional and the dispatcher stays the same
    final override suspend fun collect(collector: FlowCollector<T>) {
        // OPTIONAL_CHANNEL means no buffer was asked for, so the channel can be skipped when the
        // contexts allow it.
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            val collectContext = coroutineContext
            val newContext = collectContext.newCoroutineContext(context) // compute resulting collect context for this builder
            // Equal contexts mean this operator adds nothing to the context, so k runs in the
            // collector's own coroutine.
            if (newContext == collectContext)
                return k(collector) // fast-path -- don't do anything
            // Same dispatcher: run upstream in the new context without dispatching
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                // Wrap the collector so that emissions go back to the collector's context
                val safeCollector = if (collector is SendingCollector || collector is NopCollector) collector
                    else UndispatchedContextCollector(collector, collectContext)
                // SendingCollector and NopCollector are passed through unwrapped. The
                // thread-context elements are taken from newContext so that the switched context
                // is set up while k runs.
                return withContextUndispatched(newContext, block = { k(it) }, value = safeCollector, countOrElement = threadContextElements(newContext))
            }
            // The dispatcher is changing, do channel-based rendezvous
            return super.collect(collector)
        }
        // Any explicit capacity, including zero or a buffered size, always takes the inherited
        // channel-based path.
        super.collect(collector)
    }

    // Slow path when output channel is required
    final override suspend fun g(scope: ProducerScope<T>) =
        k(SendingCollector(scope))

    // Specific implementation from a subclass
    abstract suspend fun k(collector: FlowCollector<T>)

    // debug toString
    final override fun toString(): String = "$f -> ${super.toString()}"
}
