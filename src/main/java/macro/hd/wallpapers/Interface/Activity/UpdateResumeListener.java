/*
 * Handles an update check by finishing work left open by an earlier update: a completed download
 * is installed and the install listener is dropped, and an immediate update already in progress is
 * launched again.
 */
package macro.hd.wallpapers.Interface.Activity;

import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

class UpdateResumeListener implements OnSuccessListener<AppUpdateInfo> {
    public final MainNavigationActivity activity;

    public UpdateResumeListener(MainNavigationActivity activity) {
        this.activity = activity;
    }

    /**
     * Two independent checks, and both can fire for one result: install status 11 (DOWNLOADED)
     * runs the same completeUpdate/unregisterListener steps as the install listener, and update
     * availability 3 (an update in progress) starts the immediate flow (type 1) again.
     */
    @Override
    public final void onSuccess(AppUpdateInfo appUpdateInfo) {
        // A finished download reports status 11 here, so it is installed on this check without
        // waiting for an install state event.
        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            activity.appUpdateManager.completeUpdate();
            AppUpdateManager appUpdateManager = activity.appUpdateManager;
            if (appUpdateManager != null && activity.installStateListener != null) {
                appUpdateManager.unregisterListener(activity.installStateListener);
            }
        }
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            try {
                // Uses the same UPDATE_REQUEST_CODE as the first start, so both launches report to
                // the activity under one code.
                activity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, MainNavigationActivity.UPDATE_REQUEST_CODE);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
