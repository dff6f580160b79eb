/*
 * Handles popup-menu choices by reading the chosen item's title as milliseconds, so each title
 * must be a plain decimal number such as "500".
 */
package macro.hd.wallpapers.Utilily;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

class DiscreteScrollViewOptionsMenuListener implements PopupMenu.OnMenuItemClickListener {
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        final int transitionTimeMs = Integer.parseInt(String.valueOf(item.getTitle()));
        throw null;
    }

}
