/*
 * Dialog button handler that dismisses its dialog, whichever button index it receives.
 */
package macro.hd.wallpapers.Interface.Activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
