/*
 * Exercises the status saver with files written into FileUtils.getStatusPath() with chosen
 * modification times. The saver shows them in three tabs: photos at index 0, videos at 1 and saved
 * copies at 2. Helpers build the saver, reach a tab's StatusListFragment through the pager's
 * adapter, list the file names of its statuses, and open the viewer. A viewer is opened by
 * clicking a grid cell and building the activity from the intent that click started. setUp resets
 * app state, grants storage writing, starts the local server and clears the file provider roots;
 * the server is stopped after every test.
 */
package macro.hd.wallpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.heinrichreimersoftware.materialintro.app.IntroActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import macro.hd.wallpapers.DB.SettingStore;
import macro.hd.wallpapers.Interface.Activity.MainNavigationActivity;
import macro.hd.wallpapers.Interface.Activity.MyDownloadActivity;
import macro.hd.wallpapers.Interface.Activity.StatusIntroActivity;
import macro.hd.wallpapers.Interface.Activity.StatusSaverActivity;
import macro.hd.wallpapers.Interface.Activity.StatusViewPagerActivity;
import macro.hd.wallpapers.Model.Images;
import macro.hd.wallpapers.Utilily.FileUtils;
import macro.hd.wallpapers.ui.fragment.StatusListFragment;
import server.WallpaperServer;

/** J12 status saver, on status files placed in the messaging app's status folder. */
@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {
    private Application app;
    private WallpaperServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestServer.resetApp();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server = TestServer.start(app);
        TestServer.clearFileProviderRoots();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A file in the folder, modified at the given second. */
    private static File place(String folder, String name, long second) throws Exception {
        // The file's content is its own name, so tests can compare copies byte for byte.
        File file = new File(folder, name);
        // Missing folders are created; the result of mkdirs is not checked.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), name.getBytes());
        // setLastModified takes milliseconds, so second 3 becomes 3000.
        file.setLastModified(second * 1000);
        return file;
    }

    private void placeStatuses() throws Exception {
        // Times order the files: b.jpg (3) is newer than a.jpg (1), so the photo tab lists b then
        // a; c.mp4 goes to the video tab.
        place(FileUtils.getStatusPath(), "a.jpg", 1);
        place(FileUtils.getStatusPath(), "b.jpg", 3);
        place(FileUtils.getStatusPath(), "c.mp4", 2);
        // .nomedia is the newest file, yet the tests find it in no tab.
        place(FileUtils.getStatusPath(), ".nomedia", 4);
    }

    private StatusSaverActivity saver() {
        StatusSaverActivity saver = Robolectric.buildActivity(StatusSaverActivity.class).setup().get();
        // Idling lets the posted loading of the lists finish before a test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return saver;
    }

    private static StatusListFragment tab(StatusSaverActivity saver, int index) {
        ViewPager pager = saver.findViewById(R.id.viewpager);
        return (StatusListFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    private static List<String> names(StatusListFragment list) {
        List<String> names = new ArrayList<>();
        // statuses keeps the fragment's order, so the names come out newest first.
        for (Images status : list.statuses) {
            names.add(new File(status.getPath()).getName());
        }
        return names;
    }

    /** Taps the list's item, and opens the viewer that the tap starts. */
    private StatusViewPagerActivity open(StatusListFragment list, int position) {
        RecyclerView grid = list.getView().findViewById(R.id.recycler_view);
        // getChildAt indexes laid-out cells, so the position must be one that is on screen.
        grid.getChildAt(position).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The tap must start exactly the viewer activity; any other start fails here.
        assertEquals(StatusViewPagerActivity.class.getName(), intent.getComponent().getClassName());
        StatusViewPagerActivity viewer = Robolectric.buildActivity(StatusViewPagerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return viewer;
    }

    @Test
    public void drawerOpensTheSaverWhichListsTheStatusPhotosNewestFirst() throws Exception {
        placeStatuses();
        MainNavigationActivity main = Robolectric.buildActivity(MainNavigationActivity.class).setup().get();
        NavigationView drawer = main.findViewById(R.id.nav_view);
        // Selecting the drawer's status item starts the saver; the test then builds it from the
        // intent that was started.
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_status));
        Intent intent = shadowOf(app).getNextStartedActivity();
        StatusSaverActivity saver = Robolectric.buildActivity(StatusSaverActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        StatusListFragment photos = tab(saver, 0);
        assertEquals(List.of("b.jpg", "a.jpg"), names(photos));
        RecyclerView grid = photos.getView().findViewById(R.id.recycler_view);
        // Two photo files give exactly two grid cells.
        assertEquals(2, grid.getChildCount());
        TabLayout tabs = saver.findViewById(R.id.tabs);
        assertEquals(app.getString(R.string.label_vid), tabs.getTabAt(1).getText());
        // The loaded list asked for the banner, which the app's ad manager put into its place.
        assertEquals(1, ((FrameLayout) saver.findViewById(R.id.AdContainer1)).getChildCount());
    }

    @Test
    public void imagesAndVideosGoToTheirOwnTabsAndOnlyImagesCanBeSetAs() throws Exception {
        placeStatuses();
        StatusSaverActivity saver = saver();
        assertEquals(List.of("b.jpg", "a.jpg"), names(tab(saver, 0)));
        assertEquals(List.of("c.mp4"), names(tab(saver, 1)));
        // The mp4 file is marked as a video.
        assertTrue(tab(saver, 1).statuses.get(0).isVideo());
        // The set-as button shows in a photo's viewer and is hidden in a video's.
        assertEquals(View.VISIBLE, open(tab(saver, 0), 0).findViewById(R.id.img_set).getVisibility());
        assertEquals(View.GONE, open(tab(saver, 1), 0).findViewById(R.id.img_set).getVisibility());
    }

    @Test
    public void withoutStatusFolderTheTabsSayThereIsNone() {
        // No files are placed, so every tab's list is empty.
        StatusSaverActivity saver = saver();
        for (int i = 0; i < 3; i++) {
            assertTrue(tab(saver, i).statuses.isEmpty());
            // Each empty tab shows its txtStatus message.
            assertEquals(View.VISIBLE, tab(saver, i).getView().findViewById(R.id.txtStatus).getVisibility());
        }
    }

    @Test
    public void tapOpensTheViewerOnThatStatus() throws Exception {
        placeStatuses();
        // Position 1 is a.jpg, the second-newest photo; the viewer pages through the tab's two
        // photos and starts on the tapped one.
        StatusViewPagerActivity viewer = open(tab(saver(), 0), 1);
        ViewPager pager = viewer.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // A status that is not yet saved offers the new-download label.
        assertEquals(app.getString(R.string.label_new_Dwn), ((com.github.clans.fab.FloatingActionButton) viewer.findViewById(R.id.btn_download)).getLabelText());
    }

    @Test
    public void saveCopiesTheStatusIntoTheAppFolderAndTheSavedTabListsIt() throws Exception {
        placeStatuses();
        StatusSaverActivity saver = saver();
        StatusViewPagerActivity viewer = open(tab(saver, 0), 0);
        viewer.findViewById(R.id.btn_download).performClick();
        // The copy keeps its name and lands in the download folder with the original bytes.
        File saved = new File(FileUtils.getDownloadPath(), "b.jpg");
        assertArrayEquals("b.jpg".getBytes(), Files.readAllBytes(saved.toPath()));
        // Once saved, the same button offers deletion instead.
        assertEquals(app.getString(R.string.label_delete), ((com.github.clans.fab.FloatingActionButton) viewer.findViewById(R.id.btn_download)).getLabelText());
        ((TabLayout) saver.findViewById(R.id.tabs)).getTabAt(2).select();
        assertEquals(List.of("b.jpg"), names(tab(saver, 2)));
    }

    @Test
    public void aSavedStatusIsNeitherInMyDownloadsNorInTheSlideshow() throws Exception {
        placeStatuses();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        open(tab(saver(), 0), 0).findViewById(R.id.btn_download).performClick();
        MyDownloadActivity downloads = Robolectric.buildActivity(MyDownloadActivity.class).setup().get();
        TextView status = downloads.findViewById(R.id.ShowStatus);
        // The downloads screen fills its status text later, so the test waits for it before
        // comparing.
        assertTrue(TestServer.await(() -> status.getText().length() > 0));
        // The saved status does not count as a downloaded wallpaper.
        assertEquals(app.getString(R.string.no_wallpaper_saved), status.getText().toString());
        MainNavigationActivity main = Robolectric.buildActivity(MainNavigationActivity.class).setup().get();
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_slideshow));
        // Opening the slideshow stores an images entry with nothing in it.
        assertEquals("", SettingStore.getInstance(app).preferences.getString("images", null));
    }

    @Test
    public void saveOfAStatusAlreadySavedAsksToDeleteTheCopyInstead() throws Exception {
        placeStatuses();
        // A copy with the same name already exists, with different content ("kept") written
        // afterwards.
        File copy = place(FileUtils.getDownloadPath(), "b.jpg", 5);
        Files.write(copy.toPath(), "kept".getBytes());
        StatusViewPagerActivity viewer = open(tab(saver(), 0), 0);
        viewer.findViewById(R.id.btn_download).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Choosing the negative button closes the dialog, and the existing copy is neither deleted
        // nor overwritten.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertArrayEquals("kept".getBytes(), Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void shareSendsTheStatusThroughTheFileProvider() throws Exception {
        placeStatuses();
        StatusViewPagerActivity viewer = open(tab(saver(), 0), 0);
        viewer.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND intent, and the image is passed as a content URI from
        // the app's own provider authority.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("macro.hd.wallpapers.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/b.jpg"));
    }

    @Test
    public void repostHandsTheVideoToTheMessagingApp() throws Exception {
        placeStatuses();
        StatusViewPagerActivity viewer = open(tab(saver(), 1), 0);
        viewer.findViewById(R.id.btn_repost).performClick();
        // Repost sends the intent straight to the messaging app's package, with no chooser in
        // between, typed as video.
        Intent send = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("video/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(uri.getPath().endsWith("/c.mp4"));
    }

    @Test
    public void deleteInTheSavedTabRemovesTheCopyAndClosesTheViewer() throws Exception {
        // Only a saved copy exists and no status files, so the saved tab lists b.jpg alone.
        File copy = place(FileUtils.getDownloadPath(), "b.jpg", 5);
        StatusSaverActivity saver = saver();
        StatusViewPagerActivity viewer = open(tab(saver, 2), 0);
        viewer.findViewById(R.id.btn_download).performClick();
        // The positive button confirms the deletion; idling then runs the work it posted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(copy.exists());
        assertTrue(viewer.isFinishing());
        // The saved tab is refreshed, so its list is empty afterwards.
        assertTrue(tab(saver, 2).statuses.isEmpty());
    }

    @Test
    public void helpOpensTheThreePageIntroWhichFinishesOnItsLastPage() {
        StatusSaverActivity saver = saver();
        // The help menu item starts the intro, which the test builds from the started intent.
        shadowOf(saver).clickMenuItem(R.id.action_help);
        Intent intent = shadowOf(app).getNextStartedActivity();
        IntroActivity intro = Robolectric.buildActivity(StatusIntroActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, intro.pager.getAdapter().getCount());
        // The call-to-action button is invisible on the intro.
        assertEquals(View.INVISIBLE, intro.ctaButton.getVisibility());
        // Two clicks move to pages 1 and 2; the third, on the last page, finishes the intro, and
        // the pager stays on page 2.
        for (int page = 0; page < 3; page++) {
            intro.nextButton.performClick();
        }
        assertEquals(2, intro.pager.getCurrentItem());
        assertTrue(intro.isFinishing());
    }
}
