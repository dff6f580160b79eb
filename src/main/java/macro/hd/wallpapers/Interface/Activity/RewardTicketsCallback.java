/*
 * Grants a daily golden-ticket reward once a rewarded action completes, invoked through the Kotlin
 * Function0 interface. It pushes the next allowed reward time one day ahead in the activity's
 * settings, adds a remotely configured number of tickets to the stored total, refreshes the
 * on-screen count and shows a confirmation dialog.
 */
package macro.hd.wallpapers.Interface.Activity;

import android.app.AlertDialog;

import kotlin.jvm.functions.Function0;

import macro.hd.wallpapers.DB.SettingStore;
import macro.hd.wallpapers.Utilily.Utility;

public final class RewardTicketsCallback implements Function0 {
    public final FreeTicketsRunnable parent;

    public RewardTicketsCallback(FreeTicketsRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final Object invoke() {
        MainNavigationActivity activity = this.parent.mainActivity;
        SettingStore settingStore = activity.settingStore;
        // The next reward becomes available one day from now
        Long rewardedTime = Long.valueOf(System.currentTimeMillis() + 86400000L);
        settingStore.preferences.edit().putLong("rewarded_time", rewardedTime).apply();
        settingStore = activity.settingStore;
        long ticketCount = (long) settingStore.getInteger("total_golden_tickets");
        // The stored total is widened to long, summed with the remote value and cast back to int;
        // for example, 5 stored plus a remote value of 10 stores 15.
        settingStore.setInteger((int) (Utility.initRemoteConfig().getLong("GPS157_tickets_vr") + ticketCount), "total_golden_tickets");
        activity.ticketCountText.setText("" + activity.settingStore.getInteger("total_golden_tickets"));
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setPositiveButton("ok", new DialogOkListener());
        builder.setTitle("Congratulation");
        StringBuilder message = new StringBuilder();
        message.append(Utility.initRemoteConfig().getLong("GPS157_tickets_vr"));
        message.append(" tickets has been added to your account");
        builder.setMessage(message.toString());
        // With cancelling disabled, the dialog closes only through its ok button.
        builder.setCancelable(false);
        builder.create().show();
        return null;
    }
}
