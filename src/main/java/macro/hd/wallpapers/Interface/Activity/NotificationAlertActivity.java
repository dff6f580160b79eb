/*
 * Entry point for notification taps. It chooses MainNavigationActivity when the app is running and
 * SplashActivity otherwise, and copies the "bundle" extra onto that intent. It logs an open event
 * by payload type, starts the target and finishes itself.
 */
package macro.hd.wallpapers.Interface.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import macro.hd.wallpapers.Utilily.EventManager;
import macro.hd.wallpapers.WallpapersApplication;

public class NotificationAlertActivity extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent;
        if (WallpapersApplication.isAppRunning) {
            intent = new Intent(this, MainNavigationActivity.class);
            // With SINGLE_TOP and CLEAR_TOP, a running instance is reused and any activities above
            // it are cleared.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        // With no extras at all, the generic event is logged. If there are extras but no "bundle",
        // or the bundle has neither key, no event is logged. "post" takes precedence over
        // "category".
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundleExtra = getIntent().getBundleExtra("bundle");
            if (bundleExtra != null) {
                intent.putExtras(bundleExtra);
                if (bundleExtra.containsKey("post")) {
                    EventManager.logEvent("Push Notification", "Image Push Notification", "Open");
                } else if (bundleExtra.containsKey("category")) {
                    EventManager.logEvent("Push Notification", "Category Push", "Open");
                }
            }
        } else {
            EventManager.logEvent("Push Notification", "Push Notification", "Open");
        }
        startActivity(intent);
        // Finishing right away keeps this activity out of the back stack.
        finish();
    }
}
