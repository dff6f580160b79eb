package macro.hd.wallpapers.Interface.Activity;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

class UpdateInstallListener implements InstallStateUpdatedListener {
    public final MainNavigationActivity this$0;

    public UpdateInstallListener(MainNavigationActivity mainNavigationActivity) {
        this.this$0 = mainNavigationActivity;
    }

    /**
     * Reacts only when the install status is 11 (DOWNLOADED). completeUpdate() runs before the null
     * check, so appUpdateManager must already be set when this fires.
     */
    @Override
    public final void onStateUpdate(InstallState state) {
        if (state.installStatus() == 11) {
            this.this$0.appUpdateManager.completeUpdate();
            MainNavigationActivity mainNavigationActivity = this.this$0;
            AppUpdateManager appUpdateManager = mainNavigationActivity.appUpdateManager;
            if (appUpdateManager == null || mainNavigationActivity.installStateListener == null) {
                return;
            }
            appUpdateManager.unregisterListener(mainNavigationActivity.installStateListener);
        }
    }
}
