/*
 * Checks the start of the app from SplashActivity. On a first run the splash opens the tutorial,
 * then the permission screen, then the main screen. Once firstLaunch is false, the splash opens
 * the loading screen together with the main screen. Robolectric does not follow started
 * activities, so each test builds the next screen from the intent the previous one started.
 * Further tests cover the loading screen's timeout, the tutorial's back button and language, and
 * the order of the permission screen's requests.
 */
package macro.hd.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

import macro.hd.wallpapers.Interface.Activity.LoadingActivity;
import macro.hd.wallpapers.Interface.Activity.MainNavigationActivity;
import macro.hd.wallpapers.Interface.Activity.NewTutorialActivity;
import macro.hd.wallpapers.Interface.Activity.PermissionActivity;
import macro.hd.wallpapers.Interface.Activity.SplashActivity;
import macro.hd.wallpapers.Interface.Activity.TutorialActivity;
import macro.hd.wallpapers.Utilily.AppConstant;
import macro.hd.wallpapers.utils.StoragePermissions;
import server.WallpaperServer;

/** J1: the start, from the launcher, on a first and on a later run. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Application app;
    private SharedPreferences preferences;

    private WallpaperServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        preferences = PreferenceManager.getDefaultSharedPreferences(app);
        // The main screen loads from the server stand-in.
        server = TestServer.start(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Only the first started intent is returned; any others stay queued for later
     * getNextStartedActivity calls.
     */
    private Intent launch() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void firstRunGoesThroughTutorialAndPermissionsToMainScreen() {
        Intent tutorialIntent = launch();
        assertEquals(NewTutorialActivity.class.getName(), tutorialIntent.getComponent().getClassName());

        NewTutorialActivity tutorial = Robolectric.buildActivity(NewTutorialActivity.class, tutorialIntent).setup().get();
        ViewPager pager = tutorial.findViewById(R.id.view_pager);
        // Each Next moves one page, to pages 1 and 2; the click after the loop, on the last page,
        // finishes the tutorial instead.
        for (int page = 1; page < 3; page++) {
            tutorial.findViewById(R.id.bottomNext).performClick();
            assertEquals(page, pager.getCurrentItem());
        }
        tutorial.findViewById(R.id.bottomNext).performClick();
        assertTrue(tutorial.isFinishing());
        // Finishing the tutorial stores firstLaunch as false, which is what sends later launches
        // past it.
        assertFalse(preferences.getBoolean("firstLaunch", true));
        Intent permissionIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), permissionIntent.getComponent().getClassName());

        ActivityController<PermissionActivity> permission = Robolectric.buildActivity(PermissionActivity.class, permissionIntent).setup();
        // Without the permissions granted, the screen stays open.
        assertFalse(permission.get().isFinishing());
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ShadowSettings.setCanDrawOverlays(true);
        // Pausing and resuming makes the screen check again, now with both permissions granted, so
        // it closes and opens the main screen.
        permission.pause().resume();
        assertTrue(permission.get().isFinishing());
        // Passing the permission screen also stores is_consent as true.
        assertTrue(preferences.getBoolean("is_consent", false));
        assertEquals(MainNavigationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The next launch skips the tutorial.
        assertEquals(LoadingActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void laterRunShowsMainScreenBehindLoadingScreenUntilTheAppOpenAdCloses() {
        preferences.edit().putBoolean("firstLaunch", false).commit();
        Intent loading = launch();
        // The newest start comes back first, so the splash started the main screen first and the
        // loading screen over it.
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainNavigationActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(LoadingActivity.class.getName(), loading.getComponent().getClassName());

        // The main screen is set up first, so isAppRunning is already true when the loading screen
        // starts.
        Robolectric.buildActivity(MainNavigationActivity.class, main).setup();
        assertTrue(WallpapersApplication.isAppRunning);
        // The app-open ad loads, shows and is closed on the looper, which closes the loading screen.
        LoadingActivity loadingActivity = Robolectric.buildActivity(LoadingActivity.class, loading).setup().get();
        assertTrue(loadingActivity.isFinishing());
        // The ad that was shown is used up, so none is available afterwards.
        assertFalse(WallpapersApplication.instance.appOpenManager.isAdAvailable());
    }

    @Test
    public void loadingScreenClosesAfterSixSecondsWhenNoAdLoads() {
        String unit = AppConstant.adUnitId;
        // With an empty ad unit no ad loads; the previous unit is restored in finally so later
        // tests still have it.
        AppConstant.adUnitId = "";
        try {
            LoadingActivity loadingActivity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
            assertFalse(loadingActivity.isFinishing());
            // Advancing the looper clock by six seconds reaches the loading screen's timeout
            // without waiting in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            assertTrue(loadingActivity.isFinishing());
        } finally {
            AppConstant.adUnitId = unit;
        }
    }

    @Test
    public void tutorialBackStepsBackAPageAndLeavesFromTheFirst() {
        NewTutorialActivity tutorial = Robolectric.buildActivity(NewTutorialActivity.class).setup().get();
        ViewPager pager = tutorial.findViewById(R.id.view_pager);
        // One Next, then back, returns to page 0 and keeps the tutorial open; the second back, on
        // the first page, closes it.
        tutorial.findViewById(R.id.bottomNext).performClick();
        tutorial.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        assertFalse(tutorial.isFinishing());
        tutorial.onBackPressed();
        assertTrue(tutorial.isFinishing());
        // Leaving by back does not store firstLaunch, so the default of true is still read and the
        // tutorial shows again on the next start.
        assertTrue(preferences.getBoolean("firstLaunch", true));
    }

    @Test
    public void tutorialShowsTheSavedLanguage() {
        // The saved language setting is applied when the activity starts, so getString returns the
        // translated label instead of the default.
        preferences.edit().putInt("language", 1).commit();
        assertEquals("होम", Robolectric.buildActivity(NewTutorialActivity.class).setup().get().getString(R.string.tab_home));
    }

    @Test
    public void olderTutorialShowsTheSavedLanguage() {
        preferences.edit().putInt("language", 1).commit();
        assertEquals("होम", Robolectric.buildActivity(TutorialActivity.class).setup().get().getString(R.string.tab_home));
    }

    @Test
    public void aDeniedStoragePermissionIsNotAskedForAgainOnEachReturnButLaterAsMediaImages() {
        // what the permission library records when the user denies it
        StoragePermissions.INSTANCE.setPermissionState("notGranted");
        try {
            ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class).setup();
            controller.pause().resume();
            // Returning to the screen does not ask for the denied permission again.
            assertNull(shadowOf(controller.get()).getLastRequestedPermission());
            // the screen's own first request, a second after it opens
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions[0]);
        } finally {
            StoragePermissions.INSTANCE.setPermissionState("");
        }
    }

    @Test
    public void permissionStepsAskForStorageThenForDrawingOverApps() {
        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class).setup();
        PermissionActivity activity = controller.get();
        // The overlay step stays disabled until storage access is granted.
        assertFalse(activity.findViewById(R.id.OverlayLayout).isEnabled());

        activity.findViewById(R.id.StorageLayout).performClick();
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // The result is delivered directly with request code 356; the screen then opens the
        // overlay settings, expecting a result.
        activity.onRequestPermissionsResult(356, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent overlay = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", overlay.getAction());
        // The screen stays open while the overlay permission is still missing.
        assertFalse(activity.isFinishing());

        // After resuming with storage granted, the storage step is disabled and the overlay step
        // enabled.
        controller.pause().resume();
        assertTrue(activity.findViewById(R.id.OverlayLayout).isEnabled());
        assertFalse(activity.findViewById(R.id.StorageLayout).isEnabled());
    }
}
