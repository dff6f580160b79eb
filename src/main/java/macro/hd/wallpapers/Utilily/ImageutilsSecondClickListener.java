/*
 * Package-private dialog click listener with a no-argument constructor; onClick receives the
 * dialog and the tapped item's index.
 */
package macro.hd.wallpapers.Utilily;

import android.content.DialogInterface;

class ImageutilsSecondClickListener implements DialogInterface.OnClickListener {
    public ImageutilsSecondClickListener() {
        throw null;
    }

    @Override
    public void onClick(DialogInterface dialog, int pos) {
        throw null;
    }
}
