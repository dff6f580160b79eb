/*
 * Hosts the detail screen for one wallpaper, choosing the detail fragment from boolean intent
 * extras and handing it the whole extras bundle as its arguments. onCreate sets the theme, the pro
 * badge and that fragment; onBackPressed may close the exclusive fragment's dialog layout instead
 * of leaving; onDestroy removes the live wall and exclusive fragments and clears the references.
 */
package macro.hd.wallpapers.Interface.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import macro.hd.wallpapers.DB.SettingStore;
import macro.hd.wallpapers.Interface.Fragments.ExclusiveDetailFragment;
import macro.hd.wallpapers.Interface.Fragments.FeatureExclusiveDetailFragment;
import macro.hd.wallpapers.Interface.Fragments.FeatureVideoDetailFragment;
import macro.hd.wallpapers.Interface.Fragments.LiveWallDetailFragment;
import macro.hd.wallpapers.R;
import macro.hd.wallpapers.Utilily.ActivityExtensionKt;
import macro.hd.wallpapers.Utilily.CommonFunctions;
import unnamed.ActivityCallback;

public class LiveWallDetailActivity extends BaseActivity {

    /**
     * Unmodifiable list holding a single subscription product id; the double-brace initializer
     * fills an anonymous ArrayList subclass before it is wrapped.
     */
    public static final List<String> SKU_IDS = Collections.unmodifiableList(new ArrayList<String>() {
        {
            add("weekly_subscription3");
        }
    });

    /**
     * The three flags come from intent extras in onCreate and decide which fragment is shown; all
     * default to false.
     */
    public boolean isExclusive = false;
    public boolean isFeatureVideo = false;
    public boolean isFeatureDynamic = false;
    public ExclusiveDetailFragment exclusiveFragment;
    public FeatureVideoDetailFragment featureVideoFragment;
    public FeatureExclusiveDetailFragment featureExclusiveFragment;
    public LiveWallDetailFragment liveWallFragment;
    public FragmentManager fragmentManager;
    public ImageView proBadge;
    public SettingStore settingStore;

    @Override
    public void onBackPressed() {
        settingStore.isPremium();

        // Runs before any back handling, so it also happens when the press only hides the dialog
        // layout.
        ActivityExtensionKt.runFinishCallback(this, new ActivityCallback(13));

        try {
            if (isExclusive) {
                // While the exclusive fragment's dialog layout is visible, back hides that layout
                // and the activity stays open.
                if (exclusiveFragment.rootView.findViewById(R.id.fragment_flipimage_dialoglayout).getVisibility() == View.VISIBLE) {
                    exclusiveFragment.rootView.findViewById(R.id.fragment_flipimage_dialoglayout).setVisibility(View.GONE);
                } else
                    super.onBackPressed();
            } else
                super.onBackPressed();
        } catch (Exception e) {
            // Any failure here, such as the fragment or its view not existing yet, falls back to
            // the default back behaviour.
            e.printStackTrace();
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Theme and settings are set before super.onCreate so they are in place before the layout
        // is inflated.
        CommonFunctions.applyTheme(this);
        settingStore = SettingStore.getInstance(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_livewall_detail);
        CommonFunctions.prepareActivity(this);
        fragmentManager = getSupportFragmentManager();
        if (getIntent() != null) {
            isExclusive = getIntent().getBooleanExtra("isExclusive", false);
        }

        /*Feature Video*/
        isFeatureVideo = getIntent().getBooleanExtra("isfeaturevideo", false);
        isFeatureDynamic = getIntent().getBooleanExtra("isfeaturedynamic", false);

        proBadge = findViewById(R.id.main_header_probadges);
        // Non-premium users see the pro badge; premium users get it hidden.
        if (!settingStore.isPremium()) {
            proBadge.setVisibility(View.VISIBLE);
        } else {
            proBadge.setVisibility(View.GONE);
        }
        // Exactly one fragment is added, and it receives the intent extras unchanged as its
        // arguments; a recreated activity keeps the one that the fragment manager has restored.
        // disallowAddToBackStack means a back press finishes the activity instead of popping the
        // fragment.
        if (isExclusive) {

            // After recreation the intent carries the same flags, so the fragment restored in the
            // container is of the type this branch casts to.
            exclusiveFragment = (ExclusiveDetailFragment) fragmentManager.findFragmentById(R.id.main_fragment_container);
            if (exclusiveFragment == null) {
                exclusiveFragment = new ExclusiveDetailFragment();
                exclusiveFragment.setArguments(getIntent().getExtras());

                fragmentManager
                        .beginTransaction()
                        .add(R.id.main_fragment_container, exclusiveFragment)
                        .disallowAddToBackStack()
                        .commit();
            }
        } else if (isFeatureVideo) {
            featureVideoFragment = (FeatureVideoDetailFragment) fragmentManager.findFragmentById(R.id.main_fragment_container);
            if (featureVideoFragment == null) {
                featureVideoFragment = new FeatureVideoDetailFragment();
                featureVideoFragment.setArguments(getIntent().getExtras());

                fragmentManager
                        .beginTransaction()
                        .add(R.id.main_fragment_container, featureVideoFragment)
                        .disallowAddToBackStack()
                        .commit();
            }
        } else if (isFeatureDynamic) {
            featureExclusiveFragment = (FeatureExclusiveDetailFragment) fragmentManager.findFragmentById(R.id.main_fragment_container);
            if (featureExclusiveFragment == null) {
                featureExclusiveFragment = new FeatureExclusiveDetailFragment();
                featureExclusiveFragment.setArguments(getIntent().getExtras());

                fragmentManager
                        .beginTransaction()
                        .add(R.id.main_fragment_container, featureExclusiveFragment)
                        .disallowAddToBackStack()
                        .commit();
            }
        } else {
            liveWallFragment = (LiveWallDetailFragment) fragmentManager.findFragmentById(R.id.main_fragment_container);
            if (liveWallFragment == null) {
                liveWallFragment = new LiveWallDetailFragment();
                liveWallFragment.setArguments(getIntent().getExtras());

                fragmentManager
                        .beginTransaction()
                        .add(R.id.main_fragment_container, liveWallFragment)
                        .disallowAddToBackStack()
                        .commit();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // Each removal has its own try, so a failure on the first still lets the second run
            // and the references still get cleared.
            fragmentManager.beginTransaction().remove(liveWallFragment).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        liveWallFragment = null;
        try {
            fragmentManager.beginTransaction().remove(exclusiveFragment).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        exclusiveFragment = null;
        fragmentManager = null;
    }
}
