/*
 * Keeps the main screen's floating button and sort menu in step with the TabLayout's selected tab.
 * Every selection first closes the menu and shows the button only on the third tab. For the first
 * three tabs it then shows the tab menu and restores the item that tab's ParentHomeFragment
 * recorded in selectedMenuPosition. The activity's pagerAdapter and powerMenu are read fresh on
 * each event, so the pager can still be building when a tab is selected.
 */
package macro.hd.wallpapers.Interface.Activity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.skydoves.powermenu.AbstractPowerMenu;

import macro.hd.wallpapers.Interface.Fragments.ParentHomeFragment;
import macro.hd.wallpapers.R;
import macro.hd.wallpapers.Utilily.ActivityExtensionKt;
import unnamed.ActivityCallback;

/**
 * Tab listener for the main screen; only onTabSelected does work, the other two callbacks are empty.
 */
class TabChangeListener implements TabLayout.OnTabSelectedListener {
    /**
     * The hosting activity; its pagerAdapter and powerMenu fields are read on each selection, not
     * cached here.
     */
    public final MainNavigationActivity activity;

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    public TabChangeListener(MainNavigationActivity activity) {
        this.activity = activity;
    }

    /**
     * On each tab change, the open sort menu is dismissed and ActivityCallback(1) is passed to
     * runFinishCallback, before the floating button and menu are adjusted.
     */
    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        FloatingActionButton fab = activity.findViewById(R.id.fab);
        activity.powerMenu.dismiss();
        ActivityExtensionKt.runFinishCallback(activity, new ActivityCallback(1));
        // The floating button is shown only on the third tab
        if (tab.getPosition() == 2) {
            fab.show();
        } else {
            fab.hide();
        }
        int position = tab.getPosition();
        // Tabs 0, 1 and 2 show the tab menu and, once the pager holds its fragments, select in the
        // power menu the position that tab's ParentHomeFragment last stored. Any other index hides
        // the menu.
        if (position == 0) {
            MainNavigationActivity.setTabMenuVisible(activity, true);
            MainNavigationActivity.ViewPagerAdapter adapter = activity.pagerAdapter;
            if (adapter != null && adapter.fragments != null) {
                // The fragments list must hold a ParentHomeFragment at this index, or the get or
                // the cast throws and the rest of the tab switch is skipped.
                int selected = ((ParentHomeFragment) adapter.fragments.get(0)).selectedMenuPosition;
                AbstractPowerMenu menu = activity.powerMenu;
                if (menu != null) {
                    menu.setSelectedPosition(selected);
                }
            }
        } else {
            // Example: selecting position 1 hides the button and shows the menu; if
            // fragments.get(1) recorded 3, menu item 3 becomes selected.
            if (position != 1) {
                if (position == 2) {
                    MainNavigationActivity.setTabMenuVisible(activity, true);
                    MainNavigationActivity.ViewPagerAdapter adapter = activity.pagerAdapter;
                    if (adapter != null && adapter.fragments != null) {
                        int selected = ((ParentHomeFragment) adapter.fragments.get(2)).selectedMenuPosition;
                        AbstractPowerMenu menu = activity.powerMenu;
                        if (menu != null) {
                            menu.setSelectedPosition(selected);
                        }
                    }
                } else {
                    MainNavigationActivity.setTabMenuVisible(activity, false);
                }
                // Positions 2 and above end here, while position 1 falls through to the code
                // below, which repeats the position 0 branch for index 1.
                return;
            }
            MainNavigationActivity.setTabMenuVisible(activity, true);
            MainNavigationActivity.ViewPagerAdapter adapter = activity.pagerAdapter;
            // If the pager or its fragment list is not ready yet, tab 1 keeps the menu visible but
            // selects nothing.
            if (adapter == null || adapter.fragments == null) {
                return;
            }
            int selected = ((ParentHomeFragment) adapter.fragments.get(1)).selectedMenuPosition;
            AbstractPowerMenu menu = activity.powerMenu;
            if (menu != null) {
                menu.setSelectedPosition(selected);
            }
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
