/*
 * Runs when the theme dialog is confirmed. It compares the pending selectedOption with the mode
 * captured when the dialog was built. If they differ, it writes the theme_system_set flag and a
 * theme mode to settingStore and then restarts the activity. In every branch the preference writes
 * come before restartActivity.
 */
package macro.hd.wallpapers.Interface.Activity;

import android.content.DialogInterface;

import macro.hd.wallpapers.Utilily.CommonFunctions;
import unnamed.GeneralUtils;

/**
 * Applies the theme picked in the dialog (the activity's selectedOption); choice is the mode in
 * effect when the dialog opened.
 */
class ThemeConfirmListener implements DialogInterface.OnClickListener {
    public final MainNavigationActivity activity;
    public final int choice;

    public ThemeConfirmListener(MainNavigationActivity activity, int choice) {
        this.activity = activity;
        this.choice = choice;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i2) {
        dialogInterface.dismiss();
        int picked = activity.selectedOption;
        // Picking the mode already in effect only dismisses the dialog, with no write and no
        // restart.
        if (choice != picked) {
            // Example: the dialog opened with choice 1 and the user picked 0; the flag is cleared,
            // mode 0 is stored and the activity restarts.
            if (picked == 0) {
                GeneralUtils.putBooleanCommit(activity.settingStore.preferences, "theme_system_set", false);
                this.activity.settingStore.setThemeMode(0);
                MainNavigationActivity.restartActivity(this.activity);
                return;
            }
            if (picked == 1) {
                GeneralUtils.putBooleanCommit(activity.settingStore.preferences, "theme_system_set", false);
                this.activity.settingStore.setThemeMode(1);
                MainNavigationActivity.restartActivity(this.activity);
            } else if (picked == 2) {
                // Mode 2 follows the system: the flag is stored as true, and the concrete mode
                // becomes 1 when dark mode is on, else 0.
                activity.settingStore.preferences.edit().putBoolean("theme_system_set", true).commit();
                this.activity.settingStore.setThemeMode(CommonFunctions.isDarkModeEnabled(this.activity) ? 1 : 0);
                MainNavigationActivity.restartActivity(this.activity);
            }
        }
    }
}
