/*
 * Touch listener that hands each touch to a static controller method and returns its result as the
 * consumed flag. Mode 0 calls DTBAdMRAIDController.c. Any other mode casts the controller to
 * DTBAdMRAIDExpandedController and calls its e, so a plain controller with a nonzero mode throws
 * ClassCastException on the first touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.amazon.device.ads.DTBAdMRAIDController;
import com.amazon.device.ads.DTBAdMRAIDExpandedController;

public final class MraidTouchListener implements View.OnTouchListener {
    public final int mode;
    public final DTBAdMRAIDController controller;

    public MraidTouchListener(DTBAdMRAIDController controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int mode = this.mode;
        DTBAdMRAIDController controller = this.controller;
        switch (mode) {
            case 0 -> {
                return DTBAdMRAIDController.c(controller, view, motionEvent);
            }
            default -> {
                return DTBAdMRAIDExpandedController.e((DTBAdMRAIDExpandedController) controller, view, motionEvent);
            }
        }
    }
}
