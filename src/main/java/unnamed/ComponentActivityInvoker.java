/*
 * Kotlin Function0 that, when invoked, returns the result of the static ComponentActivity.p
 * applied to the stored activity.
 */
package unnamed;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

public final class ComponentActivityInvoker implements Function0 {
    public final ComponentActivity activity;

    public ComponentActivityInvoker(ComponentActivity activity) { this.activity = activity; }

    @Override
    public final Object invoke() { return ComponentActivity.p(activity); }
}
