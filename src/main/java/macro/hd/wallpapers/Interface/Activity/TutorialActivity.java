/*
 * Shows a three-page intro pager before the main screen and applies the stored language first. The
 * next button moves forward one page. On the last page it clears the firstLaunch flag and opens
 * the main navigation activity. Back moves one page back, or leaves with a cancelled result from
 * the first page. Each page change recolours the background and button from a colour array indexed
 * by page position.
 */
package macro.hd.wallpapers.Interface.Activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.heinrichreimersoftware.materialintro.view.InkPageIndicator;

import java.util.Locale;

import macro.hd.wallpapers.DB.SettingStore;
import macro.hd.wallpapers.Interface.Adapters.TutorialPagerAdapter;
import macro.hd.wallpapers.Interface.Fragments.IntroFagment.FragmentIntro1;
import macro.hd.wallpapers.Interface.Fragments.IntroFagment.FragmentIntro6;
import macro.hd.wallpapers.Interface.Fragments.IntroFagment.FragmentIntro7;
import macro.hd.wallpapers.R;
import macro.hd.wallpapers.Utilily.ActivityExtensionKt;
import unnamed.ActivityCallback;

public class TutorialActivity extends AppCompatActivity {
    public static final int INITIAL_PAGE = 0;
    public ConstraintLayout backgroundLayout;
    public Button nextButton;
    public TutorialPagerAdapter pagerAdapter;
    public ViewPager viewPager;

    @Override
    public final void onBackPressed() {
        // On any page after the first, back only steps one page left. On page 0 it records the
        // action, runs the finish callback and returns RESULT_CANCELED without touching
        // firstLaunch, so the tutorial is not marked as done.
        int previousPage = this.viewPager.getCurrentItem() - 1;
        if (previousPage >= 0) {
            this.viewPager.setCurrentItem(previousPage);
            return;
        }
        new SettingStore(this).recordAction();
        ActivityExtensionKt.runFinishCallback(this, new ActivityCallback(0));
        setResult(RESULT_CANCELED, new Intent());
        finish();
        super.onBackPressed();
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        Locale locale;
        super.onCreate(bundle);
        // Language 0 maps to English and 1 to Hindi; any other value gets an empty-language
        // Locale. Locale.setDefault changes the default for the whole process. The locale is
        // applied to the resources before the layout is inflated.
        if (SettingStore.getInstance(this).getLanguage() == 0) {
            locale = new Locale("en");
        } else if (SettingStore.getInstance(this).getLanguage() == 1) {
            locale = new Locale("hi");
        } else {
            locale = new Locale("");
        }
        Locale.setDefault(locale);
        Configuration configuration = getResources().getConfiguration();
        configuration.setLocale(locale);
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        setContentView(R.layout.activity_tutorial);
        this.backgroundLayout = findViewById(R.id.tutorial_main_layout);
        this.viewPager = findViewById(R.id.activity_tutorial_vp);
        this.nextButton = findViewById(R.id.button_next);
        // Pages appear in the order they are added: intro 1, 6, then 7. Each receives isAuto set
        // to true.
        this.pagerAdapter = new TutorialPagerAdapter(getSupportFragmentManager());
        Fragment introFragment1 = new FragmentIntro1();
        Bundle introArgs1 = new Bundle();
        introArgs1.putBoolean("isAuto", true);
        introFragment1.setArguments(introArgs1);
        this.pagerAdapter.addFragment(introFragment1);
        Fragment introFragment6 = new FragmentIntro6();
        Bundle introArgs6 = new Bundle();
        introArgs6.putBoolean("isAuto", true);
        introFragment6.setArguments(introArgs6);
        this.pagerAdapter.addFragment(introFragment6);
        Fragment introFragment7 = new FragmentIntro7();
        Bundle introArgs7 = new Bundle();
        introArgs7.putBoolean("isAuto", true);
        introFragment7.setArguments(introArgs7);
        this.pagerAdapter.addFragment(introFragment7);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With three pages, a tap on page 1 gives 2 < 3 and advances. A tap on page 2
                // gives 3, which is not below the count, so the tutorial ends.
                int nextPage = viewPager.getCurrentItem() + 1;
                if (nextPage < pagerAdapter.getCount()) {
                    viewPager.setCurrentItem(nextPage);
                } else {
                    // commit writes the flag synchronously, so it is stored before the main
                    // activity starts.
                    SettingStore.getInstance(TutorialActivity.this).preferences.edit().putBoolean("firstLaunch", false).commit();
                    startActivity(new Intent(TutorialActivity.this, MainNavigationActivity.class));
                    finish();
                }
                // This runs after both branches, so every tap records an action, including the
                // final one.
                new SettingStore(TutorialActivity.this).recordAction();
                ActivityExtensionKt.runFinishCallback(TutorialActivity.this, new ActivityCallback(0));
            }
        });
        ((InkPageIndicator) findViewById(R.id.ink_page_indicator)).setViewPager(this.viewPager);
        // Indexed directly by page position, so this array needs one colour for each adapter page;
        // a page added without a colour throws an out-of-bounds exception when selected.
        final int[] pageColors = {R.color.md_blue_A200, R.color.md_orange_800, R.color.md_purple_A200};
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int i, float f, int i2) {
            }

            @Override
            public void onPageSelected(int position) {
                // The listener is attached after the adapter is set, so the first page keeps the
                // layout's own colours until another page is selected.
                backgroundLayout.setBackground(getDrawable(pageColors[position]));
                nextButton.setTextColor(getResources().getColor(pageColors[position]));
            }
        });
    }
}
