/*
 * Handles a click on the app icon in the after-call activity by logging a stats event and then
 * either acting as Back or launching this app's entry activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calldorado.stats.StatsReceiver;
import com.calldorado.ui.aftercall.CallerIdActivity;

public final class AppIconClickListener implements View.OnClickListener {

    public final CallerIdActivity activity;

    @Override
    public final void onClick(View view) {
        CallerIdActivity instance = CallerIdActivity.d1;
        activity.getClass();
        StatsReceiver.o(activity, "aftercall_app_icon_click", null);
        // The log line records the current f0 value under the CallerIdActivity tag.
        StringBuilder message = new StringBuilder("isTriggeredFromHost ");
        AdsLogUtil.logBooleanBuilder(message, activity.f0, "CallerIdActivity");
        try {
            // When f0 is set, the click only acts as Back. Otherwise the launcher intent for this
            // package is started with an onAppIconClick extra, and this activity is finished.
            if (activity.f0) {
                activity.onBackPressed();
            } else {
                // Any exception in this block, including a null launch intent, is caught below and
                // only its stack trace is printed, so the click then does nothing more.
                Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
                launchIntent.putExtra("onAppIconClick", true);
                activity.startActivity(launchIntent);
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AppIconClickListener(CallerIdActivity activity) {
        this.activity = activity;
    }
}
