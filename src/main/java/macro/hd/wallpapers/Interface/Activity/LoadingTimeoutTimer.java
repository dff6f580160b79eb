/*
 * A six-second watchdog for LoadingActivity: once started, it finishes the loading screen if the
 * timeout is enabled and the app's load has not completed by then.
 */
package macro.hd.wallpapers.Interface.Activity;

import android.os.CountDownTimer;

import macro.hd.wallpapers.WallpapersApplication;

class LoadingTimeoutTimer extends CountDownTimer {
    /**
     * Held so onFinish can close this exact screen.
     */
    public final LoadingActivity activity;

    public LoadingTimeoutTimer(LoadingActivity loadingActivity) {
        // Runs for 6000 ms with ticks every 1000 ms. The ticks do nothing, so only the finish
        // after 6 seconds matters.
        super(6000L, 1000L);
        activity = loadingActivity;
    }

    @Override
    public void onFinish() {
        // The screen closes only when the timeout flag is set and loading has not completed;
        // otherwise it stays open.
        if (WallpapersApplication.showLoadingTimeout && !WallpapersApplication.instance.loadState.completed) {
            // Finishing only closes the loading screen; the app's load itself is not stopped here.
            activity.finish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
