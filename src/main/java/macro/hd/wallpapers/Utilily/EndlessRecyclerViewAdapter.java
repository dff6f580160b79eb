/*
 * Adapter built on RecyclerViewAdapterWrapper that reserves view type 999 for a pending row and
 * creates a PendingViewHolder for it. It also declares an empty RequestToLoadMoreListener
 * interface.
 */
package macro.hd.wallpapers.Utilily;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class EndlessRecyclerViewAdapter extends RecyclerViewAdapterWrapper {
    /**
     * onBindViewHolder and onCreateViewHolder branch on this value, so no other view type the
     * adapter reports may equal 999.
     */
    private static final int VIEW_TYPE_PENDING = 999;

    public interface RequestToLoadMoreListener {
    }

    @Override
    public int getItemCount() {
        throw null;

    }

    @Override
    public int getItemViewType(int position) {
        throw null;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_PENDING) {
            throw null;
        }
        throw null;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType != VIEW_TYPE_PENDING) {
            throw null;
        }
        return new PendingViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(0, viewGroup, false));
    }

    /**
     * Adds nothing to RecyclerView.ViewHolder; it only wraps the inflated pending row.
     */
    public static class PendingViewHolder extends RecyclerView.ViewHolder {
        public PendingViewHolder(View itemView) {
            super(itemView);
        }
    }

}
