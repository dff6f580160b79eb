/*
 * Links the main screen's toolbar home button to its DrawerLayout: MainNavigationActivity adds it
 * as a drawer listener, calls syncState and routes options-item clicks through it, so the
 * hamburger icon opens and closes the drawer.
 */
package macro.hd.wallpapers.Interface.Activity;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import macro.hd.wallpapers.R;

/**
 * Drawer toggle of the main screen; its drawer opened and closed callbacks are left empty.
 */
class MainDrawerToggle extends ActionBarDrawerToggle {
    public MainDrawerToggle(Activity activity, DrawerLayout drawerLayout) {
        super(activity, drawerLayout, R.string.drawer_open, R.string.drawer_close);
    }

    @Override // androidx.appcompat.app.ActionBarDrawerToggle
    public final void onDrawerClosed(View view) {
    }

    @Override // androidx.appcompat.app.ActionBarDrawerToggle
    public final void onDrawerOpened(View view) {
    }
}
