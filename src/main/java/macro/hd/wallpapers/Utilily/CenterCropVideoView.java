/*
 * Makes a VideoView fill its bounds by cropping rather than letterboxing. onMeasure enlarges the
 * side that the video's fitted size leaves short, keeping the aspect ratio, and stores half the
 * overflow as a negative offset. layout then applies that offset, so the offsets are only current
 * after a measure pass.
 */
package macro.hd.wallpapers.Utilily;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class CenterCropVideoView extends VideoView {
    public int offsetX;
    public int offsetY;

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int videoWidth = getMeasuredWidth();
        int videoHeight = getMeasuredHeight();
        int measuredHeight = getDefaultSize(0, heightMeasureSpec);
        int measuredWidth = getDefaultSize(0, widthMeasureSpec);
        this.offsetY = 0;
        this.offsetX = 0;

        // Example: in a 1080×1920 space, a 1920×1080 video measures 1080×607, so the widths match.
        // newWidth = 1080/607 × 1920 ≈ 3416, and offsetX = −(2336/2) = −1168.
        if (videoWidth == measuredWidth) {
            int newWidth = (int) (((float) videoWidth / (float) videoHeight) * measuredHeight);
            setMeasuredDimension(newWidth, measuredHeight);
            this.offsetX = -((newWidth - measuredWidth) / 2);
        } else {
            int newHeight = (int) (((float) videoHeight / (float) videoWidth) * measuredWidth);
            setMeasuredDimension(measuredWidth, newHeight);
            this.offsetY = -((newHeight - measuredHeight) / 2);
        }

    }

    public CenterCropVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Shifts the view by the offsets computed in onMeasure to center-crop the video
    @Override
    public final void layout(int l, int t, int r, int b) {
        super.layout(l + this.offsetX, t + this.offsetY, r + this.offsetX, b + this.offsetY);
    }
}
