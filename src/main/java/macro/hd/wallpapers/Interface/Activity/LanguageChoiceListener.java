package macro.hd.wallpapers.Interface.Activity;

import android.content.DialogInterface;

/**
 * Stores the picked index for later use; does not dismiss or save anything.
 */
class LanguageChoiceListener implements DialogInterface.OnClickListener {
    public final MainNavigationActivity activity;

    public LanguageChoiceListener(MainNavigationActivity mainNavigationActivity) {
        this.activity = mainNavigationActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i2) {
        // Indexes other than 0 and 1 leave languageChoice unchanged.
        if (i2 == 0) {
            this.activity.languageChoice = 0;
        } else {
            if (i2 != 1) {
                return;
            }
            this.activity.languageChoice = 1;
        }
    }
}
