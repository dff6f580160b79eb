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

    public ThemeConfirmListener(MainNavigationActivity mainNavigationActivity, int i2) {
        this.activity = mainNavigationActivity;
        this.choice = i2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i2) {
        dialogInterface.dismiss();
        int i22 = this.choice;
        MainNavigationActivity mainNavigationActivity = this.activity;
        int i3 = mainNavigationActivity.selectedOption;
        // Picking the mode already in effect only dismisses the dialog, with no write and no
        // restart.
        if (i22 != i3) {
            if (i3 == 0) {
                GeneralUtils.putBooleanCommit(mainNavigationActivity.settingStore.preferences, "theme_system_set", false);
                this.activity.settingStore.setThemeMode(0);
                MainNavigationActivity.restartActivity(this.activity);
                return;
            }
            if (i3 == 1) {
                GeneralUtils.putBooleanCommit(mainNavigationActivity.settingStore.preferences, "theme_system_set", false);
                this.activity.settingStore.setThemeMode(1);
                MainNavigationActivity.restartActivity(this.activity);
            } else if (i3 == 2) {
                // Mode 2 follows the system: the flag is stored as true, and the concrete mode
                // becomes 1 when dark mode is on, else 0.
                mainNavigationActivity.settingStore.preferences.edit().putBoolean("theme_system_set", true).commit();
                int i4 = CommonFunctions.isDarkModeEnabled(this.activity) ? 1 : 0;
                this.activity.settingStore.setThemeMode(i4);
                MainNavigationActivity.restartActivity(this.activity);
            }
        }
    }
}
