/*
 * Robolectric tests that drive the wallpaper detail and My downloads screens end to end against a
 * local WallpaperServer. A test opens MainNavigationActivity, waits for one tab's list to load and
 * taps an item. It then takes the Intent the tap recorded in the shadow application and builds the
 * next activity from it by hand. Every wait goes through TestServer.await, which pumps the main
 * looper until a loading view is gone, a toast shows or a file reaches full length. setUp resets
 * singletons, storage state, the permission and FileProvider roots, so each test starts from the
 * same state.
 */
package macro.hd.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;


import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import macro.hd.wallpapers.Interface.Activity.MainNavigationActivity;
import macro.hd.wallpapers.Interface.Activity.MyDownloadActivity;
import macro.hd.wallpapers.Interface.Activity.PreviewActivity;
import macro.hd.wallpapers.Interface.Activity.WallpaperDetailActivity;
import macro.hd.wallpapers.Interface.Fragments.FeatureWallpaperDetailFragment;
import macro.hd.wallpapers.Interface.Fragments.ParentHomeFragment;
import macro.hd.wallpapers.Interface.Fragments.UserDownloadFragment;
import macro.hd.wallpapers.Interface.Fragments.WallpaperDetailFragment;
import macro.hd.wallpapers.Model.Wallpapers;
import macro.hd.wallpapers.Utilily.CommonFunctions;
import macro.hd.wallpapers.Utilily.VerticalViewPager;
import macro.hd.wallpapers.Utilily.ZoomableImageView;
import server.WallpaperServer;

/** J4 wallpaper detail (preview, full preview, save, set) and J7 My downloads, from the main screen's lists. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperDetailTest {
    /**
     * The image the stub server sends for city3.png. saved() compares a download's length with
     * this file's length, so a half-written copy fails. The path is relative to the directory the
     * tests run in.
     */
    private static final File CITY3 = new File("stubs/server/data/img/city3.png");
    private Application app;
    private WallpaperServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // This must run before main() builds an activity, or a profile and listeners left by an
        // earlier test would still be in the singletons.
        TestServer.resetApp();
        server = TestServer.start(app);
        // Saving checks the storage state. withoutStorageNothingIsSaved overrides it with
        // MEDIA_REMOVED.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Granted by default so My downloads can read its folder;
        // myDownloadsAsksOnceWhenThePermissionIsDenied withdraws it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        TestServer.clearFileProviderRoots();
    }

    @After
    public void tearDown() {
        // Each test starts its own server in setUp, so each one must be stopped here.
        server.stop();
    }

    private MainNavigationActivity main() {
        // setup() takes the activity through create, start, resume and visible, so the pager's
        // fragments exist when tab() reads them.
        return Robolectric.buildActivity(MainNavigationActivity.class, new Intent(app, MainNavigationActivity.class)).setup().get();
    }

    private static ParentHomeFragment tab(MainNavigationActivity main, int index, int count) throws Exception {
        // The pager adapter's fragment list is indexed by tab. Index 0 is Home and 3 is the
        // all-stills tab, as eachTabListsItsKind shows.
        ParentHomeFragment list = (ParentHomeFragment) main.pagerAdapter.fragments.get(index);
        // Waits until loading has ended and exactly count wallpapers are listed. A count that
        // never matches fails after ten seconds.
        assertTrue(TestServer.await(() -> !list.loading && list.wallpapers.size() == count));
        return list;
    }

    /** Taps the list's item and opens the screen it starts. */
    private Intent tap(androidx.recyclerview.widget.RecyclerView list, int position) {
        // The position must be bound on screen, because findViewHolderForAdapterPosition gives
        // null for an item that is not laid out.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The click only records the Intent; nothing is launched until the caller builds the
        // activity from it.
        return shadowOf(app).getNextStartedActivity();
    }

    private FeatureWallpaperDetailFragment detail(Intent intent) throws Exception {
        // Fails at once if the tap opened some other screen.
        assertEquals(WallpaperDetailActivity.class.getName(), intent.getComponent().getClassName());
        WallpaperDetailActivity activity = Robolectric.buildActivity(WallpaperDetailActivity.class, intent).setup().get();
        // The activity keeps one of two fragments, chosen by isFeatureWallpaper; the test reads
        // whichever one this Intent produced.
        FeatureWallpaperDetailFragment detail = activity.isFeatureWallpaper ? activity.featureFragment : activity.wallpaperFragment;
        // The tests that follow read the preview, so they wait here until the loading view is
        // hidden.
        assertTrue(TestServer.await(() -> detail.loadingView.getVisibility() == View.GONE));
        return detail;
    }

    /** The Home tab's first still: city3.png. */
    private FeatureWallpaperDetailFragment homeStill() throws Exception {
        // Position 3 is the first still, because the Home list starts with three live wallpapers,
        // as eachTabListsItsKind checks.
        return detail(tap(tab(main(), 0, WallpaperServer.PAGE_SIZE).recyclerView, 3));
    }

    private static boolean saved(File file) {
        // Equal length is the test for completion: a download that broke off is shorter than the
        // source image.
        return file.length() == CITY3.length();
    }

    @Test
    public void stillTappedInHomeOpensItsFeaturedDetailWithItsPreview() throws Exception {
        FeatureWallpaperDetailFragment detail = homeStill();
        // Compares the exact class, not instanceof, because WallpaperDetailFragment is a subclass
        // and must not be the one opened from Home.
        assertEquals(FeatureWallpaperDetailFragment.class, detail.getClass());
        assertEquals("city3.png", detail.staticWallName);
        assertNotNull(detail.wallpaperView.getDrawable());
        // A user who is not ad-free gets the banner on the detail screen.
        assertEquals(1, ((FrameLayout) detail.requireActivity().findViewById(R.id.banner_ad_container)).getChildCount());
    }

    @Test
    public void recreatedDetailKeepsOneFragment() throws Exception {
        Intent intent = tap(tab(main(), 0, WallpaperServer.PAGE_SIZE).recyclerView, 3);
        // Built here rather than through detail() so the controller stays at hand for recreate().
        ActivityController<WallpaperDetailActivity> controller = Robolectric.buildActivity(WallpaperDetailActivity.class, intent).setup();
        // recreate() destroys the activity and rebuilds it from its saved state, as a rotation
        // would.
        WallpaperDetailActivity activity = controller.recreate().get();
        // A fragment restored from saved state plus a newly added one would give two in the
        // placeholder; exactly one may remain.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.fragment_placerholder).count());
        // Read from the rebuilt activity, because the fragment from before recreate() is gone with
        // the old activity.
        FeatureWallpaperDetailFragment detail = activity.featureFragment;
        assertTrue(TestServer.await(() -> detail.loadingView.getVisibility() == View.GONE));
        assertEquals("city3.png", detail.staticWallName);
    }

    @Test
    public void stillTappedInStandardOpensItsDetail() throws Exception {
        // Tab 3 holds only stills, so its first item is already a still, and it opens in the plain
        // WallpaperDetailFragment.
        FeatureWallpaperDetailFragment detail = detail(tap(tab(main(), 3, WallpaperServer.PAGE_SIZE).recyclerView, 0));
        assertEquals(WallpaperDetailFragment.class, detail.getClass());
        assertEquals("city3.png", detail.staticWallName);
        assertNotNull(detail.wallpaperView.getDrawable());
    }

    @Test
    public void previewTapShowsTheFullSizeImage() throws Exception {
        homeStill().previewCard.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(server.baseUrl() + "uhd/city3.png", intent.getStringExtra("path"));
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        assertTrue(TestServer.await(() -> preview.imageView.getDrawable() != null));
    }

    @Test
    public void saveDownloadsWhereTheSavedCheckLooks() throws Exception {
        FeatureWallpaperDetailFragment detail = homeStill();
        detail.saveButton.performClick();
        // This is the same folder the app's saved check reads, so a download written anywhere else
        // would never satisfy saved().
        File file = new File(CommonFunctions.getDownloadFolder(), "city3.png");
        assertTrue(TestServer.await(() -> saved(file)));
        // A second save finds the file and shows where it is.
        detail.saveButton.performClick();
        assertEquals("Saved at " + file.getPath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setDownloadsThenOffersTheSavedFileToSetAs() throws Exception {
        FeatureWallpaperDetailFragment detail = homeStill();
        // The first tap on set must download the image, as save does.
        detail.setButton.performClick();
        File file = new File(CommonFunctions.getDownloadFolder(), "city3.png");
        assertTrue(TestServer.await(() -> saved(file)));
        // Now that the file is present, the second tap goes straight to the set-as chooser instead
        // of downloading again.
        detail.setButton.performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real set-as request in EXTRA_INTENT.
        Intent setAs = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        // Reading the content URI through the resolver proves that the FileProvider URI maps back
        // to the whole downloaded file.
        assertEquals(CITY3.length(), app.getContentResolver().openInputStream(setAs.getData()).readAllBytes().length);
    }

    @Test
    public void aSaveCutShortIsDownloadedWholeTheNextTime() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // Port 0 lets the system choose a free port, which is read back later with
        // getAddress().getPort().
        HttpServer images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        images.createContext("/uhd/", exchange -> {
            byte[] body = Files.readAllBytes(CITY3.toPath());
            // A length of 0 means a chunked response, so no length header can tell the client in
            // advance that the body will be cut short.
            exchange.sendResponseHeaders(200, 0);
            // incrementAndGet counts requests across calls: the first one gets half of the bytes,
            // later ones the whole image.
            exchange.getResponseBody().write(body, 0, requests.incrementAndGet() == 1 ? body.length / 2 : body.length);
            if (requests.get() == 1) {
                // the connection breaks off halfway
                exchange.getResponseBody().flush();
                // Throwing from the handler ends the exchange before the chunked body is finished,
                // so the client sees a broken stream.
                throw new IOException("cut");
            }
            exchange.close();
        });
        images.start();
        try {
            FeatureWallpaperDetailFragment detail = homeStill();
            // Repointed only after homeStill(), so the list and the detail still load from the
            // stub server and only the downloads come here.
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("base_url", "http://127.0.0.1:" + images.getAddress().getPort() + "/").commit();
            File file = new File(CommonFunctions.getDownloadFolder(), "city3.png");
            detail.saveButton.performClick();
            assertTrue(TestServer.await(() -> "Download failed".equals(ShadowToast.getTextOfLatestToast())));
            // A leftover partial file would make the second tap find it and report it as saved
            // instead of downloading it again.
            assertFalse(file.exists());
            detail.saveButton.performClick();
            assertTrue(TestServer.await(() -> "Download completed".equals(ShadowToast.getTextOfLatestToast())));
            assertTrue(saved(file));
        } finally {
            // stop(0) shuts the server down at once, without waiting for open exchanges.
            images.stop(0);
        }
    }

    @Test
    public void withoutStorageNothingIsSaved() throws Exception {
        // Set before the screen opens, overriding the mounted state from setUp.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        homeStill().saveButton.performClick();
        assertEquals(app.getString(R.string.download_blocked), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(CommonFunctions.getDownloadFolder(), "city3.png").exists());
    }

    @Test
    public void myDownloadsListsSavedWallpapersNewestFirstAndOpensThem() throws Exception {
        File older = new File(CommonFunctions.getDownloadFolder(), "nature1.png");
        // mkdirs in case the download folder has not been created yet.
        older.getParentFile().mkdirs();
        Files.copy(new File("stubs/server/data/img/nature1.png").toPath(), older.toPath());
        // Dated a minute back, so the city3.png saved below is the newest file in the folder.
        older.setLastModified(System.currentTimeMillis() - 60000);
        FeatureWallpaperDetailFragment detail = homeStill();
        detail.saveButton.performClick();
        assertTrue(TestServer.await(() -> saved(new File(CommonFunctions.getDownloadFolder(), "city3.png"))));

        // The detail screen's download button is the way into My downloads.
        detail.getView().findViewById(R.id.downloadButton).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MyDownloadActivity.class.getName(), intent.getComponent().getClassName());
        UserDownloadFragment downloads = Robolectric.buildActivity(MyDownloadActivity.class, intent).setup().get().downloadFragment;
        // The adapter exists only once the folder scan has finished; its two items are the two
        // files.
        assertTrue(TestServer.await(() -> downloads.adapter != null && downloads.adapter.getItemCount() == 2));
        // Newest first: city3.png has just been written, and nature1.png is a minute older.
        assertEquals(List.of("city3.png", "nature1.png"), List.of(((File) downloads.downloads.get(0)).getName(), ((File) downloads.downloads.get(1)).getName()));
        // Tapping a saved file opens the detail screen on that same file.
        assertEquals("city3.png", detail(tap(downloads.recyclerView, 0)).staticWallName);
    }

    @Test
    public void myDownloadsAsksOnceWhenThePermissionIsDenied() {
        // Withdraws the grant made in setUp before the screen is built.
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ActivityController<MyDownloadActivity> screen = Robolectric.buildActivity(MyDownloadActivity.class).setup();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen.get()).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.READ_MEDIA_IMAGES), List.of(asked.requestedPermissions));
        // Answers the request with a denial, as the system dialog would.
        screen.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.no_storage_permissions_granted), ShadowToast.getTextOfLatestToast());
        // The permission dialog paused the screen; its return asks no more.
        screen.pause().resume();
        // assertSame shows that the last request is still the first one, so resuming asked nothing
        // more.
        assertSame(asked, shadowOf(screen.get()).getLastRequestedPermission());
    }

    @Test
    public void emptyDownloadsSayNoWallpaperIsSaved() throws Exception {
        // Nothing is saved before this screen opens, so it finds no files.
        MyDownloadActivity activity = Robolectric.buildActivity(MyDownloadActivity.class).setup().get();
        TextView status = activity.findViewById(R.id.ShowStatus);
        // Waits for any status text to appear, then checks which text it is.
        assertTrue(TestServer.await(() -> status.getText().length() > 0));
        assertEquals(app.getString(R.string.no_wallpaper_saved), status.getText().toString());
        assertEquals(View.GONE, activity.downloadFragment.recyclerView.getVisibility());
    }

    @Test
    public void recreatedDownloadsKeepOneList() {
        MyDownloadActivity activity = Robolectric.buildActivity(MyDownloadActivity.class).setup().recreate().get();
        // After recreate() exactly one fragment may sit in towerFragments, and it must be the one
        // the activity holds.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.towerFragments).count());
        assertEquals(activity.downloadFragment, activity.getSupportFragmentManager().findFragmentById(R.id.towerFragments));
    }

    /** Each wallpaper's kind: live (a video), 4k (exclusive) or still. */
    private static List<String> kinds(ParentHomeFragment list) {
        List<String> kinds = new ArrayList<>();
        for (Object item : list.wallpapers) {
            Wallpapers wallpaper = (Wallpapers) item;
            // A video id takes precedence over the exclusive flag, so an item that has both is
            // counted as live.
            kinds.add(!TextUtils.isEmpty(wallpaper.getVid()) ? "live" : "1".equals(wallpaper.getIs_exclusive()) ? "4k" : "still");
        }
        return kinds;
    }

    @Test
    public void eachTabListsItsKind() throws Exception {
        MainNavigationActivity main = main();
        // Home mixes kinds: three live wallpapers, then stills. Because tab() waited for PAGE_SIZE
        // items, this passes only when PAGE_SIZE is 9.
        assertEquals(List.of("live", "live", "live", "still", "still", "still", "still", "still", "still"), kinds(tab(main, 0, WallpaperServer.PAGE_SIZE)));
        // Tabs 1 and 2 hold only three items each, fewer than a page.
        assertEquals(List.of("live", "live", "live"), kinds(tab(main, 1, 3)));
        assertEquals(List.of("4k", "4k", "4k"), kinds(tab(main, 2, 3)));
        assertEquals(Collections.nCopies(WallpaperServer.PAGE_SIZE, "still"), kinds(tab(main, 3, WallpaperServer.PAGE_SIZE)));
    }

    @Test
    public void zoomableImageAndVerticalPagerBuildAndTheImageClears() {
        ZoomableImageView image = new ZoomableImageView(app, null);
        // A tiny 4×2 bitmap is enough to give the view an image size that clearing must then undo.
        image.setImageBitmap(Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888));
        image.setImageBitmap(null);
        // Clearing the image must reset the stored width to zero.
        assertEquals(0f, image.imageWidth, 0f);
        // Only checks that the pager can be built without attributes.
        assertNotNull(new VerticalViewPager(app, null));
    }
}
