package macro.hd.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxAdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import macro.hd.wallpapers.AppController.UserInfoManager;
import macro.hd.wallpapers.Interface.Activity.CategoryListingActivity;
import macro.hd.wallpapers.Interface.Activity.MainNavigationActivity;
import macro.hd.wallpapers.Interface.Fragments.CategoryHomeFragment;
import macro.hd.wallpapers.adsManager.MaxAdManager;
import macro.hd.wallpapers.notifier.NotifierFactory;
import server.WallpaperServer;

/** J22 banner ads, J23 ads consent, J24 after-call screen. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private Application app;
    private SharedPreferences preferences;
    private WallpaperServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        preferences = PreferenceManager.getDefaultSharedPreferences(app);
        UserInfoManager.instance = null;
        NotifierFactory.instance = null;
        NotifierFactory.getInstance();
        MaxAdManager.INSTANCE.setBannerAdView(null);
        server = TestServer.start(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static FrameLayout banner(CategoryListingActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.banner_ad_container);
    }

    @Test
    public void categoryScreenOpenedFromTheMainScreenShowsABanner() throws Exception {
        MainNavigationActivity main = Robolectric.buildActivity(MainNavigationActivity.class).setup().get();
        CategoryHomeFragment categories = (CategoryHomeFragment) main.pagerAdapter.fragments.get(4);
        assertTrue(TestServer.await(() -> categories.categories.size() == 5));
        categories.openCategory(categories.categories.get(1));
        Intent listing = shadowOf(app).getNextStartedActivity();
        FrameLayout banner = banner(Robolectric.buildActivity(CategoryListingActivity.class, listing).setup().get());
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof MaxAdView);
    }

    @Test
    public void noBannerBeforeTheSdkIsReadyNorWhenAdFreeOrOffline() {
        // The SDK initializes on the looper after the app starts: a screen created before that has none.
        assertEquals(0, banner(Robolectric.buildActivity(CategoryListingActivity.class).setup().get()).getChildCount());
        assertNull(MaxAdManager.INSTANCE.getBannerAdView());

        preferences.edit().putBoolean("pro_user", true).commit();
        assertEquals(0, banner(Robolectric.buildActivity(CategoryListingActivity.class).setup().get()).getChildCount());
        preferences.edit().putBoolean("pro_user", false).commit();

        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(0, banner(Robolectric.buildActivity(CategoryListingActivity.class).setup().get()).getChildCount());
        assertNull(MaxAdManager.INSTANCE.getBannerAdView());
    }
}
