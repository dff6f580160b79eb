// Stand-in for uCrop (com.yalantis.ucrop, not served by any registry here): shows a picture scaled to
// cover the crop frame, centred on it.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * No gestures here; uCrop's view can be zoomed, rotated and dragged.
 */
public class GestureCropImageView extends ImageView {
    private final RectF cropRect = new RectF();

    public GestureCropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    /** Shows the picture at imageUri; outputUri is where a crop would go. */
    public void setImageUri(Uri imageUri, Uri outputUri) throws Exception {
        // outputUri is ignored, and the picture is decoded full-size on the calling thread; uCrop
        // decodes it downsampled, in the background.
        try (InputStream in = getContext().getContentResolver().openInputStream(imageUri)) {
            setImageBitmap(BitmapFactory.decodeStream(in));
        }
        fit();
    }

    void setCropRect(RectF rect) {
        cropRect.set(rect);
        fit();
    }

    private void fit() {
        Drawable picture = getDrawable();
        if (picture == null || cropRect.isEmpty() || picture.getIntrinsicWidth() <= 0) {
            return;
        }
        float width = picture.getIntrinsicWidth();
        float height = picture.getIntrinsicHeight();
        float scale = Math.max(cropRect.width() / width, cropRect.height() / height);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(cropRect.centerX() - width * scale / 2, cropRect.centerY() - height * scale / 2);
        setImageMatrix(matrix);
    }
}
