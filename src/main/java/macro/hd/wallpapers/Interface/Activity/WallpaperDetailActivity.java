/*
 * Hosts the detail screen for a single wallpaper below a banner ad. An intent flag chooses between
 * the featured-wallpaper fragment and the standard one. The whole intent extras bundle is passed
 * as that fragment's arguments. Each creation bumps an application-wide view counter. Back records
 * the action and runs the finish callback before the default handling.
 */
package macro.hd.wallpapers.Interface.Activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import macro.hd.wallpapers.Interface.Fragments.FeatureWallpaperDetailFragment;
import macro.hd.wallpapers.Interface.Fragments.WallpaperDetailFragment;
import macro.hd.wallpapers.R;
import macro.hd.wallpapers.Utilily.ActivityExtensionKt;
import macro.hd.wallpapers.Utilily.CommonFunctions;
import macro.hd.wallpapers.WallpapersApplication;
import unnamed.ActivityCallback;

public class WallpaperDetailActivity extends BaseBannerActivity {
    public static final int DEFAULT_FLAG = 0;
    public FeatureWallpaperDetailFragment featureFragment;
    public boolean isFeatureWallpaper = false;
    public WallpaperDetailFragment wallpaperFragment;

    @Override
    public final void onBackPressed() {
        settingStore.recordAction();
        // The callback receives code 7 here, where the tutorial screen passes 0.
        ActivityExtensionKt.runFinishCallback(this, new ActivityCallback(7));
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_wallpaper_detail);
        CommonFunctions.prepareActivity(this);
        if (getIntent() != null) {
            // A missing extra reads as false, which selects the standard detail fragment.
            this.isFeatureWallpaper = getIntent().getBooleanExtra("isfeaturewall", false);
        }
        // A recreated activity keeps the fragment that the fragment manager has restored.
        if (this.isFeatureWallpaper) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            this.featureFragment = (FeatureWallpaperDetailFragment) supportFragmentManager.findFragmentById(R.id.fragment_placerholder);
            if (this.featureFragment == null) {
                this.featureFragment = new FeatureWallpaperDetailFragment();
                this.featureFragment.setArguments(getIntent().getExtras());
                // The fragment is not on the back stack, so back closes the activity instead of
                // removing the fragment and leaving an empty container.
                supportFragmentManager.beginTransaction().add(R.id.fragment_placerholder, this.featureFragment).disallowAddToBackStack().commit();
            }
        } else {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            this.wallpaperFragment = (WallpaperDetailFragment) supportFragmentManager.findFragmentById(R.id.fragment_placerholder);
            if (this.wallpaperFragment == null) {
                this.wallpaperFragment = new WallpaperDetailFragment();
                this.wallpaperFragment.setArguments(getIntent().getExtras());
                supportFragmentManager.beginTransaction().add(R.id.fragment_placerholder, this.wallpaperFragment).disallowAddToBackStack().commit();
            }
        }
        // The counter also rises when the activity is recreated, for example after rotation,
        // because onCreate runs again.
        WallpapersApplication.instance.wallpaperViewCount++;
        loadBannerAd(this, findViewById(R.id.banner_ad_container));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.wallpaperFragment = null;
        WallpapersApplication.instance.getClass();
    }
}
