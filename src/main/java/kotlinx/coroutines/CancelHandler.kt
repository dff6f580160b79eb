/*
 * Adapts a cancellation callback into a not-yet-completed handler; UserSupplied passes the cause,
 * which may be null, straight to its function b.
 */
package kotlinx.coroutines

import kotlin.jvm.JvmField

/**
 * Cancellation handler.
 */
internal interface CancelHandler : NotCompleted {

    /**
     * Handler for cancellation.
     *
     * @param cause The cause of the cancellation, or "null" if there is none.
     */
    public fun a(cause: Throwable?)

    /**
     * Cancellation handler backed by a user-supplied function.
     */
    internal class UserSupplied(@JvmField val b: (Throwable?) -> Unit) : CancelHandler {
        override fun a(cause: Throwable?) = b(cause)
        // Debug text joins the function's class simple name with this handler's hexAddress.
        override fun toString(): String = "CancelHandler.UserSupplied[${b::class.java.simpleName}@$hexAddress]"
    }
}
