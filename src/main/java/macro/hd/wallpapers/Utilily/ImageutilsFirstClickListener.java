/*
 * Package-private dialog click listener whose onClick receives the dialog and the tapped item's
 * index.
 */
package macro.hd.wallpapers.Utilily;

import android.content.DialogInterface;

class ImageutilsFirstClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int pos) {
        throw null;
    }
}
