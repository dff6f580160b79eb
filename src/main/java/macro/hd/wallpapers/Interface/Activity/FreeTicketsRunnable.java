package macro.hd.wallpapers.Interface.Activity;

import android.widget.Toast;

import kotlin.Unit;

import macro.hd.wallpapers.R;
import macro.hd.wallpapers.Utilily.CommonFunctions;
import macro.hd.wallpapers.adsManager.MaxRewarded;

/**
 * The drawer's free golden tickets: once a day a rewarded video adds the remote-config amount of
 * tickets (RewardTicketsCallback); ad-free users get them without the video. Before the day is
 * over, a dialog says when to come back.
 */
class FreeTicketsRunnable implements Runnable {
    public final MainNavigationActivity mainActivity;

    public FreeTicketsRunnable(MainNavigationActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public final void run() {
        if (System.currentTimeMillis() < mainActivity.settingStore.preferences.getLong("rewarded_time", 0)) {
            CommonFunctions.showConfirmDialog(mainActivity, mainActivity.getString(R.string.golden_tickets),
                    mainActivity.getString(R.string.reward_wait), new RewardWaitDialogListener());
            return;
        }
        MaxRewarded.INSTANCE.showRewardedAd(mainActivity, () -> Unit.INSTANCE, () -> {
            Toast.makeText(mainActivity, R.string.reward_unavailable, Toast.LENGTH_SHORT).show();
            return Unit.INSTANCE;
        }, new RewardTicketsCallback(this));
    }
}
