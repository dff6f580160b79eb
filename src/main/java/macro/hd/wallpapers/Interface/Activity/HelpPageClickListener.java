package macro.hd.wallpapers.Interface.Activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Any button starts Termsactivity with the boolean extra "help" set to true; which button was
 * pressed is ignored.
 */
class HelpPageClickListener implements DialogInterface.OnClickListener {
    public final MainNavigationActivity this$0;

    public HelpPageClickListener(MainNavigationActivity mainNavigationActivity) {
        this.this$0 = mainNavigationActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainNavigationActivity mainNavigationActivity = this.this$0;
        Intent intent = new Intent(mainNavigationActivity, Termsactivity.class);
        intent.putExtra("help", true);
        mainNavigationActivity.startActivity(intent);
    }
}
