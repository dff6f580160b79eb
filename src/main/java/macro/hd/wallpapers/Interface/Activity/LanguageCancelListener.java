/*
 * Cancel-button handler of the language dialog; because nothing is saved, the pick left in
 * languageChoice is overwritten when the dialog next opens.
 */
package macro.hd.wallpapers.Interface.Activity;

import android.content.DialogInterface;

/**
 * Only closes the dialog; no state is read or changed.
 */
class LanguageCancelListener implements DialogInterface.OnClickListener {
    public LanguageCancelListener() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i2) {
        dialogInterface.dismiss();
    }
}
