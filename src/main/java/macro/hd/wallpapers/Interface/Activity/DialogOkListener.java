/*
 * Click listener that dismisses its dialog whatever the button pressed, ignoring the index passed
 * in.
 */
package macro.hd.wallpapers.Interface.Activity;

import android.content.DialogInterface;

class DialogOkListener implements DialogInterface.OnClickListener {
    public DialogOkListener() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i2) {
        dialogInterface.dismiss();
    }
}
