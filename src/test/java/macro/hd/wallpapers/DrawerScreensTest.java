/*
 * Robolectric tests for the main screen's drawer entries (theme, language, help, privacy, rating)
 * and its startup checks for app updates and the old app. Through Config, shadows replace
 * AppUpdateManagerFactory and ReviewManagerFactory so they return the static managers created in
 * setUp. The Play packages are instrumented so those shadows apply. Each action is followed by an
 * idle of the main looper, so dialogs, delayed finishes and started intents are in place before
 * the test checks them.
 */
package macro.hd.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import macro.hd.wallpapers.DB.SettingStore;
import macro.hd.wallpapers.Interface.Activity.LanguageChangeActivity;
import macro.hd.wallpapers.Interface.Activity.MainNavigationActivity;
import macro.hd.wallpapers.Interface.Activity.Termsactivity;
import macro.hd.wallpapers.Interface.Activity.ThemeChangingActivity;
import macro.hd.wallpapers.Utilily.RemoteConfigValues;
import server.WallpaperServer;

/**
 * J13-J16 and J27, reached from the main screen: theme, language, help and privacy pages, rating,
 * in-app review and update, uninstall prompt. The Play libraries' own fake managers stand in for
 * the Play Store: the factories the main screen calls hand them out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DrawerScreensTest.PlayUpdates.class, DrawerScreensTest.PlayReviews.class},
        instrumentedPackages = {"com.google.android.play.core.appupdate", "com.google.android.play.core.review"})
public class DrawerScreensTest {
    private Application app;
    private WallpaperServer server;

    @Implements(AppUpdateManagerFactory.class)
    public static class PlayUpdates {
        /**
         * Set in setUp before any main screen exists. create ignores its context, so the screen
         * gets the very instance the test drives.
         */
        static FakeAppUpdateManager manager;

        @Implementation
        protected static AppUpdateManager create(Context context) {
            return manager;
        }
    }

    @Implements(ReviewManagerFactory.class)
    public static class PlayReviews {
        static RecordingReviewManager manager;

        @Implementation
        protected static ReviewManager create(Context context) {
            return manager;
        }
    }

    // Records whether the review flow was launched, then lets the library's manager handle it.
    static class RecordingReviewManager extends FakeReviewManager {
        boolean launched;

        RecordingReviewManager(Context context) {
            super(context);
        }

        @Override
        public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
            launched = true;
            return super.launchReviewFlow(activity, info);
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestServer.resetApp();
        RemoteConfigValues.instance = null;
        // New managers for each test, so update state and the launched flag never carry over.
        PlayUpdates.manager = new FakeAppUpdateManager(app);
        PlayReviews.manager = new RecordingReviewManager(app);
        server = TestServer.start(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private MainNavigationActivity main(Intent intent) {
        MainNavigationActivity main = Robolectric.buildActivity(MainNavigationActivity.class, intent).setup().get();
        idle();
        return main;
    }

    private MainNavigationActivity main() {
        return main(new Intent(app, MainNavigationActivity.class));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void drawer(MainNavigationActivity main, int item) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        idle();
    }

    private static void ok(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Picks an item of the dialog shown last, then presses OK. */
    private static void pick(int item) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item indexes follow the dialog's list. In the theme dialog 0 stores mode 0, 1 stores
        // dark mode 1, and 2 follows the system. In the language dialog 1 stores language 1
        // (Hindi) and 0 is the language in effect.
        shadowOf(dialog).clickOnItem(item);
        ok(dialog);
    }

    private Intent started(Class<?> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static boolean isLight(Activity activity) {
        TypedValue value = new TypedValue();
        // isLightTheme is a boolean attribute, so any non-zero data means the theme is light.
        activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.isLightTheme, value, true);
        return value.data != 0;
    }

    private static String fetch(String url) throws Exception {
        // Reads the whole page from the local server, to check the HTML that the WebView would be
        // given.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void themeFromTheDrawerReopensTheMainScreenInTheDarkTheme() {
        MainNavigationActivity main = main();
        assertTrue(isLight(main));
        drawer(main, R.id.nav_theme);
        pick(1);
        assertEquals(1, SettingStore.getInstance(app).getThemeMode());
        // Picking dark finishes the main screen and starts ThemeChangingActivity to reopen it.
        assertTrue(main.isFinishing());
        ThemeChangingActivity changing = Robolectric.buildActivity(ThemeChangingActivity.class, started(ThemeChangingActivity.class)).setup().get();
        assertEquals(app.getString(R.string.all_dark_theme), ((TextView) changing.findViewById(R.id.tv_theme_status)).getText().toString());
        // One second is enough for the changing screen's delayed close, which starts the new main
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(changing.isFinishing());
        assertFalse(isLight(main(started(MainNavigationActivity.class))));
    }

    @Test
    @Config(qualifiers = "night")
    public void eachThemeModeIsStoredAndTheModeInEffectChangesNothing() {
        SettingStore settings = SettingStore.getInstance(app);
        // Starting from mode 1 makes picking 0 a real change.
        settings.setThemeMode(1);
        MainNavigationActivity main = main();
        drawer(main, R.id.nav_theme);
        pick(0);
        assertEquals(0, settings.getThemeMode());
        // An explicit pick clears "theme_system_set".
        assertFalse(settings.preferences.getBoolean("theme_system_set", true));
        assertTrue(main.isFinishing());
        started(ThemeChangingActivity.class);

        // Following the system: the system is in night mode here, so the mode becomes dark.
        main = main();
        drawer(main, R.id.nav_theme);
        pick(2);
        assertEquals(1, settings.getThemeMode());
        assertTrue(settings.preferences.getBoolean("theme_system_set", false));
        started(ThemeChangingActivity.class);

        main = main();
        assertFalse(isLight(main));
        drawer(main, R.id.nav_theme);
        pick(2);
        // Following the system while already following it changes nothing: the screen is not
        // restarted and no intent is started.
        assertFalse(main.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void languageFromTheDrawerReopensTheMainScreenInHindi() {
        MainNavigationActivity main = main();
        drawer(main, R.id.nav_language);
        pick(1);
        assertEquals(1, SettingStore.getInstance(app).getLanguage());
        Intent change = started(LanguageChangeActivity.class);
        // 200 ms lets the main screen's delayed finish run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(main.isFinishing());
        // LanguageChangeActivity finishes as soon as it is set up, after starting the main screen
        // again.
        assertTrue(Robolectric.buildActivity(LanguageChangeActivity.class, change).setup().get().isFinishing());
        MainNavigationActivity hindi = main(started(MainNavigationActivity.class));
        // The first tab's title now comes from the Hindi resources.
        assertEquals("होम", hindi.pagerAdapter.getPageTitle(0));
    }

    @Test
    public void pickingTheLanguageInEffectOnlyShowsItsToast() {
        MainNavigationActivity main = main();
        drawer(main, R.id.nav_language);
        pick(0);
        assertEquals(app.getString(R.string.al_set_lang), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    @Test
    public void helpFromTheDrawerOpensTheServersHelpPageAndBackWalksItsHistory() throws Exception {
        MainNavigationActivity main = main();
        drawer(main, R.id.nav_help);
        // Help first asks for confirmation. Only OK starts Termsactivity.
        ok(ShadowAlertDialog.getLatestAlertDialog());
        Termsactivity help = Robolectric.buildActivity(Termsactivity.class, started(Termsactivity.class)).setup().get();
        assertEquals(app.getString(R.string.lbl_help), help.getSupportActionBar().getTitle());
        String page = server.baseUrl() + "live_help.html";
        assertEquals(page, shadowOf(help.webView).getLastLoadedUrl());
        assertTrue(fetch(page).contains("href=\"privacy_policy_new.html\""));

        // A link of the page opens in the same WebView; back returns to the help page, then closes.
        shadowOf(help.webView).pushEntryToHistory(page);
        String link = server.baseUrl() + "privacy_policy_new.html";
        // The screen's own WebViewClient is called with the link, and it loads the link in the
        // same view.
        shadowOf(help.webView).getWebViewClient().shouldOverrideUrlLoading(help.webView, link);
        assertEquals(link, shadowOf(help.webView).getLastLoadedUrl());
        shadowOf(help.webView).pushEntryToHistory(link);
        help.onBackPressed();
        assertEquals(1, shadowOf(help.webView).getGoBackInvocations());
        assertFalse(help.isFinishing());
        help.onBackPressed();
        assertTrue(help.isFinishing());
    }

    @Test
    public void privacyFromTheDrawerOpensTheServersPrivacyPage() throws Exception {
        MainNavigationActivity main = main();
        drawer(main, R.id.nav_privacy);
        Termsactivity privacy = Robolectric.buildActivity(Termsactivity.class, started(Termsactivity.class)).setup().get();
        assertEquals(app.getString(R.string.lbl_term_condition), privacy.getSupportActionBar().getTitle());
        String page = server.baseUrl() + "privacy_policy_new.html";
        assertEquals(page, shadowOf(privacy.webView).getLastLoadedUrl());
        assertTrue(fetch(page).contains("Privacy policy"));
    }

    @Test
    public void rateFromTheDrawerShowsTheAppsRatingDialogWhichOpensTheStorePage() {
        MainNavigationActivity main = main();
        drawer(main, R.id.nav_rate);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // Rating stores today's date as "yyyy-MM-dd", for example "2024-01-31", in
        // "RATE_APP_DATE".
        assertEquals(today, SettingStore.getInstance(app).preferences.getString("RATE_APP_DATE", ""));
        ok(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("market://details?id=macro.hd.wallpapers", shadowOf(app).getNextStartedActivity().getDataString());
        // With inAppRating left unset, rating goes to the store page and never launches the review
        // flow.
        assertFalse(PlayReviews.manager.launched);
    }

    @Test
    public void inAppRatingLaunchesPlaysReviewFlowOrTheStorePageWhenItFails() {
        RemoteConfigValues.getInstance().inAppRating = true;
        MainNavigationActivity main = main();
        drawer(main, R.id.nav_rate);
        // With inAppRating on, the Play review flow launches and no store intent is started.
        assertTrue(PlayReviews.manager.launched);
        assertNull(shadowOf(app).getNextStartedActivity());

        // A manager whose requestReviewFlow fails with ReviewException(-1) makes the screen fall
        // back to the store page.
        main.reviewManager = new FakeReviewManager(app) {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                return Tasks.forException(new ReviewException(-1));
            }
        };
        drawer(main, R.id.nav_rate);
        assertEquals("market://details?id=macro.hd.wallpapers", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void availableUpdateStartsTheFlexibleFlowAndInstallsOnceDownloaded() {
        // An update with available version code 2 is offered before the main screen checks for
        // updates.
        PlayUpdates.manager.setUpdateAvailable(2);
        main();
        // A visible confirmation dialog means the flexible flow started, not the immediate one.
        assertTrue(PlayUpdates.manager.isConfirmationDialogVisible());
        PlayUpdates.manager.userAcceptsUpdate();
        PlayUpdates.manager.downloadStarts();
        PlayUpdates.manager.downloadCompletes();
        // After the download completes, the screen's posted listener installs the update, which
        // shows the install splash.
        idle();
        assertTrue(PlayUpdates.manager.isInstallSplashScreenVisible());
    }

    @Test
    public void noUpdateAvailableStartsNoFlow() {
        PlayUpdates.manager.setUpdateNotAvailable();
        main();
        assertFalse(PlayUpdates.manager.isConfirmationDialogVisible());
        assertFalse(PlayUpdates.manager.isImmediateFlowVisible());
    }

    @Test
    public void uninstallPromptOnlyWhenTheOldAppIsInstalled() {
        main();
        // Without the old package installed, no prompt is shown.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        PackageInfo old = new PackageInfo();
        old.packageName = MainNavigationActivity.OLD_APP_PACKAGE;
        // Installing a PackageInfo under OLD_APP_PACKAGE makes the package manager report the old
        // app as present.
        shadowOf(app.getPackageManager()).installPackage(old);
        main();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.uninstall_title), shadowOf(prompt).getTitle().toString());
        ok(prompt);
        Intent uninstall = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        // OK starts ACTION_DELETE with a "package:" URI for the old app.
        assertEquals("package:" + MainNavigationActivity.OLD_APP_PACKAGE, uninstall.getDataString());
    }
}
