/*
 * Runs a three-page onboarding pager after applying the stored language to the resources. Next
 * advances a page. On the last page it stores firstLaunch as false and opens the subscription
 * screen or the permission screen, then finishes. Back steps to the previous page, and from the
 * first page it returns RESULT_CANCELED and finishes. The settingStore field, set in onCreate, is
 * read by the Next handler.
 */
package macro.hd.wallpapers.Interface.Activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.heinrichreimersoftware.materialintro.view.InkPageIndicator;

import java.util.Locale;

import macro.hd.wallpapers.DB.SettingStore;
import macro.hd.wallpapers.Interface.Adapters.TutorialPagerAdapter;
import macro.hd.wallpapers.Interface.Fragments.IntroFagment.TutorialOneFragment;
import macro.hd.wallpapers.Interface.Fragments.IntroFagment.TutorialThreeFragment;
import macro.hd.wallpapers.Interface.Fragments.IntroFagment.TutorialTwoFragment;
import macro.hd.wallpapers.R;
import macro.hd.wallpapers.Utilily.ActivityExtensionKt;
import macro.hd.wallpapers.Utilily.RemoteConfigValues;
import macro.hd.wallpapers.utils.Constants;
import unnamed.ActivityCallback;
import unnamed.GeneralUtils;

public class NewTutorialActivity extends AppCompatActivity {
    public static final int defaultPage = 0;
    public TutorialPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public SettingStore settingStore;

    @Override
    public final void onBackPressed() {
        // Recording the action and running the finish callback come before the page check, so they
        // happen on every back press, even one that only turns a page.
        new SettingStore(this).recordAction();
        ActivityExtensionKt.runFinishCallback(this, new ActivityCallback(16));
        // From index 2 the previous page is 1 and the pager moves; from index 0 it is -1, which
        // falls through to closing.
        int previousPage = viewPager.getCurrentItem() - 1;
        if (previousPage >= 0) {
            viewPager.setCurrentItem(previousPage);
            return;
        }
        // The caller receives RESULT_CANCELED with an empty intent when back is pressed on the
        // first page.
        setResult(RESULT_CANCELED, new Intent());
        finish();
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SettingStore store = SettingStore.getInstance(this);
        // Language 0 maps to "en" and 1 to "hi"; the chosen locale also becomes the process
        // default. It is applied to the resources before the layout is inflated.
        String language = store.getLanguage() == 0 ? "en" : store.getLanguage() == 1 ? "hi" : "";
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = getResources().getConfiguration();
        configuration.setLocale(locale);
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        setContentView(R.layout.activity_tutorial_new);
        // Immersive sticky mode hides the status and navigation bars and lays the content out
        // behind them; a swipe shows the bars only for a while.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        viewPager = findViewById(R.id.view_pager);
        settingStore = SettingStore.getInstance(this);
        pagerAdapter = new TutorialPagerAdapter(getSupportFragmentManager());
        // Pages are added in order, so this is index 0, then Two and Three. Each gets isAuto set
        // to true in its own arguments bundle.
        Fragment fragment = new TutorialOneFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putBoolean("isAuto", true);
        fragment.setArguments(bundle1);
        pagerAdapter.addFragment(fragment);
        Fragment fragment1 = new TutorialTwoFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putBoolean("isAuto", true);
        fragment1.setArguments(bundle2);
        pagerAdapter.addFragment(fragment1);
        Fragment fragment2 = new TutorialThreeFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putBoolean("isAuto", true);
        fragment2.setArguments(bundle3);
        pagerAdapter.addFragment(fragment2);
        viewPager.setAdapter(pagerAdapter);
        ((InkPageIndicator) findViewById(R.id.indicator)).setViewPager(viewPager);
        findViewById(R.id.bottomNext).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                NewTutorialActivity activity = NewTutorialActivity.this;
                // With three pages, Next on index 1 moves to 2. On index 2 the next index, 3, is
                // not below 3, so the flow completes.
                int nextPage = activity.viewPager.getCurrentItem() + 1;
                if (nextPage < activity.pagerAdapter.getCount()) {
                    activity.viewPager.setCurrentItem(nextPage);
                    return;
                }
                GeneralUtils.putBooleanCommit(SettingStore.getInstance(activity).preferences, "firstLaunch", false);
                SettingStore settingStore = activity.settingStore;
                // The subscription screen opens only when the remote config enables rewards and
                // the skip flag is not set; a missing skip flag counts as false.
                if (RemoteConfigValues.getInstance().showRewards && !settingStore.preferences.getBoolean(Constants.SKIP_SUBSCRIPTION_KEY, false)) {
                    Intent intent = new Intent(activity, SubscriptionActivity.class);
                    intent.putExtra("fromStart", true);
                    activity.startActivity(intent);
                } else {
                    activity.startActivity(new Intent(activity, PermissionActivity.class));
                }
                // Finishing removes the tutorial from the back stack, so back from the next screen
                // does not return here.
                activity.finish();
            }
        });
    }
}
