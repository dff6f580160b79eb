package androidx.lifecycle

/**
 * [CoroutineScope][kotlinx.coroutines.CoroutineScope] tied to this owner's
 * [Lifecycle][androidx.lifecycle.Lifecycle].
 * The scope is created once for the [Lifecycle] and reused on later calls.
 */
public val LifecycleOwner.lifecycleScope: LifecycleCoroutineScope
    get() = lifecycle.coroutineScope
