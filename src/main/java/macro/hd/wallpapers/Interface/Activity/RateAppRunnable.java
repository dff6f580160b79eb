/*
 * Shows a rating prompt for the main screen at a later point and records the moment it was shown.
 * run first checks that the activity is not finishing, then asks remote config which prompt to
 * use, and only then stores the given date string under RATE_APP_DATE.
 */
package macro.hd.wallpapers.Interface.Activity;

import macro.hd.wallpapers.DB.SettingStore;
import macro.hd.wallpapers.WallpapersApplication;

/**
 * Deferred rating prompt; it is skipped if the activity is already finishing.
 */
class RateAppRunnable implements Runnable {
    public final MainNavigationActivity activity;
    public final String dateString;
    public final SettingStore settingStore;

    /**
     * dateString is stored exactly as given, so its format is whatever the caller built.
     */
    public RateAppRunnable(MainNavigationActivity activity, SettingStore settingStore, String dateString) {
        this.activity = activity;
        this.settingStore = settingStore;
        this.dateString = dateString;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            if (!this.activity.isFinishing()) {
                // Remote config picks between the in-app review flow and the app's own rating
                // dialog.
                if (!WallpapersApplication.getRemoteConfig().isInAppRating()) {
                    // The dialog is shown by the application object but is hosted by this
                    // activity.
                    WallpapersApplication.instance.showRatingDialog(this.activity);
                } else {
                    // The review flow's task result goes to BillingResponseHandler, which is
                    // handed this runnable.
                    activity.reviewManager.requestReviewFlow().addOnCompleteListener(new BillingResponseHandler(this));
                }
                // The date is recorded once either prompt is requested, not when the user answers.
                // An exception before this line leaves it unsaved.
                this.settingStore.preferences.edit().putString("RATE_APP_DATE", this.dateString).commit();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
