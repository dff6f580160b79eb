/*
 * Implements a Kotlin no-argument function in Java, so Java screens can pass it where a () -> Unit
 * is expected. invoke returns Unit at once.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The finish and tab-change hooks that screens hand to ActivityExtensionKt; kind tells which
 * screen made it. The hooks have nothing left to do when they run.
 */
public class ActivityCallback implements Function0<Unit> {
    public final int kind;

    public ActivityCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
