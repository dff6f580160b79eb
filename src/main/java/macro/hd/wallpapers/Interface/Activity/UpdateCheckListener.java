package macro.hd.wallpapers.Interface.Activity;

import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.gms.tasks.OnSuccessListener;

class UpdateCheckListener implements OnSuccessListener<AppUpdateInfo> {
    public final MainNavigationActivity this$0;

    public UpdateCheckListener(MainNavigationActivity mainNavigationActivity) {
        this.this$0 = mainNavigationActivity;
    }

    /**
     * Acts only when an update is available (2). The flexible flow (type 0) is tried first, and the
     * immediate one (type 1) only when the flexible one is not allowed.
     */
    @Override
    public final void onSuccess(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == 2) {
            boolean z = true;
            boolean z2 = appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(0).build());
            MainNavigationActivity mainNavigationActivity = this.this$0;
            if (z2) {
                // The listener is registered before the flow starts. If starting fails, it is
                // unregistered, unless either field is null.
                mainNavigationActivity.appUpdateManager.registerListener(mainNavigationActivity.installStateListener);
                try {
                    mainNavigationActivity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 0, mainNavigationActivity, MainNavigationActivity.UPDATE_REQUEST_CODE);
                    return;
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                    MainNavigationActivity mainNavigationActivity2 = this.this$0;
                    AppUpdateManager appUpdateManager = mainNavigationActivity2.appUpdateManager;
                    if (appUpdateManager == null || mainNavigationActivity2.installStateListener == null) {
                        return;
                    }
                    appUpdateManager.unregisterListener(mainNavigationActivity2.installStateListener);
                    return;
                }
            }
            // The immediate fallback registers no listener, and a failure to start it is only
            // logged.
            if (!appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(1).build())) {
                z = false;
            }
            if (z) {
                MainNavigationActivity mainNavigationActivity3 = this.this$0;
                try {
                    mainNavigationActivity3.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 1, mainNavigationActivity3, MainNavigationActivity.UPDATE_REQUEST_CODE);
                } catch (IntentSender.SendIntentException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
}
