package macro.hd.wallpapers.Interface.Activity;

import android.content.DialogInterface;

/**
 * Dismisses the dialog and does nothing else, whichever button index is passed.
 */
class LiveWallDetailActivity$8 implements DialogInterface.OnClickListener {
    public LiveWallDetailActivity$8() {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
