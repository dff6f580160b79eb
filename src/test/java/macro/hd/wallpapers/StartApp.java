/*
 * Starts the app the way a launcher would, for running by hand rather than for assertions. It
 * starts the local server, sets firstLaunch to false when -Dlater=true is given, and opens the
 * launcher activity. It then opens each activity the screens start, in the order they were
 * started, up to 20 screens. After real time has passed for requests to answer, the last screen
 * still open is printed and drawn into a PNG file.
 */
package macro.hd.wallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (see README), not a test: starts the server stand-in on 127.0.0.1 and points
 * the app at it, sends the manifest's launcher intent, lets the main
 * looper run, follows the screens the app opens by itself, prints the screen it lands on and writes
 * its picture to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("start: server at " + TestServer.start(app).baseUrl());
        // Boolean.getBoolean reads the system property "later"; when it is absent or not "true",
        // this is a first run.
        if (Boolean.getBoolean("later")) {
            // -Dlater=true: a later run, the tutorial done on an earlier one.
            PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("firstLaunch", false).commit();
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<ActivityController<? extends Activity>> screens = new ArrayList<>();
        ArrayDeque<Intent> pending = new ArrayDeque<>();
        // The cap of 20 ends a chain of screens that keep starting one another; a null intent
        // means nothing more was started.
        for (int i = 0; intent != null && i < 20; i++) {
            // The class comes from the intent's component, so an intent without one, or naming a
            // non-activity class, fails here.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("start: opens " + type.getSimpleName());
            // setup() takes the activity through create, start and resume before the looper runs.
            screens.add(Robolectric.buildActivity(type, intent).setup());
            // Several idle passes let work that posted further work run to completion before the
            // started intents are collected.
            for (int t = 0; t < 10; t++) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Robolectric hands back the newest start first; startActivities opens them in order.
            List<Intent> started = new ArrayList<>();
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                started.add(0, next);
            }
            pending.addAll(started);
            // poll() returns null once nothing is pending, which ends the loop.
            intent = pending.poll();
        }
        // Lets the requests of the screen it landed on answer (at most 3 s).
        for (int t = 0; t < 60; t++) {
            // Sleeping lets real time pass for the server's answers; idling the looper alone would
            // not wait for them.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Activity landed = null;
        for (ActivityController<? extends Activity> screen : screens) {
            // Screens are checked in opening order, so the last one not finishing wins; if all are
            // finishing, landed stays null and the next line throws.
            if (!screen.get().isFinishing()) {
                landed = screen.get();
            }
        }
        System.out.println("start: lands on " + landed.getClass().getName());
        View decor = landed.getWindow().getDecorView();
        // The size comes from the layout done under the configured qualifiers: 360dp by 640dp at
        // xhdpi (2x) gives 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("start: picture in " + png.getAbsolutePath());
    }
}
