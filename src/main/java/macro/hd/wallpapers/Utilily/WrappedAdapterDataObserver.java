/*
 * Once registered with a RecyclerView adapter, this observer receives every change notification
 * and acts on none of them. Its methods are final, so a subclass cannot add behaviour to these
 * callbacks. Being package-private, it is usable only inside this package.
 */
package macro.hd.wallpapers.Utilily;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Every callback is empty, so inserts, removals, moves and changes reported here have no effect.
 */
class WrappedAdapterDataObserver extends RecyclerView.AdapterDataObserver {

    @Override
    public final void onItemRangeChanged(final int positionStart, final int itemCount) {
    }

    @Override
    public final void onChanged() {
    }

    @Override
    public final void onItemRangeInserted(final int positionStart, final int itemCount) {
    }

    @Override
    public final void onItemRangeRemoved(final int positionStart, final int itemCount) {
    }

    @Override
    public final void onItemRangeMoved(final int fromPosition, final int toPosition, final int itemCount) {
    }
}
