// Stand-in for uCrop (com.yalantis.ucrop, not served by any registry here): the picture under its
// crop frame; the picture is scaled to cover the frame, centred.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class UCropView extends FrameLayout {
    private final GestureCropImageView cropImageView;
    private final OverlayView overlayView;

    public UCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cropImageView = new GestureCropImageView(context);
        overlayView = new OverlayView(context);
        addView(cropImageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(overlayView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public GestureCropImageView getCropImageView() {
        return cropImageView;
    }

    public OverlayView getOverlayView() {
        return overlayView;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The frame reaches the picture only on layout; in uCrop, listeners keep the overlay and
        // the image in step whenever either changes.
        cropImageView.setCropRect(overlayView.getCropViewRect());
    }
}
