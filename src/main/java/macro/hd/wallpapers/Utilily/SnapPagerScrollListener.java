/*
 * A scroll listener whose onScrolled calls the empty onSnapped hook whenever a layout manager is
 * attached, then sets the public position field to RecyclerView.NO_POSITION. After the first
 * scroll event, position stays -1 until other code assigns it.
 */
package macro.hd.wallpapers.Utilily;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SnapPagerScrollListener extends RecyclerView.OnScrollListener {

    public @interface Type {
    }


    public interface OnChangeListener {
    }


    /**
     * Starts at 0 and becomes NO_POSITION on the first onScrolled call.
     */
    public int position = 0;


    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            onSnapped(dx, dy);
        }

        if (position != RecyclerView.NO_POSITION) {
            if (position != RecyclerView.NO_POSITION) {
                position = RecyclerView.NO_POSITION;
            }

        }
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
    }

    private void onSnapped(int dx, int dy) {
    }

}
