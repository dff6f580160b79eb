package macro.hd.wallpapers.Interface.Activity;

import macro.hd.wallpapers.WallpapersApplication;

/**
 * Sets the app-open flag back to true. WallpapersApplication.instance must already exist.
 */
class MainNavigationActivity$9 implements Runnable {
    public MainNavigationActivity$9() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        WallpapersApplication.instance.setAppOpenAllowed(true);
    }
}
