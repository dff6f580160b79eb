/*
 * Listens for install state changes. Once a download has finished, it asks the AppUpdateManager to
 * install it and then unregisters the activity's installStateListener.
 */
package macro.hd.wallpapers.Interface.Activity;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

class UpdateInstallListener implements InstallStateUpdatedListener {
    public final MainNavigationActivity activity;

    public UpdateInstallListener(MainNavigationActivity activity) {
        this.activity = activity;
    }

    /**
     * Reacts only when the install status is 11 (DOWNLOADED). completeUpdate() runs before the null
     * check, so appUpdateManager must already be set when this fires.
     */
    @Override
    public final void onStateUpdate(InstallState state) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            activity.appUpdateManager.completeUpdate();
            AppUpdateManager appUpdateManager = activity.appUpdateManager;
            if (appUpdateManager == null || activity.installStateListener == null) {
                return;
            }
            // After this unregister, the activity's listener receives no further state changes;
            // any status other than DOWNLOADED keeps it registered.
            appUpdateManager.unregisterListener(activity.installStateListener);
        }
    }
}
