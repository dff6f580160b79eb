/*
 * Runnable that shows a PowerMenu popup in one of eight placements relative to an anchor view,
 * chosen by kind. For kinds 0 to 7, target is cast to AbstractPowerMenu and view to View, and the
 * menu's popup window g is shown. Kind 8 instead passes an InMobi Omid config, a view object and
 * the two offsets to ca.a. The placement math reads the anchor's measured size, so the anchor must
 * already be measured when run executes, or widths and heights count as 0.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.inmobi.commons.core.configs.AdConfig;
import com.skydoves.powermenu.AbstractPowerMenu;
import com.skydoves.powermenu.MenuBaseAdapter;

public final class PopupShowRunnable implements Runnable {

    public final int kind;

    public final int xOffset;

    public final int yOffset;

    public final Object target;

    public final Object view;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AbstractPowerMenu abstractPowerMenu = (AbstractPowerMenu) target;
                View view = (View) this.view;
                // Gravity 17 is Gravity.CENTER, so the offsets move the popup away from the centre
                // of the window that holds the view.
                abstractPowerMenu.g.showAtLocation(view, 17, xOffset, yOffset);
                return;
            case 1:
                AbstractPowerMenu abstractPowerMenu2 = (AbstractPowerMenu) target;
                View view2 = (View) this.view;
                PopupWindow popupWindow = abstractPowerMenu2.g;
                int measuredWidth = (view2.getMeasuredWidth() / 2) + xOffset;
                // Centres the popup horizontally past the anchor. Example: anchor width 200,
                // xOffset 10 and c() of 300 give x = 100 + 10 + 150 = 260, and y is yOffset minus
                // n.
                popupWindow.showAsDropDown(view2, measuredWidth + (abstractPowerMenu2.c() / 2), yOffset - abstractPowerMenu2.n);
                return;
            case 2:
                AbstractPowerMenu abstractPowerMenu3 = (AbstractPowerMenu) target;
                View view3 = (View) this.view;
                PopupWindow popupWindow2 = abstractPowerMenu3.g;
                // Gravity 0 means no gravity, so the offsets are used as raw window coordinates.
                popupWindow2.showAtLocation(view3, 0, xOffset, yOffset);
                return;
            case 3:
                AbstractPowerMenu abstractPowerMenu4 = (AbstractPowerMenu) target;
                View view4 = (View) this.view;
                PopupWindow popupWindow3 = abstractPowerMenu4.g;
                // Plain drop-down below the anchor, shifted only by the offsets.
                popupWindow3.showAsDropDown(view4, xOffset, yOffset);
                return;
            case 4:
                AbstractPowerMenu abstractPowerMenu5 = (AbstractPowerMenu) target;
                View view5 = (View) this.view;
                PopupWindow popupWindow4 = abstractPowerMenu5.g;
                int measuredWidth2 = (view5.getMeasuredWidth() / 2) + xOffset;
                // Uses the same x as kind 1 but raises the popup by the anchor's full height. For
                // example, height 80 and yOffset 0 give y = -80, so the popup's top lines up with
                // the anchor's top.
                popupWindow4.showAsDropDown(view5, measuredWidth2 + (abstractPowerMenu5.c() / 2), yOffset - view5.getMeasuredHeight());
                return;
            case 5:
                AbstractPowerMenu abstractPowerMenu6 = (AbstractPowerMenu) target;
                View view6 = (View) this.view;
                PopupWindow popupWindow5 = abstractPowerMenu6.g;
                // Shows the popup below the anchor at xOffset, raised by n.
                popupWindow5.showAsDropDown(view6, xOffset, yOffset - abstractPowerMenu6.n);
                return;
            case 6:
                AbstractPowerMenu abstractPowerMenu7 = (AbstractPowerMenu) target;
                View view7 = (View) this.view;
                PopupWindow popupWindow6 = abstractPowerMenu7.g;
                // Raises the popup by the anchor's height so its top lines up with the anchor's
                // top.
                popupWindow6.showAsDropDown(view7, xOffset, yOffset - view7.getMeasuredHeight());
                return;
            case 7:
                AbstractPowerMenu abstractPowerMenu8 = (AbstractPowerMenu) target;
                View view8 = (View) this.view;
                PopupWindow popupWindow7 = abstractPowerMenu8.g;
                // Centres the popup on the anchor horizontally: x = xOffset + width/2 - c()/2. For
                // example, 10 + 100 - 150 = -40 for width 200 and c() of 300.
                int measuredWidth3 = ((xOffset + (view8.getMeasuredWidth() / 2)) - (abstractPowerMenu8.c() / 2));
                // Moves y up to the anchor's middle, and half of the content height is subtracted
                // from it when showing.
                int measuredHeight = yOffset - (view8.getMeasuredHeight() / 2);
                int contentHeight = abstractPowerMenu8.g.getContentView().getHeight();
                if (contentHeight == 0) {
                    // Content not laid out yet: measure every menu item to size the list.
                    int totalHeight = 0;
                    int position = 0;
                    while (true) {
                        MenuBaseAdapter adapter = abstractPowerMenu8.k;
                        if (position >= adapter.getCount()) break;

                        ListView listView = abstractPowerMenu8.k.c;
                        // Passing null offers no recycled view to the adapter. A spec of mode 0 is
                        // UNSPECIFIED, so each row is measured at its natural height.
                        View view9 = adapter.getView(position, null, listView);
                        view9.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
                        totalHeight += view9.getMeasuredHeight();
                        position++;
                    }
                    ListView listView1 = abstractPowerMenu8.k.c;
                    int dividerHeight = listView1.getDividerHeight();
                    int count = abstractPowerMenu8.k.getCount() - 1;
                    // Dividers sit only between rows, hence count minus 1. For example, 3 rows of
                    // 48 with divider 2 give 144 + 4 = 148, and with no rows the result is minus
                    // one divider.
                    int i11 = totalHeight + (count * dividerHeight);
                    ViewGroup.LayoutParams layoutParams = listView1.getLayoutParams();
                    layoutParams.height = i11;
                    // Fixes the list to the summed height so later layout keeps the size used for
                    // centring.
                    listView1.setLayoutParams(layoutParams);
                    // n is added to the list height to give the content height that is halved for
                    // vertical centring.
                    contentHeight = i11 + abstractPowerMenu8.n;
                }
                popupWindow7.showAsDropDown(view8, measuredWidth3, measuredHeight - (contentHeight / 2));
                return;
        }
        // Reached for kind 8, the only kind the shown constructor sets, and for any kind above 7.
        com.inmobi.media.ca.a((AdConfig.OmidConfig) target, xOffset, (com.inmobi.media.s9) this.view, yOffset);
    }

    /**
     * Sets kind 8 and stores the config as target and the s9 object as view.
     */
    public PopupShowRunnable(AdConfig.OmidConfig config, int xOffset, com.inmobi.media.s9 view, int yOffset) {
        kind = 8;
        target = config;
        this.xOffset = xOffset;
        this.view = view;
        this.yOffset = yOffset;
    }
}
