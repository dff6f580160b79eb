/*
 * Adapts a plain Runnable to a Choreographer frame callback: the action runs each time the
 * callback fires, and the frame time is ignored.
 */
package unnamed;

import android.view.Choreographer;

public final class FrameCallbackRunnable implements Choreographer.FrameCallback {
    public final Runnable action;

    public FrameCallbackRunnable(Runnable action) {
        this.action = action;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        action.run();
    }
}
