/*
 * Drives the live, video and exclusive wallpaper detail screens end to end under Robolectric,
 * against a local wallpaper server that setUp starts and tearDown stops for every test. Each test
 * opens the main screen and waits for a tab's list to finish loading. It then taps an item and
 * builds the detail activity from the intent the tap started. After that it checks downloads,
 * stored settings, dialogs and the intents sent to the system's live wallpaper picker. The video
 * wallpaper service's engine is built by hand on a small surface, and its shadow media player is
 * inspected.
 */
package macro.hd.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import macro.hd.wallpapers.AppController.UserInfoManager;
import macro.hd.wallpapers.DB.SettingStore;
import macro.hd.wallpapers.ExclusiveService.ExclusiveLiveWallpaperService;
import macro.hd.wallpapers.Interface.Activity.LiveWallDetailActivity;
import macro.hd.wallpapers.Interface.Activity.MainNavigationActivity;
import macro.hd.wallpapers.Interface.Activity.SubscriptionActivity;
import macro.hd.wallpapers.Interface.Fragments.ExclusiveDetailFragment;
import macro.hd.wallpapers.Interface.Fragments.FeatureExclusiveDetailFragment;
import macro.hd.wallpapers.Interface.Fragments.FeatureVideoDetailFragment;
import macro.hd.wallpapers.Interface.Fragments.LiveWallDetailFragment;
import macro.hd.wallpapers.Interface.Fragments.ParentHomeFragment;
import macro.hd.wallpapers.Model.Wallpapers;
import server.WallpaperServer;

/**
 * J5 live, video and exclusive wallpaper detail, opened from the main screen's lists, and J6 the
 * video live wallpaper; the wallpaper services draw on a surface the tests hand them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LiveWallpapersTest.WallpaperManagerShadow.class)
public class LiveWallpaperDetailTest {
    /**
     * Downloads are checked against this file's length, and the failing-download test serves its
     * bytes itself.
     */
    private static final File CLIP = new File("stubs/server/data/clip.mp4");
    private Application app;
    private SettingStore settings;
    private WallpaperServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Runs first in every setUp, before the server starts and before the settings singleton is
        // fetched.
        TestServer.resetApp();
        server = TestServer.start(app);
        settings = SettingStore.getInstance(app);
        TestServer.clearFileProviderRoots();
    }

    @After
    public void tearDown() {
        // Stops the server started in setUp; every test starts its own.
        server.stop();
    }

    /**
     * Returns the pager's fragment at index once it has loaded exactly count wallpapers and
     * stopped loading. As the tests use them, index 1 is the Live tab with 3 items and index 2 the
     * exclusive tab with 3. The test fails if await gives up first.
     */
    private static ParentHomeFragment tab(MainNavigationActivity main, int index, int count) throws Exception {
        ParentHomeFragment list = (ParentHomeFragment) main.pagerAdapter.fragments.get(index);
        assertTrue(TestServer.await(() -> !list.loading && list.wallpapers.size() == count));
        return list;
    }

    /**
     * Builds a new main screen on every call, so each list starts again from its first page.
     */
    private static ParentHomeFragment tab(int index, int count) throws Exception {
        return tab(Robolectric.buildActivity(MainNavigationActivity.class).setup().get(), index, count);
    }

    /** Taps the list's item and opens the screen it starts. */
    private LiveWallDetailActivity tap(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so
        // position must already be on screen; that is why the exclusive row is scrolled to first.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The started intent is read from the application's shadow; checking its class before
        // building catches a tap that opened some other screen.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LiveWallDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LiveWallDetailActivity.class, intent).setup().get();
    }

    /** The Live tab's first wallpaper (live3.mp4, post 17) on its screen. */
    private LiveWallDetailFragment live() throws Exception {
        return tap(tab(1, 3).recyclerView, 0).liveWallFragment;
    }

    /**
     * Only the latest dialog is looked at, so callers must call this right after the action that
     * shows it.
     */
    private static AlertDialog dialog(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    private static void click(AlertDialog dialog, int button, String label) {
        assertEquals(label, dialog.getButton(button).getText().toString());
        dialog.getButton(button).performClick();
        // Idling the main looper runs whatever the click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The video wallpaper's engine on the home screen, or in the system's preview. */
    private static LiveWallpaperService.LoveEngine engine(LiveWallpaperService service, boolean preview) {
        // Ten by ten is enough, because these tests look at the media player, not at pixels.
        SurfaceHolder holder = new LiveWallpapersTest.CanvasHolder(10, 10);
        // Overriding isPreview lets one service produce both a home-screen engine and a preview
        // engine, which play different stored paths.
        LiveWallpaperService.LoveEngine engine = service.new LoveEngine() {
            @Override
            public boolean isPreview() {
                return preview;
            }
        };
        // Calls follow the system's order: create, then surface created, then visible; the player
        // is only checked after the last of them.
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onVisibilityChanged(true);
        return engine;
    }

    private DataSource video(String path) {
        DataSource source = DataSource.toDataSource(app, Uri.parse(path));
        // ShadowMediaPlayer needs media info for a source before it can play it; this one gets a
        // 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(1000, 0));
        return source;
    }

    /** Checks that the engine plays the video, looped and muted. */
    private static void assertPlays(DataSource video, LiveWallpaperService.LoveEngine engine) {
        // Zero volume on both channels is how these tests define muted.
        ShadowMediaPlayer player = shadowOf(engine.mediaPlayer);
        assertEquals(video, player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertTrue(engine.mediaPlayer.isLooping());
        assertEquals(0f, player.getLeftVolume(), 0);
        assertEquals(0f, player.getRightVolume(), 0);
    }

    @Test
    public void liveWallpaperTappedInTheLiveTabIsDownloadedPreviewedUnlockedAppliedAndPlayed() throws Exception {
        // Five tickets: the unlock below takes the count to 0, while the locked-actions test shows
        // that 4 are not enough.
        settings.setInteger(5, "total_golden_tickets");
        LiveWallDetailFragment detail = live();
        // The download runs off the main thread, so videoReady is polled rather than read once.
        assertTrue(TestServer.await(() -> detail.videoReady));
        String path = detail.videoPath;
        assertEquals(CLIP.length(), new File(path).length());
        // the preview plays the download, looped and muted; the wallpaper's preview shows it too
        VideoView video = detail.videoView;
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(path, shadowOf(video).getVideoURIString());
        MediaPlayer player = new MediaPlayer();
        // The listener is fired by hand with a fresh player, so the assertions see only what the
        // listener sets on it.
        shadowOf(video).getOnPreparedListener().onPrepared(player);
        assertTrue(player.isLooping());
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0);
        // The temporary path is what the preview engine plays, as the video-wallpaper test shows;
        // the chosen path is written only once the picker reports success.
        assertEquals(path, settings.preferences.getString("video_wallpaper_temp", ""));
        // Opening the screen records the post as viewed and the finished download as downloaded,
        // each as the bare id when nothing else is stored.
        assertEquals("17", settings.getViewedPostIds());
        assertEquals("17", settings.getDownloadedPostIds());

        detail.unlockLayout.performClick();
        click(dialog("Unlock\nWallpaper"), AlertDialog.BUTTON_POSITIVE, "Yes");
        assertEquals(0, settings.getInteger("total_golden_tickets"));
        assertEquals(View.VISIBLE, detail.setButton.getVisibility());
        assertEquals(View.GONE, detail.unlockLayout.getVisibility());
        // The pro badge belongs to the activity, not the fragment, so it is reached through
        // requireActivity.
        assertEquals(View.GONE, ((LiveWallDetailActivity) detail.requireActivity()).proBadge.getVisibility());

        detail.setButton.performClick();
        Activity screen = detail.requireActivity();
        // The set button starts the system picker for a result; the stored video path changes only
        // when RESULT_OK is delivered below.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        ComponentName component = picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(LiveWallpaperService.class.getName(), component.getClassName());
        // getServiceInfo throws when the manifest does not declare the component, so this proves
        // the picker points at a real service.
        assertNotNull(app.getPackageManager().getServiceInfo(component, 0));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, null);
        assertEquals(path, settings.getVideoPath());

        // A fresh service reads the stored path, so its home engine plays the file just applied.
        LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
        assertPlays(video(path), engine(service, false));
        // a later visit finds it unlocked
        assertEquals(View.VISIBLE, live().setButton.getVisibility());
    }

    @Test
    public void recreatedDetailKeepsOneFragment() throws Exception {
        // The tap's intent is fed straight into a controller so that the activity can be
        // recreated, as after a configuration change.
        tab(1, 3).recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        ActivityController<LiveWallDetailActivity> controller = Robolectric.buildActivity(LiveWallDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // After recreate, the container must still hold exactly one fragment, not the restored one
        // plus a newly added one.
        LiveWallDetailActivity activity = controller.recreate().get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.main_fragment_container).count());
        LiveWallDetailFragment detail = activity.liveWallFragment;
        // The fragment found after recreation must still finish its download.
        assertTrue(TestServer.await(() -> detail.videoReady));
    }

    @Test
    public void aSubscriberLikesUnlikesAndSharesTheVideo() throws Exception {
        // pro_user alone unlocks like and share, as the locked-actions test shows for the set
        // button.
        settings.preferences.edit().putBoolean("pro_user", true).commit();
        LiveWallDetailFragment detail = live();
        UserInfoManager profile = UserInfoManager.getInstance(app);
        // Liking writes to the loaded profile, so the test waits for the profile as well as for
        // the video.
        assertTrue(TestServer.await(() -> detail.videoReady && profile.getUserInfo() != null));
        detail.likeButton.performClick();
        assertEquals("17", settings.getLikedPostIds());
        assertEquals("17", profile.getUserInfo().getLike_live().get(0).getPostId());
        // A second click undoes the like: the id moves to the unlike list and the profile's liked
        // live list is left empty.
        detail.likeButton.performClick();
        assertEquals("17", settings.preferences.getString("IS_UNLIKE_COUNT_LIVE", ""));
        assertTrue(profile.getUserInfo().getLike_live().isEmpty());

        assertEquals(View.VISIBLE, detail.shareButton.getVisibility());
        detail.shareButton.performClick();
        // Share starts a chooser; the actual send intent is carried in its EXTRA_INTENT.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri video = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // Reading the shared content URI through the resolver must yield the whole downloaded
        // clip.
        assertEquals(CLIP.length(), app.getContentResolver().openInputStream(video).readAllBytes().length);
    }

    @Test
    public void anIdInsideAnotherIdIsStillViewedDownloadedLikedAndUnlikedOnItsOwn() throws Exception {
        // 175 holds 17, the id of the wallpaper opened.
        settings.setViewedPostIds("175");
        // Ids are joined with underscores. Matching by substring would find 17 inside 175 and skip
        // the new entry, so the expected values below require whole-id matching.
        settings.setDownloadedPostIds("175");
        settings.setLikedPostIds("3_175");
        settings.preferences.edit().putString("IS_UNLIKE_COUNT_LIVE", "175").putBoolean("pro_user", true).commit();
        LiveWallDetailFragment detail = live();
        UserInfoManager profile = UserInfoManager.getInstance(app);
        assertTrue(TestServer.await(() -> detail.videoReady && profile.getUserInfo() != null));
        // Viewed and downloaded each gain 17 after 175, in the order they arrive.
        assertEquals("175_17", settings.getViewedPostIds());
        assertEquals("175_17", settings.getDownloadedPostIds());
        // Like then unlike: 3_175 becomes 3_175_17, then returns to 3_175, with 175 left in place
        // each time.
        detail.likeButton.performClick();
        assertEquals("3_175_17", settings.getLikedPostIds());
        detail.likeButton.performClick();
        assertEquals("3_175", settings.getLikedPostIds());
        assertEquals("175_17", settings.preferences.getString("IS_UNLIKE_COUNT_LIVE", ""));
    }

    /**
     * Counts live threads carrying the downloader's name; callers compare with a count taken
     * before the screen opened, so threads started elsewhere do not matter.
     */
    private static long downloadThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.isAlive() && t.getName().equals("ThinDownloadManager")).count();
    }

    @Test
    public void theDownloadThreadEndsWithTheScreen() throws Exception {
        RecyclerView list = tab(1, 3).recyclerView;
        // Counted before the tap, so the screen's own download thread is the only one expected to
        // come and go.
        long before = downloadThreads();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ActivityController<LiveWallDetailActivity> screen = Robolectric.buildActivity(LiveWallDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        assertTrue(TestServer.await(() -> screen.get().liveWallFragment.videoReady));
        // Full teardown of the screen; await then gives the thread time to wind down.
        screen.pause().stop().destroy();
        assertTrue(TestServer.await(() -> downloadThreads() == before));
    }

    @Test
    public void videoWallpaperPreviewsTheVideoBeingChosenAndTakesANewVideoWhenShownAgain() {
        // a is the applied video, b the one being previewed, and c the next choice.
        settings.setVideoWallpaperPath("/videos/a.mp4");
        settings.preferences.edit().putString("video_wallpaper_temp", "/videos/b.mp4").commit();
        DataSource a = video("/videos/a.mp4"), b = video("/videos/b.mp4"), c = video("/videos/c.mp4");
        LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
        // Each engine picks its path at start: the home engine takes the applied path, the preview
        // takes the temporary one.
        LiveWallpaperService.LoveEngine home = engine(service, false);
        assertPlays(a, home);
        assertPlays(b, engine(service, true));

        settings.setVideoWallpaperPath("/videos/c.mp4");
        // Hiding pauses the player, and showing it again picks up the changed stored path c.
        home.onVisibilityChanged(false);
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(home.mediaPlayer).getState());
        home.onVisibilityChanged(true);
        assertPlays(c, home);
    }

    @Test
    public void homeAndDynamicOpenTheirFeaturedAndExclusiveScreens() throws Exception {
        // One main screen serves all three taps, so the Home list keeps the pages it has loaded.
        MainNavigationActivity main = Robolectric.buildActivity(MainNavigationActivity.class).setup().get();
        // Home's first wallpaper is a video: its featured screen downloads and plays it
        FeatureVideoDetailFragment video = tap(tab(main, 0, WallpaperServer.PAGE_SIZE).recyclerView, 0).featureVideoFragment;
        // Home's first item is the video live3, so tapping it opens the featured video screen.
        assertEquals("live3", video.videoId);
        assertTrue(TestServer.await(() -> video.videoStarted));
        assertEquals(CLIP.length(), new File(video.videoFilePath).length());

        // Home's first exclusive 4K wallpaper comes on its second page, which scrolling down loads
        ParentHomeFragment home = tab(main, 0, WallpaperServer.PAGE_SIZE);
        // Scrolling far past the end triggers the next page, after which the list holds two full
        // pages.
        home.recyclerView.scrollBy(0, 100000);
        assertTrue(TestServer.await(() -> !home.loading && home.wallpapers.size() == 2 * WallpaperServer.PAGE_SIZE));
        // Position 17 is the first exclusive item, flagged by the string "1".
        assertEquals("1", ((Wallpapers) home.wallpapers.get(17)).getIs_exclusive());
        home.recyclerView.scrollToPosition(17);
        // Idling the main looper lays out the row after the scroll, so tap can find its view
        // holder.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FeatureExclusiveDetailFragment.class, tap(home.recyclerView, 17).featureExclusiveFragment.getClass());

        // Tab 2 is the exclusive tab; its first item opens the plain exclusive screen.
        assertEquals(ExclusiveDetailFragment.class, tap(tab(main, 2, 3).recyclerView, 0).exclusiveFragment.getClass());
    }

    @Test
    public void exclusiveWallpaperIsDownloadedPreviewedAndAppliedAsTheExclusiveLiveWallpaper() throws Exception {
        // Subscriber, so the screen's actions are unlocked.
        settings.preferences.edit().putBoolean("pro_user", true).commit();
        long before = downloadThreads();
        LiveWallDetailActivity screen = tap(tab(2, 3).recyclerView, 0);
        ExclusiveDetailFragment detail = screen.exclusiveFragment;
        View apply = detail.rootView.findViewById(R.id.exclusive_apply);
        // Apply appears once the image download finishes; the saved file must match the server's
        // image length.
        assertTrue(TestServer.await(() -> apply.getVisibility() == View.VISIBLE));
        assertEquals(new File("stubs/server/data/img/exclusive1.png").length(), new File(detail.imagePath).length());

        View flip = detail.rootView.findViewById(R.id.fragment_flipimage_dialoglayout);
        detail.rootView.findViewById(R.id.exclusive_preview).performClick();
        // The preview shows the flip layout, and back must first close it rather than finish the
        // screen.
        assertEquals(View.VISIBLE, flip.getVisibility());
        screen.onBackPressed();
        assertEquals(View.GONE, flip.getVisibility());
        assertFalse(screen.isFinishing());

        apply.performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        ComponentName component = picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(ExclusiveLiveWallpaperService.class.getName(), component.getClassName());
        // The temporary 4K path is stored before the picker answers; RESULT_OK then copies it to
        // the permanent key.
        assertEquals(detail.imagePath, settings.preferences.getString("four_k_wallpaper_path_temp", ""));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, null);
        assertEquals(detail.imagePath, settings.preferences.getString("four_k_wallpaper_path", ""));
        // The download thread ends with the screen.
        screen.getSupportFragmentManager().beginTransaction().remove(detail).commitNow();
        assertTrue(TestServer.await(() -> downloadThreads() == before));
    }

    @Test
    public void withoutTicketsOrPurchaseTheActionsStayLockedAndTooFewTicketsOfferTheStore() throws Exception {
        // After the reset there are no tickets and no subscription.
        LiveWallDetailFragment detail = live();
        // Like, set and share are all hidden while the wallpaper is locked.
        for (View action : new View[]{detail.likeButton, detail.setButton, detail.shareButton}) {
            assertEquals(View.GONE, action.getVisibility());
        }
        assertEquals(View.VISIBLE, detail.unlockLayout.getVisibility());
        assertEquals(View.VISIBLE, ((LiveWallDetailActivity) detail.requireActivity()).proBadge.getVisibility());
        detail.subscribeButton.performClick();
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Four tickets are one short of the five that an unlock takes.
        settings.setInteger(4, "total_golden_tickets");
        detail.unlockLayout.performClick();
        // The negative button of the out-of-tickets dialog opens the ticket store as a child
        // dialog fragment tagged dialog.
        click(dialog("Oops, it seems you are\nout of tickets"), AlertDialog.BUTTON_NEGATIVE, "BUY MORE\nTICKETS");
        assertTrue(TestServer.await(() -> detail.getChildFragmentManager().findFragmentByTag("dialog") != null));
        // Nothing is spent and the wallpaper stays locked.
        assertEquals(4, settings.getInteger("total_golden_tickets"));
        assertEquals(View.GONE, detail.setButton.getVisibility());
        assertFalse(settings.isUnlocked(detail.wallpaper));

        // a subscriber has them
        settings.preferences.edit().putBoolean("pro_user", true).commit();
        // A new detail screen reads pro_user again, so the subscriber sees it unlocked.
        LiveWallDetailFragment premium = live();
        assertEquals(View.VISIBLE, premium.setButton.getVisibility());
        assertEquals(View.GONE, premium.unlockLayout.getVisibility());
        assertEquals(View.GONE, ((LiveWallDetailActivity) premium.requireActivity()).proBadge.getVisibility());
    }

    @Test
    public void aFailedDownloadIsTriedOnceMore() throws Exception {
        // The stand-in downloader tries twice itself: the first screen download fails whole.
        AtomicInteger requests = new AtomicInteger();
        // Port 0 lets the system pick a free port; the real port is read back for base_url.
        HttpServer videos = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        videos.createContext("/live/", exchange -> {
            // The first two requests get an empty 500 answer and the third gets the full clip, so
            // the video only arrives through the screen's own retry.
            byte[] body = requests.incrementAndGet() <= 2 ? new byte[0] : Files.readAllBytes(CLIP.toPath());
            // A length of -1 tells HttpServer that there is no body.
            exchange.sendResponseHeaders(body.length == 0 ? 500 : 200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        videos.start();
        try {
            ParentHomeFragment list = tab(1, 3);
            // base_url is switched only after the list has loaded, so the list still comes from
            // the test server while the video comes from here.
            settings.preferences.edit().putString("base_url", "http://127.0.0.1:" + videos.getAddress().getPort() + "/").commit();
            LiveWallDetailFragment detail = tap(list.recyclerView, 0).liveWallFragment;
            assertTrue(TestServer.await(() -> detail.videoReady));
            // Exactly three requests: two failed ones inside the first attempt and one success in
            // the retry. No toast appears and the screen stays open.
            assertTrue(detail.retried);
            assertEquals(3, requests.get());
            assertEquals(CLIP.length(), new File(detail.videoPath).length());
            assertFalse(detail.requireActivity().isFinishing());
            assertNull(ShadowToast.getLatestToast());
        } finally {
            // Stopped in finally, so a failed assertion does not leave the server bound.
            videos.stop(0);
        }
    }
}
