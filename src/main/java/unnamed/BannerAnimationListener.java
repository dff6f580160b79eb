/*
 * Animator update listener that passes each animation frame to one of two static banner controller
 * methods. It keeps the controller, container view and expanded flag captured at construction.
 * Mode 0 routes to DTBAdMRAIDBannerController.m and any other mode to
 * DTBAdMRAIDBannerController.t, and the ValueAnimator is handed through unchanged on every frame.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.amazon.device.ads.DTBAdMRAIDBannerController;

public final class BannerAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final DTBAdMRAIDBannerController controller;
    public final ViewGroup container;
    /**
     * Captured once, so the same value is passed on every frame of the animation.
     */
    public final boolean expanded;

    public BannerAnimationListener(DTBAdMRAIDBannerController controller, ViewGroup container, boolean expanded, int mode) {
        this.mode = mode;
        this.controller = controller;
        this.container = container;
        this.expanded = expanded;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int mode = this.mode;
        DTBAdMRAIDBannerController controller = this.controller;
        boolean expanded = this.expanded;
        ViewGroup container = this.container;
        switch (mode) {
            case 0 -> {
                DTBAdMRAIDBannerController.m(controller, container, expanded, valueAnimator);
            }
            default -> {
                DTBAdMRAIDBannerController.t(controller, container, expanded, valueAnimator);
            }
        }
    }
}
