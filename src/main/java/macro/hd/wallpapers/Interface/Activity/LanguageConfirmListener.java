/*
 * OK-button handler of the language dialog. It reads the pick that LanguageChoiceListener left in
 * the main screen's languageChoice and, only when it differs from the stored language, saves it
 * and hands over to LanguageChangeActivity, which applies the locale and opens a fresh main
 * screen. The old main screen is finished after a short delay rather than at once.
 */
package macro.hd.wallpapers.Interface.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import macro.hd.wallpapers.R;

class LanguageConfirmListener implements DialogInterface.OnClickListener {
    public final MainNavigationActivity activity;

    public LanguageConfirmListener(MainNavigationActivity activity) {
        this.activity = activity;
    }

    /**
     * Confirm handler for the language dialog; compares the saved language with languageChoice.
     */
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i2) {
        dialogInterface.dismiss();
        // Both values use the same numbering, 0 or 1, taken from the dialog's item order.
        int language = this.activity.settingStore.getLanguage();
        int pickedLanguage = activity.languageChoice;
        if (language != pickedLanguage) {
            // commit writes synchronously, so the value is stored before the next screen starts.
            this.activity.settingStore.preferences.edit().putInt("language", pickedLanguage).commit();
            // The log tag and text are fixed, whichever language was picked.
            Log.e("language_selection", "English");
            this.activity.startActivity(new Intent(this.activity, LanguageChangeActivity.class));
            // No transition animation, so the handover to LanguageChangeActivity is not seen.
            this.activity.overridePendingTransition(0, 0);
            // This activity is finished 200 ms later on the current thread's looper, after the new
            // screen has been launched.
            new Handler().postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    LanguageConfirmListener.this.activity.finish();
                }
            }, 200L);
            return;
        }
        // Same language as before: nothing is saved, only a short toast is shown.
        Toast.makeText(activity, activity.getResources().getString(R.string.al_set_lang), Toast.LENGTH_SHORT).show();
    }
}
