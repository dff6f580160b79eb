/*
 * Shows a titled screen that hosts one ParentHomeFragment in R.id.container, handing it the
 * launching intent's extras, with a banner ad below. The title comes from the category_name extra
 * and falls back to the history string. The static isIdle flag is false from onCreate until
 * onDestroy, and the up button finishes the activity.
 */
package macro.hd.wallpapers.Interface.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import macro.hd.wallpapers.Interface.Fragments.ParentHomeFragment;
import macro.hd.wallpapers.R;
import macro.hd.wallpapers.WallpapersApplication;

// extends BaseBannerActivity
public class CategoryListingActivity extends BaseBannerActivity {

    public ParentHomeFragment parentHomeFragment;

    /**
     * Static, so it can be read without an instance; set to false in onCreate and back to true in
     * onDestroy.
     */
    public static boolean isIdle = true;

    public boolean onSaveInstanced;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showLoadingDialog();
        // Runs before setContentView so the chosen light or dark style applies to the inflated
        // layout.
        applyTheme();

        setContentView(R.layout.activity_theme_listing_layout);

        isIdle = false;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        String title = null;

        if (getIntent().getExtras() != null) {
            title = getIntent().getExtras().getString("category_name");
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // TextUtils.isEmpty covers both a missing extras bundle, where title stays null, and an
        // empty category_name.
        if (TextUtils.isEmpty(title)) {
            getSupportActionBar().setTitle(getString(R.string.history));
        } else {
            getSupportActionBar().setTitle(title);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // A recreated activity keeps the fragment that the fragment manager has restored.
        parentHomeFragment = (ParentHomeFragment) fragmentManager.findFragmentById(R.id.container);
        if (parentHomeFragment == null) {
            parentHomeFragment = new ParentHomeFragment();
            // The fragment receives the same extras bundle, including category_name.
            parentHomeFragment.setArguments(getIntent().getExtras());
            fragmentManager.beginTransaction().add(R.id.container,
                    parentHomeFragment).disallowAddToBackStack().commit();
        }

        // Counted on every onCreate, so a recreation such as a rotation counts again.
        WallpapersApplication.instance.categoryOpenCount++;
        loadBannerAd(this, findViewById(R.id.banner_ad_container));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        parentHomeFragment = null;

        isIdle = true;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar up arrow enabled above; it closes the screen instead of
        // navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
