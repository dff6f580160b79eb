package macro.hd.wallpapers.Interface.Activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import macro.hd.wallpapers.DB.SettingStore;
import macro.hd.wallpapers.R;

/**
 * The main screen: toolbar, drawer, tabs and the pager of wallpaper lists.
 */
public class MainNavigationActivity extends BaseActivity {
    public SettingStore settingStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        settingStore = SettingStore.getInstance(this);
        applyLocale();
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_navigation);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
    }
}
