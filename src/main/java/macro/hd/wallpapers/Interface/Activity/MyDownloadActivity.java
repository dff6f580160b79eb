/*
 * Shows the user's downloads screen with a toolbar and up button, hosting a UserDownloadFragment
 * in the container. The fragment receives the launching intent's extras as its arguments. Home
 * finishes the activity, and other menu items go to the superclass.
 */
package macro.hd.wallpapers.Interface.Activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;

import macro.hd.wallpapers.Interface.Fragments.UserDownloadFragment;
import macro.hd.wallpapers.R;

public class MyDownloadActivity extends BaseBannerActivity {
    public boolean loaded;
    public UserDownloadFragment downloadFragment;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Theme and locale are applied before setContentView so that the inflated layout uses
        // them.
        applyTheme();
        applyLocale();
        setContentView(R.layout.fragment_container);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.my_download_txt));
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // A recreated activity keeps the fragment that the fragment manager has restored.
        downloadFragment = (UserDownloadFragment) supportFragmentManager.findFragmentById(R.id.towerFragments);
        if (downloadFragment == null) {
            downloadFragment = new UserDownloadFragment();
            downloadFragment.setArguments(getIntent().getExtras());
            // Without a back-stack entry, back leaves the activity instead of first removing the
            // fragment.
            supportFragmentManager.beginTransaction().add(R.id.towerFragments, downloadFragment).disallowAddToBackStack().commit();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the fragment reference once the activity is destroyed.
        downloadFragment = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the toolbar's home item is handled here; any other item goes to the superclass.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
