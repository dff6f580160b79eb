package macro.hd.wallpapers.Interface.Activity;

import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.gms.tasks.OnSuccessListener;

class UpdateResumeListener implements OnSuccessListener<AppUpdateInfo> {
    public final MainNavigationActivity this$0;

    public UpdateResumeListener(MainNavigationActivity mainNavigationActivity) {
        this.this$0 = mainNavigationActivity;
    }

    /**
     * Two independent checks, and both can fire for one result: install status 11 (DOWNLOADED)
     * runs the same completeUpdate/unregisterListener steps as the install listener, and update
     * availability 3 (an update in progress) starts the immediate flow (type 1) again.
     */
    @Override
    public final void onSuccess(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.installStatus() == 11) {
            this.this$0.appUpdateManager.completeUpdate();
            MainNavigationActivity mainNavigationActivity = this.this$0;
            AppUpdateManager appUpdateManager = mainNavigationActivity.appUpdateManager;
            if (appUpdateManager != null && mainNavigationActivity.installStateListener != null) {
                appUpdateManager.unregisterListener(mainNavigationActivity.installStateListener);
            }
        }
        if (appUpdateInfo.updateAvailability() == 3) {
            MainNavigationActivity mainNavigationActivity2 = this.this$0;
            try {
                mainNavigationActivity2.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 1, mainNavigationActivity2, MainNavigationActivity.UPDATE_REQUEST_CODE);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
