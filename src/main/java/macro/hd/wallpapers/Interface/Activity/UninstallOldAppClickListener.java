package macro.hd.wallpapers.Interface.Activity;

import android.content.Intent;
import android.net.Uri;

import macro.hd.wallpapers.Utilily.CommonFunctions;

class UninstallOldAppClickListener implements CommonFunctions.DialogOnButtonClickListener {
    public final MainNavigationActivity this$0;

    public UninstallOldAppClickListener(MainNavigationActivity mainNavigationActivity) {
        this.this$0 = mainNavigationActivity;
    }

    @Override // macro.hd.wallpapers.Utilily.CommonFunctions.DialogOnButtonClickListener
    public final void onSecondaryClick() {
    }

    /**
     * Confirming opens the system uninstall screen for packageToUninstall.
     */
    @Override // macro.hd.wallpapers.Utilily.CommonFunctions.DialogOnButtonClickListener
    public final void onPrimaryClick() {
        MainNavigationActivity mainNavigationActivity = this.this$0;
        String packageName = mainNavigationActivity.packageToUninstall;
        // Ask the system to uninstall the given package
        Intent intent = new Intent("android.intent.action.DELETE");
        intent.setData(Uri.parse("package:" + packageName));
        intent.setFlags(268435456);
        mainNavigationActivity.startActivity(intent);
        System.err.println("old sdk");
    }
}
