/*
 * Runnable that invokes one of six static DTBAdMRAIDInterstitialController methods on the stored
 * interstitial controller, chosen by kind when run() fires.
 */
package unnamed;

import com.amazon.device.ads.DTBAdMRAIDInterstitialController;

public final class DTBInterstitialTask implements Runnable {
    public final int kind;
    public final DTBAdMRAIDInterstitialController controller;

    public DTBInterstitialTask(DTBAdMRAIDInterstitialController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void run() {
        // Kinds 0 through 4 map to f, g, i, j and e in that order. Any other kind runs h, so a new
        // kind must get its own case above the default branch.
        switch (kind) {
            case 0: DTBAdMRAIDInterstitialController.f(controller); break;
            case 1: DTBAdMRAIDInterstitialController.g(controller); break;
            case 2: DTBAdMRAIDInterstitialController.i(controller); break;
            case 3: DTBAdMRAIDInterstitialController.j(controller); break;
            case 4: DTBAdMRAIDInterstitialController.e(controller); break;
            default: DTBAdMRAIDInterstitialController.h(controller); break;
        }
    }
}
