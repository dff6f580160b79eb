/*
 * Positive-button handler of the help dialog built in MainNavigationActivity; the activity it
 * holds is both the Intent's source context and the one that starts the terms screen.
 */
package macro.hd.wallpapers.Interface.Activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Any button starts Termsactivity with the boolean extra "help" set to true; which button was
 * pressed is ignored.
 */
class HelpPageClickListener implements DialogInterface.OnClickListener {
    public final MainNavigationActivity activity;

    public HelpPageClickListener(MainNavigationActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(activity, Termsactivity.class);
        // The drawer's privacy item starts the same screen with the "privacy" extra instead of
        // this one.
        intent.putExtra("help", true);
        activity.startActivity(intent);
    }
}
