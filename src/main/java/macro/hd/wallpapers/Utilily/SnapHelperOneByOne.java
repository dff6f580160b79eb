/*
 * Picks the fling target for a LinearSnapHelper from horizontal velocity alone. A velocityX above
 * 400 targets the last visible item, below 400 the first visible item, and exactly 400 the item
 * currently snapped. It returns RecyclerView.NO_POSITION when the layout manager cannot supply
 * scroll vectors or no snap view is found.
 */
package macro.hd.wallpapers.Utilily;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SnapHelperOneByOne extends LinearSnapHelper {
    @Override
    public final int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {

        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return RecyclerView.NO_POSITION;
        }

        final View currentView = findSnapView(layoutManager);

        if (currentView == null) {
            return RecyclerView.NO_POSITION;
        }

        final int currentPosition = layoutManager.getPosition(currentView);

        // The cast requires a LinearLayoutManager, and another ScrollVectorProvider manager would
        // throw ClassCastException here.
        final LinearLayoutManager myLayoutManager = (LinearLayoutManager) layoutManager;
        final int firstItemPos = myLayoutManager.findFirstVisibleItemPosition();
        final int lastItemPos = myLayoutManager.findLastVisibleItemPosition();

        int targetPosition = RecyclerView.NO_POSITION;

        // Example: with items 3 to 5 visible, velocityX 1200 targets 5, while 200 or -800 both
        // target 3.
        if (velocityX > 400) {
            targetPosition = lastItemPos;
        } else if (velocityX < 400) {
            targetPosition = firstItemPos;
        } else {
            targetPosition = currentPosition;
        }

        // The find-visible calls return NO_POSITION when no item is visible, and that value is
        // passed straight back.
        if (targetPosition == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }

        return targetPosition;
    }

    public interface snapPosition {
    }

}
