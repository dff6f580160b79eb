/*
 * LinearLayoutManager that scales each attached child by the distance of its centre from the
 * list's centre along the scroll axis. The scale runs from 1.0 at the centre to 0.85 at 0.9 times
 * half the size or farther. Scales change only inside scroll calls, and scrolling across the
 * orientation returns 0 without touching children.
 */
package macro.hd.wallpapers.Utilily;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CenterZoomLayoutManager extends  LinearLayoutManager {
    protected CenterZoomLayoutManager(){
        // LinearLayoutManager(Context) keeps vertical orientation as the default; setOrientation
        // can switch it to horizontal.
        super(null);
    }
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getOrientation() == LinearLayoutManager.HORIZONTAL) {
            int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
            float midpoint = getWidth() / 2.f;
            float d0 = 0.f;
            float d1 = midpoint * 0.90f;
            float s0 = 1.f;
            float s1 = 0.85f;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                float childMidpoint =
                        (getDecoratedRight(child) + getDecoratedLeft(child)) / 2.f;
                float d = Math.min(d1, Math.abs(midpoint - childMidpoint));
                // A width of 1000 gives midpoint 500 and d1 450. A child centred at 800 is 300
                // away, so scale = 1 − 0.15 × 300/450 = 0.9.
                float scale = s0 + (s1 - s0) * (d - d0) / (d1 - d0);
                child.setScaleX(scale);
                child.setScaleY(scale);
            }
            return scrolled;
        } else {
            return 0;
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {

        if (getOrientation() == LinearLayoutManager.VERTICAL) {
            int scrolled = super.scrollVerticallyBy(dy, recycler, state);
            float midpoint = getHeight() / 2.f;
            float d0 = 0.f;
            float d1 = midpoint * 0.90f;
            float s0 = 1.f;
            float s1 = 0.85f;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                float childMidpoint =
                        (getDecoratedBottom(child) + getDecoratedTop(child)) / 2.f;
                float d = Math.min(d1, Math.abs(midpoint - childMidpoint));
                float scale = s0 + (s1 - s0) * (d - d0) / (d1 - d0);
                child.setScaleX(scale);
                child.setScaleY(scale);
            }
            return scrolled;
        } else {
            return 0;
        }
    }
}
