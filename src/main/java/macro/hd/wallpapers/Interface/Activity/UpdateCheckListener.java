/*
 * Handles the result of a Play in-app update check for MainNavigationActivity. When an update is
 * available, it starts the flexible flow with the activity's installStateListener registered for
 * install state changes. When flexible is not allowed, it falls back to the immediate flow. Both
 * flows report back to the activity under UPDATE_REQUEST_CODE, and appUpdateManager must already
 * be set on the activity when this runs.
 */
package macro.hd.wallpapers.Interface.Activity;

import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

class UpdateCheckListener implements OnSuccessListener<AppUpdateInfo> {
    public final MainNavigationActivity activity;

    public UpdateCheckListener(MainNavigationActivity activity) {
        this.activity = activity;
    }

    /**
     * Acts only when an update is available (2). The flexible flow (type 0) is tried first, and the
     * immediate one (type 1) only when the flexible one is not allowed.
     */
    @Override
    public final void onSuccess(AppUpdateInfo appUpdateInfo) {
        // Any other availability, such as none or an update already in progress, is ignored here;
        // UpdateResumeListener handles the in-progress case.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            // Starts true and is cleared only when the immediate type is not allowed; when neither
            // type is allowed, nothing starts.
            boolean immediateAllowed = true;
            boolean flexibleAllowed = appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build());
            if (flexibleAllowed) {
                // The listener is registered before the flow starts. If starting fails, it is
                // unregistered, unless either field is null.
                activity.appUpdateManager.registerListener(activity.installStateListener);
                try {
                    activity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, activity, MainNavigationActivity.UPDATE_REQUEST_CODE);
                    // Returning here means the immediate flow is never tried once the flexible one
                    // has started.
                    return;
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                    AppUpdateManager appUpdateManager = activity.appUpdateManager;
                    if (appUpdateManager == null || activity.installStateListener == null) {
                        return;
                    }
                    appUpdateManager.unregisterListener(activity.installStateListener);
                    return;
                }
            }
            // The immediate fallback registers no listener, and a failure to start it is only
            // logged.
            if (!appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build())) {
                immediateAllowed = false;
            }
            if (immediateAllowed) {
                try {
                    activity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, MainNavigationActivity.UPDATE_REQUEST_CODE);
                } catch (IntentSender.SendIntentException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
}
