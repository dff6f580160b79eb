// Stand-in for uCrop (com.yalantis.ucrop, not served by any registry here): the crop frame, the
// largest rectangle of the target ratio centred in the view (all of it for ratio 0), with its grid
// of thirds and the dimmed outside.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class OverlayView extends View {
    private final RectF cropViewRect = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float targetAspectRatio;
    private boolean showCropFrame = true;
    private boolean showCropGrid = true;
    private int dimmedColor = 0x8C000000;

    public OverlayView(Context context) {
        super(context);
    }

    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
        requestLayout();
        invalidate();
    }

    public void setShowCropFrame(boolean show) {
        showCropFrame = show;
        invalidate();
    }

    public void setShowCropGrid(boolean show) {
        showCropGrid = show;
        invalidate();
    }

    public void setDimmedColor(int color) {
        dimmedColor = color;
        invalidate();
    }

    /**
     * Package-private, rebuilt on each call and blind to padding; uCrop's getCropViewRect is
     * public and keeps the frame inside the padding.
     */
    RectF getCropViewRect() {
        float width = getWidth();
        float height = getHeight();
        if (targetAspectRatio > 0 && width / height > targetAspectRatio) {
            width = height * targetAspectRatio;
        } else if (targetAspectRatio > 0) {
            height = width / targetAspectRatio;
        }
        cropViewRect.set((getWidth() - width) / 2, (getHeight() - height) / 2, (getWidth() + width) / 2, (getHeight() + height) / 2);
        return cropViewRect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF rect = getCropViewRect();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(dimmedColor);
        canvas.drawRect(0, 0, getWidth(), rect.top, paint);
        canvas.drawRect(0, rect.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, rect.top, rect.left, rect.bottom, paint);
        canvas.drawRect(rect.right, rect.top, getWidth(), rect.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFFFFFFF);
        if (showCropGrid) {
            paint.setStrokeWidth(1);
            for (int i = 1; i < 3; i++) {
                float x = rect.left + rect.width() * i / 3;
                float y = rect.top + rect.height() * i / 3;
                canvas.drawLine(x, rect.top, x, rect.bottom, paint);
                canvas.drawLine(rect.left, y, rect.right, y, paint);
            }
        }
        if (showCropFrame) {
            paint.setStrokeWidth(4);
            canvas.drawRect(rect, paint);
        }
    }
}
