/*
 * Makes the main screen load its content again from scratch. It reaches the activity through the
 * DelayedReloadRunnable it was given. State is cleared in a fixed order: the activity first, then
 * the application's flag and data, then the cache, and only after that the screen is redrawn.
 */
package macro.hd.wallpapers.Interface.Activity;

import android.view.View;

import java.util.ArrayList;

import macro.hd.wallpapers.WallpapersApplication;

class ReloadRunnable implements Runnable {
    public final DelayedReloadRunnable task;

    public ReloadRunnable(DelayedReloadRunnable task) {
        this.task = task;
    }

    /**
     * Full reload: clears activity state and app data, marks data as not loaded, drops cached
     * items, hides the empty view, redraws and rebuilds the options menu.
     */
    @Override // java.lang.Runnable
    public final void run() {
        MainNavigationActivity activity = task.activity;
        try {
            activity.resetState();
            WallpapersApplication application = WallpapersApplication.instance;
            // dataLoaded is cleared before resetData, so anything that checks it during the reset
            // already sees the data as unloaded.
            application.dataLoaded = false;
            application.resetData();
            // This inner catch keeps a cache failure from stopping the UI refresh below. The outer
            // catch swallows anything else.
            try {
                ArrayList arrayList = application.cachedItems;
                // A null cache is skipped. Otherwise the same list object is emptied in place, so
                // anyone holding a reference to it sees it empty.
                if (arrayList != null) {
                    arrayList.clear();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.emptyView.setVisibility(View.GONE);
            activity.refreshUi();
            // invalidateOptionsMenu makes Android build the options menu again on its next pass.
            activity.invalidateOptionsMenu();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
