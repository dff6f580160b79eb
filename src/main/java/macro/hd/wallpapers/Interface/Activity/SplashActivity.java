/*
 * Sends the launch to the right first screen and then takes itself off the back stack.
 */
package macro.hd.wallpapers.Interface.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import macro.hd.wallpapers.DB.SettingStore;

/**
 * The launcher. The first run goes through the tutorial; later runs open the main screen with the
 * loading screen on top while the app-open ad loads. Extras (a post or a category from a
 * notification) are handed on to the main screen.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // firstLaunch defaults to true, so a missing key counts as a first run. Nothing here sets
        // it.
        if (SettingStore.getInstance(this).preferences.getBoolean("firstLaunch", true)) {
            startActivity(new Intent(this, NewTutorialActivity.class));
        } else {
            Intent main = new Intent(this, MainNavigationActivity.class);
            if (getIntent().getExtras() != null) {
                // Extras are copied only when present, and the whole bundle is copied, so every
                // key reaches the main screen.
                main.putExtras(getIntent().getExtras());
            }
            // startActivities stacks the intents in order, so LoadingActivity opens above the main
            // screen, and leaving it returns to the main screen.
            startActivities(new Intent[]{main, new Intent(this, LoadingActivity.class)});
        }
        // finish runs on both branches, so Back never returns to this screen.
        finish();
    }
}
