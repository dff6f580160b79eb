/*
 * Single-choice handler of the language dialog; it writes the pick into the main screen's
 * languageChoice, which LanguageConfirmListener compares with the saved language when OK is
 * pressed.
 */
package macro.hd.wallpapers.Interface.Activity;

import android.content.DialogInterface;

/**
 * Stores the picked index for later use; does not dismiss or save anything.
 */
class LanguageChoiceListener implements DialogInterface.OnClickListener {
    public final MainNavigationActivity activity;

    public LanguageChoiceListener(MainNavigationActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Indexes other than 0 and 1 leave languageChoice unchanged.
        if (which == 0) {
            // Index 0 maps to 0 and index 1 to 1, following the order of the dialog's items.
            this.activity.languageChoice = 0;
        } else {
            if (which != 1) {
                return;
            }
            this.activity.languageChoice = 1;
        }
    }
}
