package macro.hd.wallpapers.Interface.Activity;

import java.util.ArrayList;

import macro.hd.wallpapers.WallpapersApplication;

class ReloadRunnable implements Runnable {
    public final DelayedReloadRunnable this$1;

    public ReloadRunnable(DelayedReloadRunnable mainNavigationActivity$18) {
        this.this$1 = mainNavigationActivity$18;
    }

    /**
     * Full reload: clears activity state and app data, marks data as not loaded, drops cached
     * items, hides the empty view, redraws and rebuilds the options menu.
     */
    @Override // java.lang.Runnable
    public final void run() {
        MainNavigationActivity mainNavigationActivity = this.this$1.this$0;
        try {
            mainNavigationActivity.resetState();
            WallpapersApplication wallpapersApplication = WallpapersApplication.instance;
            wallpapersApplication.dataLoaded = false;
            wallpapersApplication.resetData();
            WallpapersApplication application = WallpapersApplication.instance;
            // This inner catch keeps a cache failure from stopping the UI refresh below. The outer
            // catch swallows anything else.
            try {
                ArrayList arrayList = application.cachedItems;
                if (arrayList != null) {
                    arrayList.clear();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mainNavigationActivity.emptyView.setVisibility(8);
            mainNavigationActivity.refreshUi();
            mainNavigationActivity.invalidateOptionsMenu();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
