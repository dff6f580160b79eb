package macro.hd.wallpapers.Interface.Activity;

import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.tasks.OnSuccessListener;

class MainNavigationActivity$25 implements OnSuccessListener {
    public final MainNavigationActivity this$0;

    public MainNavigationActivity$25(MainNavigationActivity mainNavigationActivity) {
        this.this$0 = mainNavigationActivity;
    }

    /**
     * Acts only when field a is 2. Option 0 is tried first, and option 1 only when option 0 yields
     * nothing.
     */
    @Override
    public final void onSuccess(Object obj) {
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) obj;
        if (appUpdateInfo.a == 2) {
            boolean z = true;
            boolean z2 = appUpdateInfo.a(AppUpdateOptions.c(0).a()) != null;
            MainNavigationActivity mainNavigationActivity = this.this$0;
            if (z2) {
                // The listener is passed to d before the flow starts. If starting fails, it is
                // handed to e, unless either field is null.
                mainNavigationActivity.appUpdateManager.d(mainNavigationActivity.installStateListener);
                try {
                    mainNavigationActivity.appUpdateManager.a(appUpdateInfo, 0, mainNavigationActivity);
                    return;
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                    MainNavigationActivity mainNavigationActivity2 = this.this$0;
                    AppUpdateManager appUpdateManager = mainNavigationActivity2.appUpdateManager;
                    if (appUpdateManager == null || mainNavigationActivity2.installStateListener == null) {
                        return;
                    }
                    appUpdateManager.e(mainNavigationActivity2.installStateListener);
                    return;
                }
            }
            // The fallback with option 1 registers no listener, and a failure to start it is only
            // logged.
            if (appUpdateInfo.a(AppUpdateOptions.c(1).a()) == null) {
                z = false;
            }
            if (z) {
                MainNavigationActivity mainNavigationActivity3 = this.this$0;
                try {
                    mainNavigationActivity3.appUpdateManager.a(appUpdateInfo, 1, mainNavigationActivity3);
                } catch (IntentSender.SendIntentException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
}
