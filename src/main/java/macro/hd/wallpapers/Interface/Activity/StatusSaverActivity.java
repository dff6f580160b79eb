/*
 * Hosts the status saver screen: a toolbar plus three StatusListFragment tabs with types 0, 1 and
 * 2, built only once write-storage permission is held. onCreate either builds the tabs at once or
 * asks for the permission and leaves setupTabs to onRequestPermissionsResult. The activity also
 * passes its lifecycle on to the shared ad manager, shows a single banner when a list asks for it,
 * and opens StatusIntroActivity from the help menu item.
 */
package macro.hd.wallpapers.Interface.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import macro.hd.wallpapers.R;
import macro.hd.wallpapers.WallpapersApplication;
import macro.hd.wallpapers.Utilily.Logger;
import macro.hd.wallpapers.notifier.NotifierFactory;
import macro.hd.wallpapers.ui.fragment.StatusListFragment;

/**
 * Shows three StatusListFragment tabs, but only once write-storage permission is held. A list
 * asks for the banner (showAd) once it has loaded; its place is AdContainer1.
 */
public class StatusSaverActivity extends BaseActivity {

    private ViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        applyTheme();
        applyLocale();
        setContentView(R.layout.activity_favorite);
        Toolbar toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.statustxt));

        // When permission has to be requested, the screen stays empty below the toolbar until the
        // result arrives, and onCreate does not try again.
        if (!checkStoragePermission()) {
            return;
        }

        setupTabs();

    }

    private boolean checkStoragePermission() {
        // Below API 23 permissions are granted at install time, so this returns true without
        // checking. On newer versions a missing grant starts the system request with code 1000,
        // which onRequestPermissionsResult matches, and returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]
                    {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
            return false;

        }

        return true;
    }


    /**
     * Guards showAd so the banner is loaded once per activity instance, even if several lists call
     * it; onDestroy resets it.
     */
    private boolean adShown = false;

    public void showAd() {
        if (adShown)
            return;

        adShown = true;
        FrameLayout adLayout = findViewById(R.id.AdContainer1);
        WallpapersApplication.getAdManager().showBannerAd(this, adLayout);
    }

    private void setupTabs() {
        viewPager = findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        // Titles are set by tab index because the adapter's getPageTitle() returns null, so the
        // titles given to addFragment are never shown. Exactly three pages must exist, or getTabAt
        // returns null here.
        tabLayout.getTabAt(0).setText(getString(R.string.label_photos));
        tabLayout.getTabAt(1).setText(getString(R.string.label_vid));
        tabLayout.getTabAt(2).setText(getString(R.string.label_dwnled));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Logger.log("onTabSelected", "" + tab.getPosition());
                // Only the third tab, the type 2 list, fires notifier 8 with event 15 and no
                // payload; StatusViewPagerActivity raises the same event after a delete made with
                // type 2.
                if (tab.getPosition() == 2) {
                    NotifierFactory.getInstance().getNotifier(8).notifyEvent(15, null);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });


    }

    private void setupViewPager(ViewPager viewPager) {
        // A limit of 3 is more than the two neighbours any of the three pages can have, so every
        // list stays created while the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        Fragment fragment;
        Bundle bundle = new Bundle();
        // Fragments are added in type order 0, 1, 2, so the tab index equals the type; the tab
        // labels and the position 2 check in setupTabs rely on this.
        fragment = new StatusListFragment();
        bundle.putInt("type", 0);
        fragment.setArguments(bundle);
        adapter.addFragment(fragment, "videos");


        fragment = new StatusListFragment();
        bundle = new Bundle();
        bundle.putInt("type", 1);
        fragment.setArguments(bundle);
        adapter.addFragment(fragment, "Photos");

        fragment = new StatusListFragment();
        bundle = new Bundle();
        bundle.putInt("type", 2);
        fragment.setArguments(bundle);


        adapter.addFragment(fragment, "Downloaded");
        viewPager.setAdapter(adapter);
    }


    @Override

    public void onResume() {

        super.onResume();
        try {

            // The ad manager may be null, so each lifecycle call checks it first; onResume also
            // catches and logs any exception from resumeAds.
            if (WallpapersApplication.getAdManager() != null)
                WallpapersApplication.getAdManager().resumeAds();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        // Ads are paused before super.onPause, while the activity is still in its resumed state.
        if (WallpapersApplication.getAdManager() != null)
            WallpapersApplication.getAdManager().pauseAds();
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (WallpapersApplication.getAdManager() != null)
            WallpapersApplication.getAdManager().destroyAds();


        adShown = false;
        tabLayout = null;
        viewPager = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[]
            permissions, int[] grantResults) {


        // Only request 1000 from checkStoragePermission is handled. A grant builds the tabs that
        // onCreate skipped, a denial shows a toast and leaves the screen empty, and an empty
        // result array does nothing.
        if (requestCode == 1000) {
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setupTabs();
            } else if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                Toast.makeText(this, R.string.per_status, Toast.LENGTH_SHORT).show();
            }
        }

    }


    /**
     * List-backed adapter: getItem returns the fragment stored at that index, and setupViewPager
     * adds every page before it calls setAdapter.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_status_saver, menu);
        // The tint is applied only to the first menu item's icon; mutate gives that drawable its
        // own state, so the colour filter does not reach other users of the same resource.
        Drawable drawable = menu.getItem(0).getIcon();
        drawable.mutate();
        Resources.Theme theme = getTheme();
        TypedValue typedValue = new TypedValue();

        // attribute found
        if (theme.resolveAttribute(R.attr.my_textColor, typedValue, true)) {
            // The filter is applied only when the theme defines my_textColor; with resolveRefs set
            // to true, typedValue.data holds the final colour.
            drawable.setColorFilter(typedValue.data, PorterDuff.Mode.SRC_IN);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }

        if (id == R.id.action_help) {
            // The help item opens the intro windowed, with back, next, skip and finish enabled and
            // the get-started button hidden. There is no return in this branch, so the call still
            // goes on to super.onOptionsItemSelected.
            Intent intent = new Intent(this, StatusIntroActivity.class);

            intent.putExtra("macro.hd.wallpapers.EXTRA_FULLSCREEN", false);
            intent.putExtra("macro.hd.wallpapers.EXTRA_SCROLLABLE", false);
            intent.putExtra("macro.hd.wallpapers.EXTRA_CUSTOM_FRAGMENTS", true);
            intent.putExtra("macro.hd.wallpapers.EXTRA_PERMISSIONS", false);
            intent.putExtra("macro.hd.wallpapers.EXTRA_SKIP_ENABLED", true);
            intent.putExtra("macro.hd.wallpapers.EXTRA_SHOW_BACK", true);
            intent.putExtra("macro.hd.wallpapers.EXTRA_SHOW_NEXT", true);
            intent.putExtra("macro.hd.wallpapers.EXTRA_FINISH_ENABLED", true);
            intent.putExtra("macro.hd.wallpapers.EXTRA_GET_STARTED_ENABLED", false);

            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }

}
