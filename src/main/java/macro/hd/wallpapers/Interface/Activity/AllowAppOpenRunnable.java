/*
 * Sets the shared application's app-open-allowed flag to true whenever this task runs.
 */
package macro.hd.wallpapers.Interface.Activity;

import macro.hd.wallpapers.WallpapersApplication;

class AllowAppOpenRunnable implements Runnable {
    public AllowAppOpenRunnable() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        WallpapersApplication.instance.setAppOpenAllowed(true);
    }
}
