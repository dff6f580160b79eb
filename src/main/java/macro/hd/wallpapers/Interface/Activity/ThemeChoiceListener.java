package macro.hd.wallpapers.Interface.Activity;

import android.content.DialogInterface;

class ThemeChoiceListener implements DialogInterface.OnClickListener {
    public final MainNavigationActivity this$0;

    public ThemeChoiceListener(MainNavigationActivity mainNavigationActivity) {
        this.this$0 = mainNavigationActivity;
    }

    /**
     * Stores picks 0, 1 and 2 in selectedOption unchanged. Any other value leaves the previous
     * selection in place.
     */
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainNavigationActivity mainNavigationActivity = this.this$0;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    mainNavigationActivity.selectedOption = 2;
                    return;
                }
                return;
            }
            mainNavigationActivity.selectedOption = 1;
            return;
        }
        mainNavigationActivity.selectedOption = 0;
    }
}
