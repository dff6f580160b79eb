package unnamed;

import android.app.role.RoleManager;
import android.os.Build;
import android.view.View;

import com.calldorado.configs.IoZ;
import com.calldorado.ui.settings.SettingsActivity;
import com.calldorado.util.SnackbarUtil;

public final class SettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt < 29) {
                    int ignored = SettingsActivity.y1;
                    activity.I();
                } else {
                    SettingsActivity settingsActivity = activity;
                    RoleManager systemService = settingsActivity.z.getSystemService(RoleManager.class);
                    // If the role is not available, the click does nothing.
                    if (RoleHelper.isRoleAvailable(systemService)) {
                        if (RoleHelper.isRoleHeld(systemService)) {
                            activity.I();
                        } else {
                            // The outcome of this request comes back to the activity's
                            // onActivityResult under code 1988.
                            activity.startActivityForResult(RoleHelper.createRequestRoleIntent(systemService), 1988);
                        }
                    }
                }
                return;
            default:
                SettingsActivity settings = activity;
                int clickCount = settings.w1;
                // Only a count of exactly 2 toggles. A count of 1, 3 or more just gets cleared
                // below, and this method reads the counter but never raises it.
                if (clickCount > 0) {
                    if (clickCount == 2) {
                        // Toggles the debug setting and every log switch with it
                        IoZ config = settings.n.a.d();
                        // The new value is the inverse of the stored flag: for example, false
                        // becomes true, and all five log levels switch on with it.
                        boolean enabled = !settings.n.a.d().e();
                        config.d = enabled;
                        AppLog.getInstance(settings).getClass();
                        AppLog.debugEnabled = enabled;
                        AppLog.infoEnabled = enabled;
                        AppLog.warnEnabled = enabled;
                        AppLog.errorEnabled = enabled;
                        AppLog.verboseEnabled = enabled;
                        // The new value goes to config.c under the cfgQWCB key before H runs and
                        // the snackbar reads the flag back for display.
                        config.c("cfgQWCB", enabled, false, true);
                        settings.H();
                        SnackbarUtil.d(settings, settings.T, "" + settings.n.a.d().e());
                    }
                }
                activity.w1 = 0;
                return;
        }
    }
}
