package macro.hd.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import macro.hd.wallpapers.AppController.UserInfoManager;
import macro.hd.wallpapers.Interface.Activity.MainNavigationActivity;
import macro.hd.wallpapers.Interface.Fragments.ParentHomeFragment;
import macro.hd.wallpapers.Model.Wallpapers;
import macro.hd.wallpapers.notifier.NotifierFactory;
import server.WallpaperServer;

/** J4 wallpaper detail (preview, full preview, save, set) and J7 My downloads, from the main screen's lists. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperDetailTest {
    private Application app;
    private WallpaperServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        UserInfoManager.instance = null;
        NotifierFactory.instance = null;
        NotifierFactory.getInstance();
        server = TestServer.start(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private MainNavigationActivity main() {
        return Robolectric.buildActivity(MainNavigationActivity.class, new Intent(app, MainNavigationActivity.class)).setup().get();
    }

    private static ParentHomeFragment tab(MainNavigationActivity main, int index, int count) throws Exception {
        ParentHomeFragment list = (ParentHomeFragment) main.pagerAdapter.fragments.get(index);
        assertTrue(TestServer.await(() -> !list.loading && list.wallpapers.size() == count));
        return list;
    }

    /** Each wallpaper's kind: live (a video), 4k (exclusive) or still. */
    private static List<String> kinds(ParentHomeFragment list) {
        List<String> kinds = new ArrayList<>();
        for (Object item : list.wallpapers) {
            Wallpapers wallpaper = (Wallpapers) item;
            kinds.add(!TextUtils.isEmpty(wallpaper.getVid()) ? "live" : "1".equals(wallpaper.getIs_exclusive()) ? "4k" : "still");
        }
        return kinds;
    }

    @Test
    public void eachTabListsItsKind() throws Exception {
        MainNavigationActivity main = main();
        assertEquals(List.of("live", "live", "live", "still", "still", "still"), kinds(tab(main, 0, 6)));
        assertEquals(List.of("live", "live", "live"), kinds(tab(main, 1, 3)));
        assertEquals(List.of("4k", "4k", "4k"), kinds(tab(main, 2, 3)));
        assertEquals(Collections.nCopies(6, "still"), kinds(tab(main, 3, 6)));
    }
}
