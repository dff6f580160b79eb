/*
 * Drives the main navigation screen, the category listing and browser deep links under Robolectric
 * against a WallpaperServer started for each test, checking what each screen loads and which
 * activity it starts next. setUp resets app state and the static likesLoaded flag before starting
 * the server, and tearDown stops it. Helpers build an activity through setup(), pick a pager tab,
 * collect post ids and wait until a list has finished loading with an expected size. Started
 * activities are read one at a time from the application shadow, so each test consumes them in
 * launch order.
 */
package macro.hd.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import macro.hd.wallpapers.AppController.UserInfoManager;
import macro.hd.wallpapers.DB.SettingStore;
import macro.hd.wallpapers.Interface.Activity.CategoryListingActivity;
import macro.hd.wallpapers.Interface.Activity.MainNavigationActivity;
import macro.hd.wallpapers.Interface.Activity.NotificationAlertActivity;
import macro.hd.wallpapers.Interface.Activity.SplashActivity;
import macro.hd.wallpapers.Interface.Adapters.AllInOneAdapter;
import macro.hd.wallpapers.Interface.Fragments.CategoryHomeFragment;
import macro.hd.wallpapers.Interface.Fragments.ParentHomeFragment;
import macro.hd.wallpapers.Model.Category;
import macro.hd.wallpapers.Model.Wallpapers;
import macro.hd.wallpapers.calldorado.CadConstant;
import server.WallpaperServer;

/** J2 main screen, J3 category listing and J17 deep link, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private Application app;
    /**
     * Reassigned by tests that stop and restart the server, so tearDown always stops the one
     * currently running.
     */
    private WallpaperServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestServer.resetApp();
        // The flag is static and outlives a single test in the same JVM, so without this reset the
        // likes-sync test could pass on a value left by an earlier test.
        MainNavigationActivity.likesLoaded = false;
        server = TestServer.start(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private MainNavigationActivity main(Intent intent) {
        // setup() takes the activity through create, start and resume, so its fragments exist and
        // their first loads have begun when this returns.
        return Robolectric.buildActivity(MainNavigationActivity.class, intent).setup().get();
    }

    private static ParentHomeFragment tab(MainNavigationActivity main, int index) {
        // The cast only holds for list tabs such as 0 and 2; tab 4 holds a CategoryHomeFragment
        // and is read directly instead.
        return (ParentHomeFragment) main.pagerAdapter.fragments.get(index);
    }

    private static List<String> ids(ParentHomeFragment list) {
        List<String> ids = new ArrayList<>();
        for (Object wallpaper : list.wallpapers) {
            ids.add(((Wallpapers) wallpaper).getPostId());
        }
        return ids;
    }

    private static ParentHomeFragment loaded(ParentHomeFragment list, int count) throws Exception {
        // Passes only once loading is false and the size matches exactly, so a list holding more
        // items than expected fails as surely as one holding fewer.
        assertTrue(TestServer.await(() -> !list.loading && list.wallpapers.size() == count));
        return list;
    }

    @Test
    public void mainScreenShowsFirstPageOfWallpapersInFirstTab() throws Exception {
        MainNavigationActivity main = main(new Intent(app, MainNavigationActivity.class));
        assertEquals(0, main.viewPager.getCurrentItem());
        ParentHomeFragment home = loaded(tab(main, 0), WallpaperServer.PAGE_SIZE);
        // Nine ids from 17 down to 9, newest first; because the size is also checked against
        // PAGE_SIZE, this assertion only holds when a page is nine items.
        assertEquals(List.of("17", "16", "15", "14", "13", "12", "11", "10", "9"), ids(home));
        assertEquals(WallpaperServer.PAGE_SIZE, home.recyclerView.getAdapter().getItemCount());
        // A non-zero child count shows items were actually laid out, not just counted by the
        // adapter.
        assertTrue(home.recyclerView.getChildCount() > 0);
    }

    @Test
    public void viewPagerExtraSelectsItsTab() {
        MainNavigationActivity main = main(new Intent(app, MainNavigationActivity.class).putExtra("viewPager", CadConstant.categoryWallpaperKey));
        // The extra selects index 4, the same tab that holds the category fragment in the category
        // test.
        assertEquals(4, main.viewPager.getCurrentItem());
        // Only the three list tabs have the sort menu.
        assertFalse(main.tabMenuVisible);
    }

    @Test
    public void sortChoiceReloadsTheTabWithItsFilter() throws Exception {
        MainNavigationActivity main = main(new Intent(app, MainNavigationActivity.class));
        loaded(tab(main, 0), WallpaperServer.PAGE_SIZE);
        // Acts as a tap on sort menu item 1; the tab is then awaited again until it holds a full
        // page under the new filter.
        main.powerMenu.invokeOnMenuListener(1);
        ParentHomeFragment home = loaded(tab(main, 0), WallpaperServer.PAGE_SIZE);
        assertEquals(1, home.selectedMenuPosition);
        // filter 1 is the most liked first
        assertEquals(List.of("9", "1", "6"), ids(home).subList(0, 3));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // the start command's screen
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        MainNavigationActivity main = main(new Intent(app, MainNavigationActivity.class));
        ParentHomeFragment home = loaded(tab(main, 0), WallpaperServer.PAGE_SIZE);
        // Scrolls far past the first page so its last item comes into view and the next page is
        // requested; with nine per page the list should then hold 18, with 8, 7, 6 at indexes 9 to
        // 11.
        home.recyclerView.scrollBy(0, 10000);
        loaded(home, 2 * WallpaperServer.PAGE_SIZE);
        assertEquals(List.of("8", "7", "6"), ids(home).subList(WallpaperServer.PAGE_SIZE, WallpaperServer.PAGE_SIZE + 3));
    }

    @Test
    public void failedListShowsEmptyViewWhichReloads() throws Exception {
        String baseUrl = server.baseUrl();
        // Stopping the server before the screen opens makes its first requests fail, which is what
        // brings up the empty view.
        server.stop();
        MainNavigationActivity main = main(new Intent(app, MainNavigationActivity.class));
        assertTrue(TestServer.await(() -> main.emptyView.getVisibility() == View.VISIBLE));
        // Assigned to the field so tearDown stops this new server.
        server = TestServer.start(app);
        main.emptyView.performClick();
        // Advances the main looper by two seconds so that delayed work posted by the click gets to
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, main.emptyView.getVisibility());
        loaded(tab(main, 0), WallpaperServer.PAGE_SIZE);
        // Tab 2 is expected to hold three items, so the retry reloads more than the visible tab.
        loaded(tab(main, 2), 3);
    }

    @Test
    public void profileThenLikesSyncWhenTheMainScreenOpens() throws Exception {
        // Seeds the stored liked ids before the screen opens; as asserted below, post 3 ends up a
        // still like and post 15 a live like.
        SettingStore.getInstance(app).setLikedPostIds("3_15");
        main(new Intent(app, MainNavigationActivity.class));
        assertTrue(TestServer.await(() -> MainNavigationActivity.likesLoaded));
        UserInfoManager users = UserInfoManager.getInstance(app);
        // The id saved under USER_ID must equal the profile's, showing the profile was fetched and
        // stored before likes were synced.
        assertEquals(users.getUserInfo().getUser_id(), SettingStore.getInstance(app).preferences.getString("USER_ID", ""));
        assertEquals("3", users.getUserInfo().getLike().get(0).getPostId());
        assertEquals("15", users.getUserInfo().getLike_live().get(0).getPostId());
    }

    @Test
    public void categoryTabOpensCategoryListingWithItsList() throws Exception {
        MainNavigationActivity main = main(new Intent(app, MainNavigationActivity.class));
        CategoryHomeFragment categories = (CategoryHomeFragment) main.pagerAdapter.fragments.get(4);
        // Index 1 of the five categories is expected to be Cars.
        assertTrue(TestServer.await(() -> categories.categories.size() == 5));
        assertEquals("Cars", categories.categories.get(1).getDisplay_name());
        categories.openCategory(categories.categories.get(1));
        // Opening a category starts a separate activity, so its intent is captured and used to
        // build that activity here.
        Intent listing = shadowOf(app).getNextStartedActivity();
        assertEquals(CategoryListingActivity.class.getName(), listing.getComponent().getClassName());
        ActivityController<CategoryListingActivity> controller = Robolectric.buildActivity(CategoryListingActivity.class, listing).setup();
        CategoryListingActivity activity = controller.get();
        assertEquals("Cars", activity.getSupportActionBar().getTitle());
        assertEquals(List.of("8", "7", "6", "5"), ids(loaded(activity.parentHomeFragment, 4)));

        // recreated, as on a rotation, it keeps one list
        CategoryListingActivity recreated = controller.recreate().get();
        // Exactly one fragment may sit in the container after recreation; a count of two would
        // mean a new list was added on top of the restored one.
        assertEquals(1, recreated.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.container).count());
        assertEquals(List.of("8", "7", "6", "5"), ids(loaded(recreated.parentHomeFragment, 4)));
    }

    /** Opens the link and returns what NotificationAlertActivity forwards to. */
    private Intent openLink(String link) {
        // The BROWSABLE category makes resolution match the way a browser hands a link to the app.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(BrowserIntentReceiverActivity.class.getName(),
                app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        Robolectric.buildActivity(BrowserIntentReceiverActivity.class, view).setup();
        Intent alert = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationAlertActivity.class.getName(), alert.getComponent().getClassName());
        Robolectric.buildActivity(NotificationAlertActivity.class, alert).setup();
        // May be null when nothing further was started, which makes the caller's assertion fail.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void deepLinkOpensTheCategoryOnTheRunningMainScreen() throws Exception {
        // A main screen is created first so the link arrives while the app is running.
        main(new Intent(app, MainNavigationActivity.class));
        Intent forward = openLink("https://wallpaper-app.example/category/nature");
        assertEquals(MainNavigationActivity.class.getName(), forward.getComponent().getClassName());
        main(forward);
        Intent listing = shadowOf(app).getNextStartedActivity();
        assertEquals("nature", ((Category) listing.getSerializableExtra("category")).getName());
        CategoryListingActivity activity = Robolectric.buildActivity(CategoryListingActivity.class, listing).setup().get();
        // The nature category holds posts 4 down to 1.
        assertEquals(List.of("4", "3", "2", "1"), ids(loaded(activity.parentHomeFragment, 4)));
    }

    @Test
    public void deepLinkOnAColdStartGoesThroughTheSplashScreen() {
        // firstLaunch is set false and isAppRunning cleared so the link is handled as a cold start
        // that routes through the splash screen.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("firstLaunch", false).commit();
        WallpapersApplication.isAppRunning = false;
        Intent forward = openLink("https://wallpaper-app.example/category/cars");
        assertEquals(SplashActivity.class.getName(), forward.getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity.class, forward).setup();
        Intent started;
        // Discards started activities until the main screen appears; the empty body just drains
        // the queue, and reaching null ends the loop and fails the assertion below.
        while ((started = shadowOf(app).getNextStartedActivity()) != null
                && !started.getComponent().getClassName().equals(MainNavigationActivity.class.getName())) {
        }
        assertNotNull(started);
        assertEquals("cars", ((Category) started.getSerializableExtra("category")).getCat_id());
    }

    @Test
    public void thumbnailsComeFromTheirServerFolders() {
        String base = "http://127.0.0.1:1/";
        // The stored base_url is the prefix thumbnailUrl builds on; nothing is requested, the URL
        // is only compared as a string.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("base_url", base).commit();
        Wallpapers still = new com.google.gson.Gson().fromJson("{\"postId\":\"1\",\"img\":\"a.png\"}", Wallpapers.class);
        Wallpapers live = new com.google.gson.Gson().fromJson("{\"postId\":\"2\",\"img\":\"b.png\",\"vid\":\"b.mp4\"}", Wallpapers.class);
        // A post without vid maps to the thumb folder, while one with vid maps to liveimg, both
        // under the stored base.
        assertEquals(base + "thumb/a.png", AllInOneAdapter.thumbnailUrl(still));
        assertEquals(base + "liveimg/b.png", AllInOneAdapter.thumbnailUrl(live));
    }
}
