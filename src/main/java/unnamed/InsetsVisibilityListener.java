/*
 * On every change notification, sets the shared AtomicBoolean to whether the IME type bit is
 * present in the controllable insets mask. For example, a mask without the ime() bit stores false.
 */
package unnamed;

import android.view.WindowInsets;
import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InsetsVisibilityListener
implements WindowInsetsController.OnControllableInsetsChangedListener {
    public final AtomicBoolean visible;

    @Override
    public final void onControllableInsetsChanged(WindowInsetsController windowInsetsController, int typeMask) {
        this.visible.set((typeMask & WindowInsets.Type.ime()) != 0);
    }

    public InsetsVisibilityListener(AtomicBoolean atomicBoolean) {
        this.visible = atomicBoolean;
    }
}
