/*
 * Shows a loading layout that keeps the screen on, starts the application-wide loading, then
 * starts a timeout timer tied to this activity.
 */
package macro.hd.wallpapers.Interface.Activity;

import android.os.Bundle;
import android.view.WindowManager;

import macro.hd.wallpapers.R;
import macro.hd.wallpapers.Utilily.CommonFunctions;
import macro.hd.wallpapers.WallpapersApplication;

public class LoadingActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Theme is set before super.onCreate and layout inflation so it applies to this screen.
        CommonFunctions.applyTheme(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading);
        WallpapersApplication.instance.startLoading();
        new LoadingTimeoutTimer(this).start();
    }
}
