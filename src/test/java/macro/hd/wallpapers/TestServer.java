/*
 * Shared helpers for the Robolectric tests. start() builds a WallpaperServer and writes its URL
 * into the default shared preferences, so the app's requests reach it. await() drives the paused
 * main looper while it polls a condition. resetApp() and clearFileProviderRoots() wipe static
 * state that would otherwise carry over from one test to the next.
 */
package macro.hd.wallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import macro.hd.wallpapers.AppController.UserInfoManager;
import macro.hd.wallpapers.notifier.NotifierFactory;
import server.WallpaperServer;

/** Starts the app's server stand-in on 127.0.0.1, waits for the app's network work, and clears what a test left behind. */
public final class TestServer {

    /** Starts a new server and points the app's "base_url" and "quimera_url" settings at it; stop it when done. */
    public static WallpaperServer start(Context context) throws Exception {
        WallpaperServer server = new WallpaperServer();
        // commit() writes synchronously, so the app's next read of these settings already sees the
        // new server.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("base_url", server.baseUrl())
                .putString("quimera_url", server.baseUrl()).commit();
        return server;
    }

    /** Runs the main looper until done holds (requests answer on their own threads); at most 10 s. */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            // Runs the tasks posted to the main looper, where results from request threads arrive,
            // before each check of the condition.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
        }
        // After ten seconds without the condition this gives false; callers wrap the call in
        // assertTrue, so the test fails.
        return false;
    }

    /** Drops the profile and the notifiers' listeners that a previous test left in the app's singletons. */
    public static void resetApp() {
        UserInfoManager.instance = null;
        NotifierFactory.instance = null;
        // The factory is rebuilt at once, so it holds a fresh instance before app code asks for
        // one.
        NotifierFactory.getInstance();
    }

    /** FileProvider keeps the storage folders of the first test that used it: each test gets its own. */
    public static void clearFileProviderRoots() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }
}
