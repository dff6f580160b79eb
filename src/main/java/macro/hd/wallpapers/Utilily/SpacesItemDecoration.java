/*
 * Adds the same spacing, in pixels, to all four sides of each RecyclerView item.
 */
package macro.hd.wallpapers.Utilily;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    public SpacesItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        // Neighbouring items each add their own offset, so the gap between two items is twice the
        // spacing while list edges get it once; spacing 8 gives 16 between items.
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
        outRect.top = spacing;
    }
}
