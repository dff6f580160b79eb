package macro.hd.wallpapers.Interface.Activity;

import android.os.Handler;

class MainNavigationActivity$18 implements Runnable {
    public final MainNavigationActivity this$0;

    public MainNavigationActivity$18(MainNavigationActivity mainNavigationActivity) {
        this.this$0 = mainNavigationActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Delays the reload by 2000 ms on a Handler bound to the calling thread's looper.
        new Handler().postDelayed(new MainNavigationActivity$18$1(this), 2000L);
    }
}
