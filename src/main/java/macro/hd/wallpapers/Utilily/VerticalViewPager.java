package macro.hd.wallpapers.Utilily;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class VerticalViewPager extends ViewPager {

    /**
     * Swaps the x and y coordinates of the event, scaled to the view's size.
     */
    public final void swapAxes(MotionEvent ev) {
        // A zero width or height makes the divisions below give NaN or Infinity.
        float width = getWidth();
        float height = getHeight();

        // E.g. on a 1080×1920 view, a touch at (0, 1920) becomes (1080, 0).
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;

        ev.setLocation(newX, newY);

    }

    @Override
    public final boolean onInterceptTouchEvent(final MotionEvent ev) {
        this.swapAxes(ev);
        boolean intercepted = super.onInterceptTouchEvent(ev);
        // Swapping a second time restores the original coordinates, so the event looks unchanged
        // once this method returns.
        this.swapAxes(ev);
        return intercepted;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(final MotionEvent ev) {
        this.swapAxes(ev);
        final boolean handled = super.onTouchEvent(ev);
        this.swapAxes(ev);
        return handled;
    }


    @Override
    public final boolean canScrollHorizontally(final int direction) {
        return false;
    }

    @Override
    public final boolean canScrollVertically(final int direction) {
        // The pager still pages horizontally inside, so vertical scrollability is its horizontal
        // answer.
        return super.canScrollHorizontally(direction);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public static final class VerticalPageTransformer implements ViewPager.PageTransformer {
        @Override
        public final void transformPage(final View view, final float position) {

            int pageWidth = view.getWidth();
            int pageHeight = view.getHeight();

            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setAlpha(0);
            } else if (position <= 1) { // [-1,1]
                // Pages that were hidden earlier have alpha 0, so the value must be reset here or
                // they stay invisible.
                view.setAlpha(1);

                // Counteract the default slide transition
                view.setTranslationX(pageWidth * -position);

                // set Y position to swipe in from top
                float yPosition = position * pageHeight;
                // E.g. position 0.5 on a 1920 px page moves it down by 960 px.
                view.setTranslationY(yPosition);
            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0);
            }
        }
    }


}
