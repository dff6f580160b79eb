/*
 * Stateless button handler for any dialog whose button should only close it; instances hold
 * nothing, so they can be shared.
 */
package macro.hd.wallpapers.Interface.Activity;

import android.content.DialogInterface;

/**
 * Dismisses the dialog and does nothing else, whichever button index is passed.
 */
class LiveWallDismissListener implements DialogInterface.OnClickListener {
    public LiveWallDismissListener() {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
