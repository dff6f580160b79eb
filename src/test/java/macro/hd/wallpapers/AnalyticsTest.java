/*
 * Checks that a web deep link, handled by BrowserIntentReceiverActivity and then by the
 * NotificationAlertActivity it starts, logs two analytics events in order. The shared
 * FirebaseAnalytics instance exposes an events list of (name, parameters) pairs that records what
 * was logged.
 */
package macro.hd.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import macro.hd.wallpapers.Interface.Activity.NotificationAlertActivity;

/** J26 analytics and remote config. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void openingADeepLinkLogsItsEventsWithUnderscoresForSpaces() {
        List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(app).events;
        // The list belongs to the shared instance. Events logged earlier would otherwise shift the
        // indices checked below.
        events.clear();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://wallpaper-app.example/category/cars"));
        Robolectric.buildActivity(BrowserIntentReceiverActivity.class, view).setup();
        // The receiver only starts the notification screen. Running that started intent is what
        // logs the second event.
        Robolectric.buildActivity(NotificationAlertActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        assertEquals(2, events.size());
        assertEquals("Home_Screen", events.get(0).first);
        // The receiver logs "Home_Screen" with "Web_Deeplink" set to "OPEN". The notification
        // screen then logs "Push_Notification" with "Category_Push" set to "Open", in a different
        // letter case.
        assertEquals("OPEN", events.get(0).second.getString("Web_Deeplink"));
        assertEquals("Push_Notification", events.get(1).first);
        assertEquals("Open", events.get(1).second.getString("Category_Push"));
    }
}
