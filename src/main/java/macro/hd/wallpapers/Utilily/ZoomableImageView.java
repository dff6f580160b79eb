/*
 * An ImageView that records each set bitmap's pixel size and, on every measure, stores in winScale
 * the smaller of the width and height ratios between view and image. That ratio is the factor that
 * fits the whole image inside the view. A nested ScaleGestureDetector listener accepts pinch
 * gestures.
 */
package macro.hd.wallpapers.Utilily;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class ZoomableImageView extends ImageView {

    public float viewWidth;

    /**
     * Fit-to-view scale; stays 1.0 until the first measure.
     */
    private float winScale = 1.0f;

    public float imageWidth;
    public float imageHeight;

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // MeasureSpec size is the parent's offer, which can differ from the width finally
        // measured.
        this.viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        float viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Example: a 1080x1920 view with a 2160x1920 image gives min(0.5, 1.0) = 0.5. With no
        // bitmap the sizes are 0, so the float division yields Infinity, or NaN for a zero view
        // side.
        this.winScale = Math.min(this.viewWidth / this.imageWidth, viewHeight / this.imageHeight);
    }

    @Override
    public void setImageBitmap(final Bitmap bm) {
        super.setImageBitmap(bm);
        // A null bitmap clears the image, so the sizes go back to 0 as before any bitmap was set.
        this.imageWidth = bm != null ? bm.getWidth() : 0;
        this.imageHeight = bm != null ? bm.getHeight() : 0;
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public final boolean onScale(final ScaleGestureDetector detector) {
        detector.getScaleFactor();
        // Returning true marks the event as consumed, so the detector measures the next factor
        // from this point.
        return true;
        }

        @Override
        public final boolean onScaleBegin(final ScaleGestureDetector detector) {
          // Returning true lets the detector go on delivering onScale events for this gesture.
          return true;
        }
    }

    public void setMaxZoom(final float maxZoom) {
    }

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
