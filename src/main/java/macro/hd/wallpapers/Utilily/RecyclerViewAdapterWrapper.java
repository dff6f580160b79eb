/*
 * Implements a RecyclerView adapter that reports zero items and routes every per-view callback
 * through one gate, shouldShowAdAtPosition. The recycle, recycle-failure, attach and detach
 * callbacks read the holder's adapter position and forward to the base adapter only when the gate
 * matches. getItemViewType and getItemId consult the same gate. The gate returns false for each
 * position, so view types resolve to 0 and those callbacks return without reaching super. Observer
 * registration passes straight to the base adapter, and the final modifiers stop subclasses from
 * replacing these hooks.
 */
package macro.hd.wallpapers.Utilily;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewAdapterWrapper extends RecyclerView.Adapter {

    /**
     * View type reported for positions the gate marks, kept apart from the 0 used for every other
     * row.
     */
    private static final int AD_TYPE = 99;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final @NonNull ViewGroup parent, final int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(final @NonNull RecyclerView.ViewHolder holder, final int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public final void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {

        super.registerAdapterDataObserver(observer);
    }

    @Override
    public final void unregisterAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
    }

    @Override
    public final void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // getAdapterPosition can return RecyclerView.NO_POSITION (-1) for a holder already removed
        // from the data, and the gate receives that value unchanged.
        int position = holder.getAdapterPosition();
        if (shouldShowAdAtPosition(position)) {
            super.onViewRecycled(holder);
        }
    }

    @Override
    public final boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (shouldShowAdAtPosition(position)) {
            return super.onFailedToRecycleView(holder);
        }
        // Returning false when the gate does not match tells RecyclerView not to reuse the view,
        // so it is dropped instead of recycled.
        return false;
    }

    @Override
    public final void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (shouldShowAdAtPosition(position)) {
            super.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (shouldShowAdAtPosition(position)) {
            super.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (shouldShowAdAtPosition(position)) {
            return AD_TYPE;
        }
        return 0;
    }

    /**
     * Returns false for every position, so each caller takes its non-ad path.
     */
    private boolean shouldShowAdAtPosition(int position) {
        return false;
    }

    @Override
    public final void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
    }

    @Override
    public final void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
    }

    /**
     * Ignores the requested flag, so hasStableIds keeps the base adapter's value and callers
     * cannot switch it on.
     */
    @Override
    public final void setHasStableIds(boolean hasStableIds) {
    }

    @Override
    public final long getItemId(int position) {
        // Both branches return RecyclerView.NO_ID, so every position reports no stable id.
        long nativeAdItemId = RecyclerView.NO_ID;
        if (shouldShowAdAtPosition(position)) {
            return nativeAdItemId;
        }
        return nativeAdItemId;
    }
}
