/*
 * Click listener bound to one adapter row, with the action picked by a mode fixed at construction.
 * Modes 0 and 1 both pass the row position to the spinner adapter's g member. Any other mode
 * treats the adapter as a menu adapter and forwards the click to the item click listener of its
 * list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.calldorado.ui.debug_dialog_items.waterfall.SpinnerAdapter;
import com.skydoves.powermenu.MenuBaseAdapter;

public final class AdapterClickListener
implements View.OnClickListener {
    public final int mode;
    public final int position;
    public final BaseAdapter adapter;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            default: {
                MenuBaseAdapter menuAdapter = (MenuBaseAdapter)this.adapter;
                AdapterView.OnItemClickListener onItemClickListener = menuAdapter.c.getOnItemClickListener();
                ListView listView = menuAdapter.c;
                // The header count is added because ListView numbers header views before adapter
                // rows. With 1 header, row 2 is reported as position 3, while the item id is still
                // looked up with the unshifted row.
                onItemClickListener.onItemClick(listView, view, listView.getHeaderViewsCount() + this.position, menuAdapter.getItemId(this.position));
                return;
            }
            case 1: {
                ((SpinnerAdapter)this.adapter).g.c(this.position);
                return;
            }
            case 0: 
        }
        ((SpinnerAdapter)this.adapter).g.c(this.position);
    }

    public AdapterClickListener(BaseAdapter baseAdapter, int position, int mode) {
        this.mode = mode;
        this.adapter = baseAdapter;
        this.position = position;
    }
}
