/*
 * A dialog button listener that holds no reference to the activity, so a cancelled theme pick
 * never reaches selectedOption.
 */
package macro.hd.wallpapers.Interface.Activity;

import android.content.DialogInterface;

/**
 * Only closes the dialog; no state is read or changed.
 */
class ThemeCancelListener implements DialogInterface.OnClickListener {
    public ThemeCancelListener() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i2) {
        dialogInterface.dismiss();
    }
}
