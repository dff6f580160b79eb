/*
 * Handles the buttons of a confirmation dialog. The primary button sends the system an
 * ACTION_DELETE intent for the package named in the activity's packageToUninstall; the secondary
 * button does nothing.
 */
package macro.hd.wallpapers.Interface.Activity;

import android.content.Intent;
import android.net.Uri;

import macro.hd.wallpapers.Utilily.CommonFunctions;

class UninstallOldAppClickListener implements CommonFunctions.DialogOnButtonClickListener {
    public final MainNavigationActivity activity;

    public UninstallOldAppClickListener(MainNavigationActivity activity) {
        this.activity = activity;
    }

    @Override // macro.hd.wallpapers.Utilily.CommonFunctions.DialogOnButtonClickListener
    public final void onSecondaryClick() {
    }

    /**
     * Confirming opens the system uninstall screen for packageToUninstall.
     */
    @Override // macro.hd.wallpapers.Utilily.CommonFunctions.DialogOnButtonClickListener
    public final void onPrimaryClick() {
        // Ask the system to uninstall the given package
        Intent intent = new Intent("android.intent.action.DELETE");
        // The "package:<name>" URI names the app to remove; packageToUninstall is read at click
        // time, not at construction.
        intent.setData(Uri.parse("package:" + activity.packageToUninstall));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        System.err.println("old sdk");
    }
}
