package macro.hd.wallpapers.Interface.Activity;

/**
 * Posted task that closes the activity when it runs.
 */
class FinishRunnable implements Runnable {
    public final MainNavigationActivity this$0;

    public FinishRunnable(MainNavigationActivity mainNavigationActivity) {
        this.this$0 = mainNavigationActivity;
    }

    @Override
    public final void run() {
        this.this$0.finish();
    }
}
