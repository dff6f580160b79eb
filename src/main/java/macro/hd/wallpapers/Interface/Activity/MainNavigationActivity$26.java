package macro.hd.wallpapers.Interface.Activity;

import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.tasks.OnSuccessListener;

class MainNavigationActivity$26 implements OnSuccessListener {
    public final MainNavigationActivity this$0;

    public MainNavigationActivity$26(MainNavigationActivity mainNavigationActivity) {
        this.this$0 = mainNavigationActivity;
    }

    /**
     * Two independent checks, and both can fire for one result: b equal to 11 runs the same
     * b()/e() steps as the install listener, and a equal to 3 starts the flow again with option 1.
     */
    @Override
    public final void onSuccess(Object obj) {
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) obj;
        if (appUpdateInfo.b == 11) {
            this.this$0.appUpdateManager.b();
            MainNavigationActivity mainNavigationActivity = this.this$0;
            AppUpdateManager appUpdateManager = mainNavigationActivity.appUpdateManager;
            if (appUpdateManager != null && mainNavigationActivity.installStateListener != null) {
                appUpdateManager.e(mainNavigationActivity.installStateListener);
            }
        }
        if (appUpdateInfo.a == 3) {
            MainNavigationActivity mainNavigationActivity2 = this.this$0;
            try {
                mainNavigationActivity2.appUpdateManager.a(appUpdateInfo, 1, mainNavigationActivity2);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
