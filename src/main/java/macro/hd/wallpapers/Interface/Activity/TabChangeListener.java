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
    public final MainNavigationActivity this$0;

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    public TabChangeListener(MainNavigationActivity mainNavigationActivity) {
        this.this$0 = mainNavigationActivity;
    }

    /**
     * On each tab change, the open sort menu is dismissed and ActivityCallback(1) is passed to
     * runFinishCallback, before the floating button and menu are adjusted.
     */
    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        MainNavigationActivity mainNavigationActivity = this.this$0;
        FloatingActionButton floatingActionButton = (FloatingActionButton) mainNavigationActivity.findViewById(R.id.fab);
        mainNavigationActivity.powerMenu.dismiss();
        ActivityExtensionKt.runFinishCallback(mainNavigationActivity, new ActivityCallback(1));
        // The floating button is shown only on the third tab
        if (tab.getPosition() == 2) {
            floatingActionButton.show();
        } else {
            floatingActionButton.hide();
        }
        int i = tab.getPosition();
        // Tabs 0, 1 and 2 show the tab menu and, once the pager holds its fragments, select in the
        // power menu the position that tab's ParentHomeFragment last stored. Any other index hides
        // the menu.
        if (i == 0) {
            MainNavigationActivity.setTabMenuVisible(mainNavigationActivity, true);
            MainNavigationActivity.ViewPagerAdapter viewPagerAdapter = mainNavigationActivity.pagerAdapter;
            if (viewPagerAdapter != null && viewPagerAdapter.fragments != null) {
                // The fragments list must hold a ParentHomeFragment at this index, or the get or
                // the cast throws and the rest of the tab switch is skipped.
                int i2 = ((ParentHomeFragment) viewPagerAdapter.fragments.get(0)).selectedMenuPosition;
                AbstractPowerMenu abstractPowerMenu = mainNavigationActivity.powerMenu;
                if (abstractPowerMenu != null) {
                    abstractPowerMenu.setSelectedPosition(i2);
                }
            }
        } else {
            if (i != 1) {
                if (i == 2) {
                    MainNavigationActivity.setTabMenuVisible(mainNavigationActivity, true);
                    MainNavigationActivity.ViewPagerAdapter viewPagerAdapter2 = mainNavigationActivity.pagerAdapter;
                    if (viewPagerAdapter2 != null && viewPagerAdapter2.fragments != null) {
                        int i3 = ((ParentHomeFragment) viewPagerAdapter2.fragments.get(2)).selectedMenuPosition;
                        AbstractPowerMenu abstractPowerMenu2 = mainNavigationActivity.powerMenu;
                        if (abstractPowerMenu2 != null) {
                            abstractPowerMenu2.setSelectedPosition(i3);
                        }
                    }
                } else {
                    MainNavigationActivity.setTabMenuVisible(mainNavigationActivity, false);
                }
                return;
            }
            MainNavigationActivity.setTabMenuVisible(mainNavigationActivity, true);
            MainNavigationActivity.ViewPagerAdapter viewPagerAdapter3 = mainNavigationActivity.pagerAdapter;
            // If the pager or its fragment list is not ready yet, tab 1 keeps the menu visible but
            // selects nothing.
            if (viewPagerAdapter3 == null || viewPagerAdapter3.fragments == null) {
                return;
            }
            int i4 = ((ParentHomeFragment) viewPagerAdapter3.fragments.get(1)).selectedMenuPosition;
            AbstractPowerMenu abstractPowerMenu3 = mainNavigationActivity.powerMenu;
            if (abstractPowerMenu3 != null) {
                abstractPowerMenu3.setSelectedPosition(i4);
            }
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
