/*
 * LinearLayoutManager that scales children by their distance from the middle during vertical
 * scrolls, and smooth-scrolls a target item to the centre. After each vertical scroll, every
 * attached child is scaled from 1.0 at the centre down to 0.85 at 1.3 times half the height or
 * farther. smoothScrollToPosition hands off to CenterLayoutManagerSpeedScroller, whose parent
 * class computes the centring distance.
 */
package macro.hd.wallpapers.Utilily;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CenterLayoutManager extends LinearLayoutManager {
    /**
     * This four-argument signature is the one RecyclerView uses when the layout manager is named
     * in XML, so orientation and reverse layout come from attrs.
     */
    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return super.computeScrollVectorForPosition(targetPosition);

    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        scrollHorizontallyBy(0, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        float midpoint = getHeight() / 2.f;
        float d0 = 0.f;
        float d1 = midpoint * 1.3f;
        float s0 = 1.f;
        float s1 = 0.85f;



        for (int i = 0; i < getChildCount(); i++) {

            View child = getChildAt(i);
            float childMidpoint =
                    (getDecoratedBottom(child) + getDecoratedTop(child)) / 2.f;
            // The distance is capped at d1, so the scale never drops below s1.
            float d = Math.min(d1, Math.abs(midpoint - childMidpoint));
            // Linear interpolation: a height of 1000 gives midpoint 500 and d1 650. A child
            // centred at 175 is 325 away, so scale = 1 − 0.15 × 325/650 = 0.925.
            float scale = s0 + (s1 - s0) * (d - d0) / (d1 - d0);
            if (scale < 0.75) {
                scale = 0.78f;
                child.setScaleX(scale);
                child.setScaleY(scale);
            } else {
                child.setScaleX(scale);
                child.setScaleY(scale);

            }
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
        return scrolled;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        CenterSmoothScroller smoothScroller = new CenterLayoutManagerSpeedScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public static class CenterSmoothScroller extends LinearSmoothScroller {
        public CenterSmoothScroller(Context context) {
            super(context);

        }
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns the shift that puts the view's centre on the box's centre, using integer
            // halves. A box of 0–1000 and a view of 1200–1400 give 500 − 1300 = −800.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }
    }
}
