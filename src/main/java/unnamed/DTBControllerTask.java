/*
 * Runnable that runs one of two static DTBAdMRAIDController methods on the stored controller.
 */
package unnamed;

import com.amazon.device.ads.DTBAdMRAIDController;

public final class DTBControllerTask implements Runnable {
    public final int kind;
    public final DTBAdMRAIDController controller;

    public DTBControllerTask(DTBAdMRAIDController controller, int kind) { this.kind = kind; this.controller = controller; }

    @Override
    public final void run() {
        // Only kind 0 calls d. Every other kind, negatives included, calls a.
        switch (kind) {
            case 0: DTBAdMRAIDController.d(controller); break;
            default: DTBAdMRAIDController.a(controller); break;
        }
    }
}
