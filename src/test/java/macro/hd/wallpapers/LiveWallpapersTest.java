/*
 * Checks the app's own wallpaper services (auto changer, slideshow, edge lighting and the
 * exclusive 4K renderer) by starting each from the main screen's drawer and then driving its
 * engine by hand. Engines are built as anonymous subclasses that report home-screen mode and
 * return a CanvasHolder. Every frame they draw therefore lands in a bitmap, whose pixels the tests
 * read under native graphics. Screens save their choices to SettingStore and start the system's
 * live wallpaper picker. The tests answer the picker with RESULT_OK and then watch for the running
 * engine to pick up the new setting.
 */
package macro.hd.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.google.android.material.navigation.NavigationView;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import macro.hd.wallpapers.AppController.UserInfoManager;
import macro.hd.wallpapers.DB.SettingStore;
import macro.hd.wallpapers.ExclusiveService.ExclusiveLiveWallpaperRenderer;
import macro.hd.wallpapers.ExclusiveService.ExclusiveLiveWallpaperService;
import macro.hd.wallpapers.Interface.Activity.AutoWallChangerActivity;
import macro.hd.wallpapers.Interface.Activity.CreateExclusiveActivity;
import macro.hd.wallpapers.Interface.Activity.MainNavigationActivity;
import macro.hd.wallpapers.LightWallpaperService.EdgeWallpaperService;
import macro.hd.wallpapers.Utilily.CommonFunctions;
import server.WallpaperServer;

/**
 * J8 auto wallpaper changer, J9 slideshow, J10 edge lighting and J11 exclusive 4K wallpaper, each
 * chosen from the main screen's drawer. The wallpapers draw on a canvas the tests hand them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = LiveWallpapersTest.WallpaperManagerShadow.class)
public class LiveWallpapersTest {
    private Application app;
    private WallpaperServer server;
    private int width;
    private int height;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestServer.resetApp();
        server = TestServer.start(app);
        // Holders are made at the display's size, so width / 2 and height / 2 land in the middle
        // of what the engines draw.
        width = app.getResources().getDisplayMetrics().widthPixels;
        height = app.getResources().getDisplayMetrics().heightPixels;
    }

    @After
    public void tearDown() {
        // Stops the server started in setUp.
        server.stop();
    }

    /**
     * Robolectric's own WallpaperManager shadow names a class that SDK 35 lacks; this one stands
     * in for it: no live wallpaper is set.
     */
    @Implements(WallpaperManager.class)
    public static class WallpaperManagerShadow {
        /**
         * Both test classes list this shadow in their Config, so every WallpaperManager lookup in
         * them sees no current live wallpaper.
         */
        @Implementation
        protected WallpaperInfo getWallpaperInfo() {
            return null;
        }
    }

    /** A surface whose canvas draws into a bitmap. */
    static class CanvasHolder implements SurfaceHolder {
        /**
         * Every canvas handed out draws into this one bitmap, so pixels read after a frame show
         * that frame.
         */
        final Bitmap bitmap;
        /**
         * Counts posts from both the surface and the holder, whichever path the engine draws
         * through.
         */
        int frames;
        /**
         * Engines that draw through the surface's hardware canvas land in the same bitmap as those
         * that use lockCanvas.
         */
        final Surface surface = new Surface() {
            @Override
            public Canvas lockHardwareCanvas() {
                return new Canvas(bitmap);
            }

            @Override
            public void unlockCanvasAndPost(Canvas canvas) {
                frames++;
            }
        };

        CanvasHolder(int width, int height) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        int pixel(int x, int y) {
            return bitmap.getPixel(x, y);
        }

        public Canvas lockCanvas() {
            return new Canvas(bitmap);
        }

        /**
         * The dirty rectangle is ignored and the whole bitmap is handed back.
         */
        public Canvas lockCanvas(Rect dirty) {
            return lockCanvas();
        }

        public void unlockCanvasAndPost(Canvas canvas) {
            frames++;
        }

        public Surface getSurface() {
            return surface;
        }

        /**
         * Reports the bitmap's bounds as the surface size.
         */
        public Rect getSurfaceFrame() {
            return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }

        /**
         * Callbacks are dropped, so surface lifecycle calls reach an engine only when a test makes
         * them.
         */
        public void addCallback(Callback callback) {
        }

        public void removeCallback(Callback callback) {
        }

        public boolean isCreating() {
            return false;
        }

        public void setType(int type) {
        }

        public void setFixedSize(int width, int height) {
        }

        public void setSizeFromLayout() {
        }

        public void setFormat(int format) {
        }

        public void setKeepScreenOn(boolean screenOn) {
        }
    }

    /** The main screen with the user's profile loaded, as the drawer's screens expect it. */
    private MainNavigationActivity mainScreen() throws Exception {
        MainNavigationActivity main = Robolectric.buildActivity(MainNavigationActivity.class, new Intent(app, MainNavigationActivity.class)).setup().get();
        // The profile loads asynchronously, so await polls the singleton until it holds one.
        assertTrue(TestServer.await(() -> UserInfoManager.getInstance(app).getUserInfo() != null));
        return main;
    }

    /** Taps a drawer item and returns what it started. */
    private Intent drawer(MainNavigationActivity main, int item) {
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        // performIdentifierAction returns true only when the item was handled, so an ignored item
        // fails here.
        assertTrue(menu.performIdentifierAction(item, 0));
        // Any for-result start recorded on the main screen is popped and discarded; the intent
        // returned is the next one recorded on the application.
        shadowOf(main).getNextStartedActivityForResult();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Checks that the intent opens the system's preview of the service, a declared live wallpaper. */
    private void assertOpensLiveWallpaper(Intent intent, Class<?> service) {
        // ACTION_CHANGE_LIVE_WALLPAPER together with the component extra is the system's
        // preview-and-set flow for one live wallpaper.
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        ComponentName component = intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(service.getName(), component.getClassName());
        // Resolving by the wallpaper service action and requiring BIND_WALLPAPER checks the
        // manifest entry the system needs before it binds the service.
        assertEquals(Manifest.permission.BIND_WALLPAPER, app.getPackageManager()
                .resolveService(new Intent(WallpaperService.SERVICE_INTERFACE).setComponent(component), 0).serviceInfo.permission);
    }

    /**
     * Uses thresholds instead of exact colours, because decoded or scaled pictures do not keep
     * exact values: red must beat green and blue by more than 60.
     */
    private static boolean reddish(int color) {
        return Color.red(color) > Color.green(color) + 60 && Color.red(color) > Color.blue(color) + 60;
    }

    /**
     * Green must beat red by more than 40 and be above blue.
     */
    private static boolean greenish(int color) {
        return Color.green(color) > Color.red(color) + 40 && Color.green(color) > Color.blue(color);
    }

    private static Bitmap solid(int color, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static Bitmap load(String path) throws Exception {
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /**
     * Creates the parent folder first and returns the absolute path; PNG keeps colours exact, and
     * the quality argument has no effect on it.
     */
    private static String save(Bitmap bitmap, File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** The auto changer's engine on the home screen (not a preview), drawing on holder. */
    private AutoWallpaperChangerService.WallpaperEngine autoEngine(AutoWallpaperChangerService service, CanvasHolder holder) {
        // isPreview false makes the engine act as the home-screen wallpaper, and getSurfaceHolder
        // returns holder so that its frames are drawn where the test can read them.
        AutoWallpaperChangerService.WallpaperEngine engine = service.new WallpaperEngine() {
            @Override
            public boolean isPreview() {
                return false;
            }

            @Override
            public SurfaceHolder getSurfaceHolder() {
                return holder;
            }
        };
        // Only onCreate is called; tests make the engine visible themselves when they need a
        // fetch.
        engine.onCreate(holder);
        return engine;
    }

    @Test
    public void autoWallpaperChangerAppliesAWallpaperOfTheChosenCategoryWhichTheServiceShows() throws Exception {
        // Storage permission is granted up front so the screen fetches without prompting.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CanvasHolder holder = new CanvasHolder(width, height);
        // The engine exists before the screen applies anything, so the test can see a running
        // wallpaper react to the change.
        AutoWallpaperChangerService.WallpaperEngine engine = autoEngine(Robolectric.setupService(AutoWallpaperChangerService.class), holder);
        MainNavigationActivity main = mainScreen();
        Intent started = drawer(main, R.id.nav_auto_wallpaper);
        assertEquals(AutoWallChangerActivity.class.getName(), started.getComponent().getClassName());
        AutoWallChangerActivity screen = Robolectric.buildActivity(AutoWallChangerActivity.class, started).setup().get();
        // Five categories, each drawn as a check box.
        assertEquals(5, screen.adapter.getItemCount());
        assertEquals(5, screen.recyclerView.getChildCount());
        // every category starts ticked; keep Cars only
        for (int i = 0; i < screen.recyclerView.getChildCount(); i++) {
            CheckBox box = (CheckBox) screen.recyclerView.getChildAt(i);
            assertTrue(box.isChecked());
            if (!box.getText().toString().equals("Cars")) {
                // A click unticks a box, so only Cars keeps its tick.
                box.performClick();
            }
        }
        // Spinner index 2 is saved as time_duration_index once the choice is applied.
        screen.timeDurationSpinner.setSelection(2);
        screen.findViewById(R.id.btn_Enable).performClick();
        // Enable fetches a wallpaper first, and the picker starts only after it arrives, hence the
        // wait.
        assertTrue(TestServer.await(() -> shadowOf(screen).peekNextStartedActivityForResult() != null));
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertOpensLiveWallpaper(picker, AutoWallpaperChangerService.class);

        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, null);
        SettingStore settings = SettingStore.getInstance(app);
        String auto = CommonFunctions.getTempDirectory() + "/Auto.jpg";
        // RESULT_OK stores the final picture path, and stores the category in single quotes as
        // CAT_ID.
        assertEquals(auto, settings.preferences.getString("AUTO_images", ""));
        assertEquals("'Cars'", settings.preferences.getString("CAT_ID", ""));
        assertEquals(2, settings.preferences.getInt("time_duration_index", 0));
        // The fetched picture is red at (45, 80); the same test on the holder's centre below ties
        // the drawn frame to it.
        assertTrue(reddish(load(auto).getPixel(45, 80)));
        // notifier 7 / event 11 made the running wallpaper load and draw it
        assertTrue(TestServer.await(() -> engine.bitmaps.size() == 1 && holder.frames > 0));
        assertTrue(reddish(holder.pixel(width / 2, height / 2)));
    }

    /** The auto changer's screen, from the drawer, with only the named category ticked. */
    private AutoWallChangerActivity autoScreen(String category) throws Exception {
        // Every box not named category is clicked once, unticking it, since all of them start
        // ticked.
        AutoWallChangerActivity screen = Robolectric.buildActivity(AutoWallChangerActivity.class, drawer(mainScreen(), R.id.nav_auto_wallpaper)).setup().get();
        for (int i = 0; i < screen.recyclerView.getChildCount(); i++) {
            CheckBox box = (CheckBox) screen.recyclerView.getChildAt(i);
            if (!box.getText().toString().equals(category)) {
                box.performClick();
            }
        }
        return screen;
    }

    @Test
    public void aDeniedStoragePermissionIsNotAskedForAgainOnceItsDialogCannotShow() throws Exception {
        AutoWallChangerActivity screen = Robolectric.buildActivity(AutoWallChangerActivity.class, drawer(mainScreen(), R.id.nav_auto_wallpaper)).setup().get();
        // Opening the screen asks for storage permission, and the answer is delivered by hand as
        // denied.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // The same request object is still the last one, so no second request went out after the
        // denial.
        assertSame(asked, shadowOf(screen).getLastRequestedPermission());
    }

    @Test
    public void enableTappedWithoutTheStoragePermissionFetchesTheWallpaperOnceItIsGranted() throws Exception {
        // Granted while the screen opens so that it does not ask, then denied before Enable so
        // that the tap has to request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AutoWallChangerActivity screen = autoScreen("Cars");
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.findViewById(R.id.btn_Enable).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        // Drops any pending for-result start, so the later peek sees only the picker started after
        // the grant.
        shadowOf(screen).getNextStartedActivityForResult();

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Answering the request as granted must resume the fetch that the tap began.
        screen.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(TestServer.await(() -> shadowOf(screen).peekNextStartedActivityForResult() != null));
        assertOpensLiveWallpaper(shadowOf(screen).getNextStartedActivityForResult().intent, AutoWallpaperChangerService.class);
        SettingStore settings = SettingStore.getInstance(app);
        // Before the picker answers, only the temporary keys are written: the quoted category and
        // AutoTemp.jpg.
        assertEquals("'Cars'", settings.preferences.getString("AUTO_CATEGORY_TEMP", ""));
        assertEquals(CommonFunctions.getTempDirectory() + "/AutoTemp.jpg", settings.preferences.getString("images_temp", ""));
    }

    @Test
    public void anAnswerWithNoWallpaperEndsTheScreensLoadingAndLetsTheServiceFetchAgain() throws Exception {
        // The server has no still wallpaper in Live, so it answers with status 0.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Live is the only category kept.
        AutoWallChangerActivity screen = autoScreen("Live");
        screen.findViewById(R.id.btn_Enable).performClick();
        // The loading dialog must close on the empty answer, with the generic error toast and no
        // picker.
        assertTrue(TestServer.await(() -> !screen.messageDialog.isShowing()));
        assertEquals(app.getString(R.string.toast_error_something_went_wrong), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivityForResult());

        SettingStore settings = SettingStore.getInstance(app);
        // The same empty answer now reaches the running service through CAT_ID.
        settings.preferences.edit().putString("CAT_ID", "'Live'").commit();
        AutoWallpaperChangerService service = Robolectric.setupService(AutoWallpaperChangerService.class);
        AutoWallpaperChangerService.WallpaperEngine engine = autoEngine(service, new CanvasHolder(width, height));
        engine.onVisibilityChanged(true);
        // The flag falls back to false after the failed fetch. Switching to Nature then yields one
        // picture, so a failure does not block a later fetch.
        assertTrue(TestServer.await(() -> !service.imageLoading));
        settings.preferences.edit().putString("CAT_ID", "'Nature'").commit();
        engine.onVisibilityChanged(true);
        assertTrue(TestServer.await(() -> engine.bitmaps.size() == 1 && !service.imageLoading));
    }

    @Test
    public void autoChangerFetchesOnceTheIntervalHasPassedWithTheNetworkUp() throws Exception {
        SettingStore settings = SettingStore.getInstance(app);
        // Interval index 0, which the steps below treat as 30 minutes; a change 15 minutes ago is
        // too recent to fetch.
        settings.preferences.edit().putString("CAT_ID", "'Nature'").putInt("time_duration_index", 0).commit();
        AutoWallpaperChangerService service = Robolectric.setupService(AutoWallpaperChangerService.class);
        CanvasHolder holder = new CanvasHolder(width, height);
        AutoWallpaperChangerService.WallpaperEngine engine = autoEngine(service, holder);
        long halfInterval = System.currentTimeMillis() - 15 * 60 * 1000;
        settings.preferences.edit().putLong("Last_Auto_Change_Time", halfInterval).commit();
        engine.onVisibilityChanged(true);
        // A fetch sets imageLoading during the visibility call itself, as shown further down, so
        // false here means none began.
        assertFalse(service.imageLoading);

        // 31 of the 30 minutes have passed, but there is no network
        settings.preferences.edit().putLong("Last_Auto_Change_Time", System.currentTimeMillis() - 31 * 60 * 1000).commit();
        // The service keeps lastAutoChangeTime as a field too; zeroing it lets this visibility
        // change be judged on the stored time, now 31 minutes old.
        service.lastAutoChangeTime = 0;
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network means offline; the saved network info is put back below.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        engine.onVisibilityChanged(true);
        assertFalse(service.imageLoading);

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Taken before the fetch, so the newly stored change time can be checked as no earlier.
        long before = System.currentTimeMillis();
        engine.onVisibilityChanged(true);
        assertTrue(service.imageLoading);
        assertTrue(TestServer.await(() -> engine.bitmaps.size() == 1 && !service.imageLoading));
        String auto = CommonFunctions.getTempDirectory() + "/Auto.jpg";
        assertEquals(auto, settings.preferences.getString("AUTO_images", ""));
        // The fetched Nature picture is green at that spot, and so is the drawn centre below.
        assertTrue(greenish(load(auto).getPixel(45, 80)));
        assertTrue(settings.preferences.getLong("Last_Auto_Change_Time", 0) >= before);
        assertTrue(greenish(holder.pixel(width / 2, height / 2)));
    }

    @Test
    public void autoChangerFadesTheCurrentPictureOverTheNextOneStepByStep() {
        CanvasHolder holder = new CanvasHolder(width, height);
        AutoWallpaperChangerService.WallpaperEngine engine = autoEngine(Robolectric.setupService(AutoWallpaperChangerService.class), holder);
        // Red is image 0 and blue image 1, both screen-sized, so the centre pixel shows the blend.
        engine.bitmaps.add(solid(Color.RED, width, height));
        engine.bitmaps.add(solid(Color.BLUE, width, height));
        // 1 s per picture is 10 frames; all of them fade
        engine.intervalMs = 1000;
        // Frame 5 of 10: the expected fadeAlpha is 229, which is 26 below 255, and the next draw
        // lowers it by 26 again to 203.
        engine.frameCount = 5;
        engine.draw();
        assertEquals(229, engine.fadeAlpha);
        int blend = holder.pixel(width / 2, height / 2);
        // Red drawn at alpha 229 over blue gives about 229 red and 26 blue, within 2.
        assertEquals(229, Color.red(blend), 2);
        assertEquals(26, Color.blue(blend), 2);
        engine.draw();
        assertEquals(203, engine.fadeAlpha);
        // the tenth frame moves on to the next picture, shown whole
        engine.frameCount = 10;
        engine.draw();
        assertEquals(1, engine.imageIndex);
        assertEquals(255, engine.fadeAlpha);
        // Exactly blue, with no red left, once alpha is back at 255.
        assertEquals(Color.BLUE, holder.pixel(width / 2, height / 2));
    }

    @Test
    public void slideshowShowsTheSavedWallpapersAndDoubleTapAdvances() throws Exception {
        // Pictures are written to the download folder, which is where the slideshow collects them
        // from.
        File folder = new File(CommonFunctions.getDownloadFolder());
        save(solid(Color.RED, 90, 160), new File(folder, "red.png"));
        save(solid(Color.GREEN, 90, 160), new File(folder, "green.png"));
        SettingStore settings = SettingStore.getInstance(app);
        // Turns on the double-tap option under the key the app reads.
        settings.preferences.edit().putBoolean("DOUBLE TAP", true).commit();
        MainNavigationActivity main = mainScreen();
        assertOpensLiveWallpaper(drawer(main, R.id.nav_slideshow), WallpapersService.class);
        // Stored as paths joined by #; the order is not assumed, so the first picture's colour is
        // worked out from images[0].
        String[] images = settings.preferences.getString("images", "").split("#");
        assertEquals(2, images.length);

        CanvasHolder holder = new CanvasHolder(width, height);
        // Same pattern as the other engines: home mode, drawing into holder.
        WallpapersService.LoveEngine engine = Robolectric.setupService(WallpapersService.class).new LoveEngine() {
            @Override
            public boolean isPreview() {
                return false;
            }

            @Override
            public SurfaceHolder getSurfaceHolder() {
                return holder;
            }
        };
        engine.onCreate(holder);
        // Pictures load off the main thread, so the count is polled.
        assertTrue(TestServer.await(() -> engine.bitmaps.size() == 2));
        engine.onVisibilityChanged(true);
        int first = images[0].endsWith("red.png") ? Color.RED : Color.GREEN;
        assertEquals(first, holder.pixel(width / 2, height / 2));

        // Two presses 150 ms apart, with the first released after 50 ms; the advance is checked
        // right after the second ACTION_DOWN, with no ACTION_UP sent for it.
        long now = SystemClock.uptimeMillis();
        engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        engine.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        engine.onTouchEvent(MotionEvent.obtain(now + 150, now + 150, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(1, engine.currentIndex);
        assertEquals(first == Color.RED ? Color.GREEN : Color.RED, holder.pixel(width / 2, height / 2));

        // choosing it again reloads the running slideshow (notifier 6, event 10)
        save(solid(Color.BLUE, 90, 160), new File(folder, "blue.png"));
        // Choosing slideshow again, with a third picture in the folder, makes the running engine
        // reload to three.
        drawer(main, R.id.nav_slideshow);
        assertTrue(TestServer.await(() -> engine.bitmaps.size() == 3));

        // reloaded with one picture while a later one is shown, it shows that picture
        engine.onDoubleTap(null);
        assertTrue(engine.currentIndex > 0);
        // The stored list shrinks to one path and the reload event is sent by hand; an index past
        // the new end must fall back to show that one picture.
        settings.preferences.edit().putString("images", images[0]).commit();
        engine.onEvent(10, null);
        assertTrue(TestServer.await(() -> engine.bitmaps.size() == 1));
        assertEquals(first, holder.pixel(width / 2, height / 2));
    }

    /** The edge-lighting engine, visible for two seconds, so the border has grown in. */
    private EdgeWallpaperService.EdgeEngine edgeEngine(CanvasHolder holder) {
        // The engine takes its service as a constructor argument.
        EdgeWallpaperService service = Robolectric.setupService(EdgeWallpaperService.class);
        EdgeWallpaperService.EdgeEngine engine = service.new EdgeEngine(service);
        engine.onCreate(holder);
        // Gives the engine the holder's full size before it is shown.
        engine.onSurfaceChanged(holder, 0, width, height);
        engine.onVisibilityChanged(true);
        // Measured with System.nanoTime, so two seconds back is 2,000,000,000.
        engine.visibleStartTime = System.nanoTime() - 2000000000L;
        // Runs one draw directly instead of waiting for it to be posted.
        engine.drawRunnable.run();
        return engine;
    }

    @Test
    public void edgeLightingDrawsItsBorderOnDefaults() throws Exception {
        // The drawer item opens the picker for the edge service; the engine is then tested on its
        // own with default settings.
        assertOpensLiveWallpaper(drawer(mainScreen(), R.id.nav_edge_lighting), EdgeWallpaperService.class);
        CanvasHolder holder = new CanvasHolder(width, height);
        edgeEngine(holder);
        assertTrue(holder.frames > 0);
        // a 20 px border around a clear middle
        assertEquals(255, Color.alpha(holder.pixel(2, height / 2)));
        // width - 3 and y 2 sit inside the 20 px band on the right and top edges.
        assertEquals(255, Color.alpha(holder.pixel(width - 3, height / 2)));
        assertEquals(255, Color.alpha(holder.pixel(width / 2, 2)));
        assertEquals(0, Color.alpha(holder.pixel(width / 2, height / 2)));
        // y 30 is past the 20 px band, so that pixel is already clear.
        assertEquals(0, Color.alpha(holder.pixel(width / 2, 30)));
        // With default settings no corner is masked black.
        assertTrue(holder.pixel(1, 1) != Color.BLACK);
    }

    @Test
    public void edgeLightingFollowsTheNotchAndCornerSettings() {
        CanvasHolder holder = new CanvasHolder(width, height);
        EdgeWallpaperService.EdgeEngine engine = edgeEngine(holder);
        // Settings go to the borderlightwall preferences file; the next draw uses them without
        // rebuilding the engine.
        app.getSharedPreferences("borderlightwall", Context.MODE_PRIVATE).edit()
                .putInt("radiustop", 60).putInt("radiusbottom", 40)
                .putBoolean("enablenotch", true).putInt("notchwidth", 50).putInt("notchheight", 50)
                .putInt("notchradiustop", 10).putInt("notchradiusbottom", 10).commit();
        engine.drawRunnable.run();
        // the rounded corners and the notch are masked black, the border follows their outline
        assertEquals(Color.BLACK, holder.pixel(1, 1));
        assertEquals(Color.BLACK, holder.pixel(width - 2, height - 2));
        // (width / 2, 30) falls inside the 50 by 50 notch at the top centre, so it is masked.
        assertEquals(Color.BLACK, holder.pixel(width / 2, 30));
        // At y 55, just below the notch's 50 px depth, the border runs opaque and not black.
        assertTrue(holder.pixel(width / 2, 55) != Color.BLACK && Color.alpha(holder.pixel(width / 2, 55)) == 255);
        // 80 px left of centre is outside the notch, whose half-width is 25, and 30 px down is
        // past the border, so the pixel stays clear.
        assertEquals(0, Color.alpha(holder.pixel(width / 2 - 80, 30)));
    }

    /** Runs one frame of the renderer on a thread of its own, as the GL thread would. */
    private static void drawFrame(ExclusiveLiveWallpaperRenderer renderer) throws Exception {
        // join makes the frame finish before the caller asserts.
        Thread gl = new Thread(() -> renderer.onDrawFrame(null));
        gl.start();
        gl.join();
    }

    @Test
    public void exclusiveWallpaperFromTheGalleryIsCroppedSetAndLoadedByTheWallpaper() throws Exception {
        // READ_MEDIA_IMAGES lets the screen go on to the gallery picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // A 320 px square, green, with a red band from x 100 to 220 across its middle.
        Bitmap picture = solid(Color.GREEN, 320, 320);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(picture).drawRect(100, 0, 220, 320, red);
        File picked = new File(app.getCacheDir(), "picked.png");
        save(picture, picked);
        CanvasHolder holder = new CanvasHolder(width, height);
        // Built before the picture is chosen, so the test can see a running wallpaper notice it.
        ExclusiveLiveWallpaperService.ExclusiveEngine engine = Robolectric.setupService(ExclusiveLiveWallpaperService.class).new ExclusiveEngine() {
            @Override
            public boolean isPreview() {
                return false;
            }

            @Override
            public SurfaceHolder getSurfaceHolder() {
                return holder;
            }
        };
        engine.onCreate(holder);

        Intent started = drawer(mainScreen(), R.id.nav_create_exclusive);
        CreateExclusiveActivity screen = Robolectric.buildActivity(CreateExclusiveActivity.class, started).setup().get();
        screen.findViewById(R.id.pickImageFromGallery).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser is answered with a file URI for the saved picture, as a gallery pick would
        // return.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent cropping = shadowOf(screen).getNextStartedActivityForResult().intent;
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, cropping).setup().get();
        // The crop view's parent holds a button row as its second child, and that row's last
        // button is clicked.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) crop.cropView.getParent()).getChildAt(1);
        buttons.getChildAt(buttons.getChildCount() - 1).performClick();
        // Forwards the crop screen's own result code and data to the creating screen.
        shadowOf(screen).receiveResult(cropping, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        screen.findViewById(R.id.set).performClick();
        Intent preview = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertOpensLiveWallpaper(preview, ExclusiveLiveWallpaperService.class);
        SettingStore settings = SettingStore.getInstance(app);
        String path = settings.preferences.getString("four_k_wallpaper_path_temp", "");
        // the crop is the 9:16 middle of the square picture
        Bitmap cropped = load(path);
        // Nine sixteenths of a 320 px height is 180 px wide, so the crop spans x 70 to 250 of the
        // original.
        assertEquals(180, cropped.getWidth());
        assertEquals(320, cropped.getHeight());
        // Crop x 90 is original x 160, inside the red band; crop x 5 is original x 75, in the
        // green.
        assertTrue(reddish(cropped.getPixel(90, 160)));
        assertTrue(greenish(cropped.getPixel(5, 160)));

        shadowOf(screen).receiveResult(preview, Activity.RESULT_OK, null);
        assertEquals(path, settings.preferences.getString("four_k_wallpaper_path", ""));
        // the running wallpaper loads the new picture
        assertTrue(engine.renderer.dirty);
        // A null GL handle is passed, since only the size matters to the renderer here.
        engine.renderer.onSurfaceChanged(null, width, height);
        drawFrame(engine.renderer);
        assertFalse(engine.renderer.useDefaultImage);
        // A texture 180 wide shows that the cropped picture was used, not the default asset.
        assertEquals(180, engine.renderer.texture.width, 0);
        assertTrue(engine.renderer.texture.loaded);
        engine.onDestroy();
    }

    @Test
    public void exclusiveRendererFallsBackToTheAssetWhenThePictureCannotBeRead() throws Exception {
        // The path names a file that is never created.
        SettingStore.getInstance(app).saveExclusiveWallpaperPath(CommonFunctions.getTempDirectory() + "/missing.jpg");
        ExclusiveLiveWallpaperRenderer renderer = new ExclusiveLiveWallpaperRenderer(app, () -> { });
        renderer.onSurfaceChanged(null, width, height);
        drawFrame(renderer);
        // Reading fails, so the renderer switches to its default picture rather than leaving
        // texture null.
        assertTrue(renderer.useDefaultImage);
        assertNotNull(renderer.texture);
        // Exclusive1.jpg is 90 px wide
        assertEquals(90, renderer.texture.width, 0);
    }
}
