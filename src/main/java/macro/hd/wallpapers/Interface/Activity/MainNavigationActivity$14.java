package macro.hd.wallpapers.Interface.Activity;

/**
 * Posted task that closes the activity when it runs.
 */
class MainNavigationActivity$14 implements Runnable {
    public final MainNavigationActivity this$0;

    public MainNavigationActivity$14(MainNavigationActivity mainNavigationActivity) {
        this.this$0 = mainNavigationActivity;
    }

    @Override
    public final void run() {
        this.this$0.finish();
    }
}
