/*
 * Records which item of the theme dialog's list was tapped in the activity's selectedOption, where
 * ThemeConfirmListener later reads it; a tap applies nothing by itself.
 */
package macro.hd.wallpapers.Interface.Activity;

import android.content.DialogInterface;

class ThemeChoiceListener implements DialogInterface.OnClickListener {
    /**
     * The activity whose selectedOption holds the pending pick.
     */
    public final MainNavigationActivity activity;

    public ThemeChoiceListener(MainNavigationActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores picks 0, 1 and 2 in selectedOption unchanged. Any other value leaves the previous
     * selection in place.
     */
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (which != 0) {
            if (which != 1) {
                if (which == 2) {
                    activity.selectedOption = 2;
                    return;
                }
                return;
            }
            activity.selectedOption = 1;
            return;
        }
        activity.selectedOption = 0;
    }
}
