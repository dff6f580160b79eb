package macro.hd.wallpapers.Interface.Activity;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Drawer toggle whose two overridden callbacks are empty, so it adds nothing beyond the base class
 * behaviour.
 */
class MainNavigationActivity$2 extends ActionBarDrawerToggle {
    public MainNavigationActivity$2(Activity activity, DrawerLayout drawerLayout) {
        super(activity, drawerLayout);
    }

    @Override // androidx.appcompat.app.ActionBarDrawerToggle
    public final void c(View view) {
    }

    @Override // androidx.appcompat.app.ActionBarDrawerToggle
    public final void d(View view) {
    }
}
