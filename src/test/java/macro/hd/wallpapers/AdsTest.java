/*
 * Robolectric tests for three things: the banner on the category listing screen, the ads-consent
 * dialog that the main screen shows, and the after-call screen. Every test starts from a reset app
 * and clears the banner view held by the MaxAdManager singleton. It also starts a local
 * WallpaperServer, which tearDown stops. The tests build activities, idle the main looper so that
 * posted work runs, and then check four things: view children, the latest dialog, intents started
 * on the application, and the default shared preferences.
 */
package macro.hd.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.calldorado.Calldorado;
import com.calldorado.ui.aftercall.CallerIdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;

import macro.hd.wallpapers.Interface.Activity.CategoryListingActivity;
import macro.hd.wallpapers.Interface.Activity.MainNavigationActivity;
import macro.hd.wallpapers.Interface.Activity.PermissionActivity;
import macro.hd.wallpapers.Interface.Fragments.CategoryHomeFragment;
import macro.hd.wallpapers.adsManager.MaxAdManager;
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
        // The app state is reset before the server starts, so the new server and the screens built
        // later see no values left by earlier tests.
        TestServer.resetApp();
        // MaxAdManager.INSTANCE outlives a single test. Without this line, a banner view created
        // by an earlier test would make the null checks on getBannerAdView fail.
        MaxAdManager.INSTANCE.setBannerAdView(null);
        // The server is stopped in tearDown, so each test gets its own.
        server = TestServer.start(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Idles the main looper before reading the container, so that anything the activity posted
     * during setup (such as attaching the banner) has already run.
     */
    private static FrameLayout banner(CategoryListingActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.banner_ad_container);
    }

    @Test
    public void categoryScreenOpenedFromTheMainScreenShowsABanner() throws Exception {
        MainNavigationActivity main = Robolectric.buildActivity(MainNavigationActivity.class).setup().get();
        // Index 4 of the pager is the category tab. This matches the last test, where
        // btnCategoryWallpaper is fifth in its array and opens item 4.
        CategoryHomeFragment categories = (CategoryHomeFragment) main.pagerAdapter.fragments.get(4);
        // Polls until the fragment holds the five categories from the local server. Opening a
        // category before they load would have nothing to open.
        assertTrue(TestServer.await(() -> categories.categories.size() == 5));
        categories.openCategory(categories.categories.get(1));
        // The listing is built from the intent that openCategory actually started, so it gets the
        // same extras the app passes.
        Intent listing = shadowOf(app).getNextStartedActivity();
        FrameLayout banner = banner(Robolectric.buildActivity(CategoryListingActivity.class, listing).setup().get());
        // The main screen was built first, so the SDK set-up queued on the looper has run. The
        // listing therefore gets exactly one child, the MaxAdView.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof MaxAdView);
    }

    @Test
    public void noBannerBeforeTheSdkIsReadyNorWhenAdFreeOrOffline() {
        // The SDK initializes on the looper after the app starts: a screen created before that has none.
        assertEquals(0, banner(Robolectric.buildActivity(CategoryListingActivity.class).setup().get()).getChildCount());
        // Besides leaving the container empty, the manager has not created a banner view at all.
        assertNull(MaxAdManager.INSTANCE.getBannerAdView());

        preferences.edit().putBoolean("pro_user", true).commit();
        assertEquals(0, banner(Robolectric.buildActivity(CategoryListingActivity.class).setup().get()).getChildCount());
        preferences.edit().putBoolean("pro_user", false).commit();

        // A null active network makes the device offline. Still no banner is attached and none is
        // created.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(0, banner(Robolectric.buildActivity(CategoryListingActivity.class).setup().get()).getChildCount());
        assertNull(MaxAdManager.INSTANCE.getBannerAdView());
    }

    /** Opens the main screen and returns the consent form it shows, if any. */
    private static Dialog consentForm() {
        // The result is the latest dialog shown anywhere. If this launch shows no form, an earlier
        // form comes back, so callers use assertSame to mean "not asked again".
        Robolectric.buildActivity(MainNavigationActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * findViewsWithText with FIND_VIEWS_WITH_TEXT matches any view whose text contains the string,
     * ignoring case. Non-buttons are removed so a label holding the same words is not clicked. If
     * no button matches, get(0) throws.
     */
    private void answer(Dialog form, String button) {
        ArrayList<View> found = new ArrayList<>();
        form.getWindow().getDecorView().findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(view -> !(view instanceof Button));
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void consentIsAskedOnTheMainScreenOnceAndRemembered() {
        Dialog form = consentForm();
        assertTrue(form.isShowing());
        // Answering "Consent" stores "isConsent_given" as true.
        answer(form, "Consent");
        assertTrue(preferences.getBoolean("isConsent_given", false));
        // The second main screen shows no new form: the latest dialog is still the first one.
        assertSame(form, consentForm());
        assertTrue(preferences.getBoolean("isConsent_given", false));
    }

    @Test
    public void consentIsNotGivenWhenTheFormIsLeftUnansweredOrTheUpdateFails() {
        Dialog form = consentForm();
        answer(form, "Not now");
        // The default here is true, so reading false proves that "Not now" stored false rather
        // than leaving the key unset.
        assertFalse(preferences.getBoolean("isConsent_given", true));
        // Unanswered, it is asked for again.
        Dialog again = consentForm();
        // An unanswered form is asked again, and it is a new dialog instance.
        assertNotSame(form, again);
        answer(again, "Not now");

        // With the key removed and the device offline, the next main screen shows no form (the
        // latest dialog is still `again`). Yet the key is written again as false.
        preferences.edit().remove("isConsent_given").commit();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertSame(again, consentForm());
        assertTrue(preferences.contains("isConsent_given"));
        assertFalse(preferences.getBoolean("isConsent_given", true));
    }

    @Test
    public void afterCallScreenShowsOnceTheCallerIdEulaIsAcceptedOnThePermissionScreen() {
        // While the caller-ID EULA is not accepted, the after-call screen finishes as soon as it
        // is set up.
        assertTrue(Robolectric.buildActivity(CallerIdActivity.class).setup().get().isFinishing());
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // A click on StorageLayout accepts the EULA, so the next after-call screen stays open and
        // shows its shortcuts.
        permission.findViewById(R.id.StorageLayout).performClick();
        CallerIdActivity afterCall = Robolectric.buildActivity(CallerIdActivity.class).setup().get();
        assertFalse(afterCall.isFinishing());
        assertTrue(afterCall.findViewById(R.id.btnCategoryWallpaper).isShown());
    }

    @Test
    public void eachAfterCallShortcutOpensTheMainScreenOnItsTab() {
        HashMap<Calldorado.Condition, Boolean> eula = new HashMap<>();
        eula.put(Calldorado.Condition.EULA, true);
        // Here the EULA is accepted directly through Calldorado.acceptConditions, without the
        // permission screen.
        Calldorado.acceptConditions(app, eula);
        // Each button's array index is the pager item it must open. For example,
        // btnStandardWallpaper at index 3 must open item 3.
        int[] buttons = {R.id.btnWallpaperHome, R.id.btnLiveWallpaper, R.id.btnDynamicWallpaper, R.id.btnStandardWallpaper, R.id.btnCategoryWallpaper};
        for (int tab = 0; tab < buttons.length; tab++) {
            // Each click finishes its after-call screen, so every button gets a new one.
            CallerIdActivity afterCall = Robolectric.buildActivity(CallerIdActivity.class).setup().get();
            afterCall.findViewById(buttons[tab]).performClick();
            assertTrue(afterCall.isFinishing());
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // intent its own click started.
            Intent main = shadowOf(app).getNextStartedActivity();
            assertEquals(MainNavigationActivity.class.getName(), main.getComponent().getClassName());
            assertEquals(tab, Robolectric.buildActivity(MainNavigationActivity.class, main).setup().get().viewPager.getCurrentItem());
        }
    }
}
