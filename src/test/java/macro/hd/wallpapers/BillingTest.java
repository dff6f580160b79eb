/*
 * Robolectric tests for the golden-ticket store dialog, the subscription paywalls, the
 * subscription check run when the main screen starts, rewarded tickets, and how purchases are
 * reported. Tests use three hooks. BillingClient.ownedPurchases seeds the purchases the billing
 * client reports as owned. server.purchaseReports collects what the local WallpaperServer
 * received. quimeraBackend can start a local HTTP server that answers the Quimera SDK. setUp
 * resets the app state and the static purchase-flow flag. tearDown clears the seeded purchases and
 * the cached RemoteConfigValues, stops the servers, and restores the SDK retry delays.
 */
package macro.hd.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.milavia.quimera.SDKConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import macro.hd.wallpapers.DB.SettingStore;
import macro.hd.wallpapers.Interface.Activity.MainNavigationActivity;
import macro.hd.wallpapers.Interface.Activity.NewTutorialActivity;
import macro.hd.wallpapers.Interface.Activity.PaymentActivity;
import macro.hd.wallpapers.Interface.Activity.PaymentActivityMain;
import macro.hd.wallpapers.Interface.Activity.PermissionActivity;
import macro.hd.wallpapers.Interface.Activity.SubscriptionActivity;
import macro.hd.wallpapers.Interface.Fragments.RewardedDialog;
import macro.hd.wallpapers.Interface.Fragments.StoreDialogFragment;
import macro.hd.wallpapers.Utilily.RemoteConfigValues;
import macro.hd.wallpapers.quimera.QuimeraInit;
import server.WallpaperServer;

/**
 * J18-J21 and J28: the golden-ticket store, the paywall, the subscription check at start and the
 * purchase reports, against the billing stand-in (nothing can be bought) and the server stand-in
 * (every purchase report is refused).
 */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private Application app;
    private WallpaperServer server;
    private SettingStore settings;
    private HttpServer quimera;
    /**
     * A copy of the SDK retry delays, taken before quimeraBackend zeroes them. It is set together
     * with quimera, so the null check in tearDown covers both.
     */
    private int[] attemptTime;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestServer.resetApp();
        // purchaseFlowStarted is static and survives between tests, so it is cleared before each
        // one.
        QuimeraInit.purchaseFlowStarted = false;
        server = TestServer.start(app);
        settings = SettingStore.getInstance(app);
    }

    @After
    public void tearDown() {
        // The seeded purchases and the cached remote config are static. Leaving them would change
        // what the next test's billing client and screens see.
        BillingClient.ownedPurchases.clear();
        RemoteConfigValues.instance = null;
        server.stop();
        if (quimera != null) {
            quimera.stop(0);
            // Writes the saved delays back into the same array that quimeraBackend zeroed in
            // place.
            System.arraycopy(attemptTime, 0, SDKConfig.INSTANCE.getAttemptTime(), 0, attemptTime.length);
        }
    }

    private MainNavigationActivity main() {
        // The idle lets startup work posted by the main screen run before the test acts, including
        // the owned-purchase check.
        MainNavigationActivity main = Robolectric.buildActivity(MainNavigationActivity.class, new Intent(app, MainNavigationActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static void drawer(MainNavigationActivity main, int item) {
        // Calls the drawer listener directly with the item looked up by id, then idles so any
        // dialog or screen it opens is in place.
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(item));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Removes the next started intent and fails unless it targets the given screen. If nothing was
     * started, reading its component throws.
     */
    private static Intent started(Application app, Class<?> screen) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void storeListsTheTicketPacksAndAnUnpaidPurchaseCreditsNothing() throws Exception {
        MainNavigationActivity main = main();
        drawer(main, R.id.nav_store);
        StoreDialogFragment store = (StoreDialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
        View view = store.getView();
        // Each pack view shows the price the billing client returned for that pack.
        assertEquals("$0.99", text(view, R.id.ticket_5_view));
        assertEquals("$1.99", text(view, R.id.ticket_12_view));
        assertEquals("$2.99", text(view, R.id.ticket_18_view));
        assertEquals("$4.99", text(view, R.id.ticket_30_view));

        // The 12-ticket purchase cannot complete, so the dialog closes itself (awaited). The
        // ticket total stays 0 in the settings and in the header text.
        store.ticket12View.performClick();
        assertTrue(TestServer.await(() -> main.getSupportFragmentManager().findFragmentByTag("dialog") == null));
        assertEquals(0, settings.getInteger("total_golden_tickets"));
        assertEquals("0", main.ticketCountText.getText().toString());
    }

    @Test
    public void storePurchaseAttemptIsReportedToTheMakersBackendWhichRefusesIt() throws Exception {
        MainNavigationActivity main = main();
        drawer(main, R.id.nav_store);
        ((StoreDialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog")).ticket5View.performClick();
        // In this flow the server receives the report as a raw string, unlike the map reports of
        // the subscription checks below.
        assertTrue(TestServer.await(() -> server.purchaseReports.size() == 1));
        // The Quimera purchase event: the user cancelled (code 1) buying the 5-ticket pack.
        String report = (String) server.purchaseReports.get(0);
        assertTrue(report, report.contains("\"response_code\":\"1\"") && report.contains("5_tickets"));
        // The flag is back to false once the flow has ended.
        assertFalse(QuimeraInit.purchaseFlowStarted);
    }

    /**
     * A Quimera backend at the "quimera_url" setting whose config fails (500) the first badConfigs
     * times and then lists login and purchase events at itself; login gives a user id and each
     * purchase event, kept in purchases, is refused with the next of codes ("002" when they run out).
     */
    private void quimeraBackend(int badConfigs, List<String> purchases, String... codes) throws Exception {
        // Port 0 binds a free loopback port. The real port is read back both for the events list
        // and for "quimera_url".
        quimera = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        AtomicInteger configs = new AtomicInteger();
        quimera.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            JsonObject data = new JsonObject();
            // The /init/ config lists two events, login and purchase. Both point back at this
            // server with the same params, so every later SDK call comes here.
            if (path.startsWith("/init/")) {
                JsonArray events = new JsonArray();
                for (String event : new String[] {"login", "purchase"}) {
                    events.add(new Gson().toJsonTree(Map.of("base", "127.0.0.1", "port", String.valueOf(quimera.getAddress().getPort()),
                            "protocol", "http", "endpoint", event, "module", "init", "event_num", 1, "params", List.of("user_id", "response_code"))));
                }
                data.add("events_list", events);
            } else if (path.startsWith("/login/")) {
                data.addProperty("user_id", "user-1");
            } else {
                purchases.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                // The body has just been added, so size - 1 indexes the code for this report. For
                // example, with codes "003","003","003","003" reports 1 to 4 get "003" and a fifth
                // would get "002".
                data.addProperty("error_value", purchases.size() <= codes.length ? codes[purchases.size() - 1] : "002");
            }
            JsonObject answer = new JsonObject();
            // Only /purchase/ paths answer status "ERROR". Config and login succeed whenever they
            // are answered.
            answer.addProperty("status", path.startsWith("/purchase/") ? "ERROR" : "OK");
            answer.add("data", data);
            answer.add("tokens", new Gson().toJsonTree(Map.of("api_token", "t", "game_operation", "t")));
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            // The first badConfigs /init/ calls fail. With badConfigs 4, calls 1 to 4 get 500 and
            // call 5 gets the config.
            boolean bad = path.startsWith("/init/") && configs.incrementAndGet() <= badConfigs;
            // Length -1 sends no body, so the empty write that follows adds nothing to a failed
            // reply.
            exchange.sendResponseHeaders(bad ? 500 : 200, bad ? -1 : body.length);
            exchange.getResponseBody().write(bad ? new byte[0] : body);
            exchange.close();
        });
        quimera.start();
        // Points the SDK at this server. It must be set before the main screen starts the SDK.
        settings.preferences.edit().putString("quimera_url", "http://127.0.0.1:" + quimera.getAddress().getPort() + "/").commit();
        // No waits between the SDK's retries.
        attemptTime = SDKConfig.INSTANCE.getAttemptTime().clone();
        Arrays.fill(SDKConfig.INSTANCE.getAttemptTime(), 0);
    }

    private void buyFiveTickets(MainNavigationActivity main) {
        drawer(main, R.id.nav_store);
        ((StoreDialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog")).ticket5View.performClick();
    }

    @Test
    public void quimeraReportThatKeepsAskingForALoginEndsAfterThreeLogins() throws Exception {
        List<String> purchases = Collections.synchronizedList(new ArrayList<>());
        // Every report gets "003", which asks for a login. The first send plus three resends after
        // a login gives four reports, and then the flow stops.
        quimeraBackend(0, purchases, "003", "003", "003", "003");
        buyFiveTickets(main());
        // "purchase_Json" holds the pending report. Its removal marks the report as finished.
        assertTrue(TestServer.await(() -> !settings.preferences.contains("purchase_Json")));
        assertEquals(4, purchases.size());
    }

    @Test
    public void quimeraReportAskingForANewConfigIsSentAgainOnceItLandsAfterAnEarlierConfigFailed() throws Exception {
        List<String> purchases = Collections.synchronizedList(new ArrayList<>());
        // The first four config requests fail and the first report answer is "005". Once the codes
        // run out, answers fall back to "002".
        quimeraBackend(4, purchases, "005");
        MainNavigationActivity main = main();
        // The config fails all four tries: this report is not sent.
        buyFiveTickets(main);
        // Waits for the store dialog to close, so the first attempt has ended before the second
        // purchase starts.
        assertTrue(TestServer.await(() -> main.getSupportFragmentManager().findFragmentByTag("dialog") == null));
        assertTrue(purchases.isEmpty());
        // The config lands now; the backend asks for a new one, and the report is sent again.
        buyFiveTickets(main);
        assertTrue(TestServer.await(() -> !settings.preferences.contains("purchase_Json")));
        // Trace: config call 5 succeeds, report 1 gets "005", the config is fetched again (call
        // 6), and report 2 gets "002" and ends the flow. That makes two reports.
        assertEquals(2, purchases.size());
        assertTrue(purchases.get(1), purchases.get(1).contains("\"response_code\":\"1\""));
    }

    @Test
    public void paywallShowsThePlanAndItsPurchaseEndsUnpaid() throws Exception {
        drawer(main(), R.id.nav_premium);
        // nav_premium starts SubscriptionActivity, and it is built from that intent.
        SubscriptionActivity paywall = Robolectric.buildActivity(SubscriptionActivity.class, started(app, SubscriptionActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Subscribe for $2.99/week", paywall.binding.tvSubscriptionInfo.getText().toString());
        assertEquals("Subscribe", paywall.subscribeButton.getText().toString());

        paywall.subscribeButton.performClick();
        // Even unpaid, the purchase attempt is reported once. The user stays not ad-free and the
        // paywall stays open.
        assertTrue(TestServer.await(() -> server.purchaseReports.size() == 1));
        assertFalse(settings.isAdFree());
        assertFalse(paywall.isFinishing());

        paywall.findViewById(R.id.not_now).performClick();
        assertTrue(paywall.isFinishing());
        // "Not now" closes the paywall and stores "skip_subscription", so the choice persists.
        assertTrue(settings.preferences.getBoolean("skip_subscription", false));
    }

    @Test
    public void aTestSetPurchaseIsAcknowledgedAndReportedAtStartAndTheServerRefusesIt() throws Exception {
        // The owned purchase has purchaseState 0 and no "acknowledged" field. The main screen's
        // startup check acknowledges it.
        Purchase purchase = new Purchase("{\"productId\":\"weekly_subscription3\",\"purchaseToken\":\"token-1\",\"orderId\":\"GPA.1\",\"purchaseState\":0}", "signature");
        BillingClient.ownedPurchases.add(purchase);
        MainNavigationActivity main = main();
        // Waiting for the progress bar too makes sure the check has finished, not only sent its
        // report.
        assertTrue(TestServer.await(() -> server.purchaseReports.size() == 1
                && main.findViewById(R.id.progress_bar).getVisibility() == View.GONE));
        assertTrue(purchase.isAcknowledged());
        Map<?, ?> report = (Map<?, ?>) server.purchaseReports.get(0);
        assertEquals("token-1", report.get("purchase_token"));
        assertEquals("GPA.1", report.get("order_id"));
        // Refused by the server, and no signature verifies: no premium.
        assertFalse(settings.isAdFree());
        // The refusal opens no other screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void reopenedPaywallReportsTheAcknowledgedSubscriptionAndTheServerRefusesIt() throws Exception {
        Purchase purchase = new Purchase("{\"productId\":\"weekly_subscription3\",\"purchaseToken\":\"token-3\",\"orderId\":\"GPA.3\",\"purchaseState\":0}", "signature");
        BillingClient.ownedPurchases.add(purchase);
        // The first paywall acknowledges the purchase but reports nothing. The second paywall
        // finds it already acknowledged and sends the report.
        Robolectric.buildActivity(SubscriptionActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(purchase.isAcknowledged());
        assertTrue(server.purchaseReports.isEmpty());
        SubscriptionActivity paywall = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        assertTrue(TestServer.await(() -> server.purchaseReports.size() == 1
                && paywall.findViewById(R.id.rlLoader).getVisibility() == View.GONE));
        Map<?, ?> report = (Map<?, ?>) server.purchaseReports.get(0);
        assertEquals("token-3", report.get("purchase_token"));
        assertEquals("GPA.3", report.get("order_id"));
        assertFalse(settings.isAdFree());
    }

    @Test
    public void paywallReportThatCannotReachTheServerHidesTheProgress() throws Exception {
        // With the server stopped, the report cannot be delivered. The progress bar hides, but
        // rlLoader stays visible.
        server.stop();
        BillingClient.ownedPurchases.add(new Purchase("{\"productId\":\"weekly_subscription3\",\"purchaseToken\":\"token-4\",\"purchaseState\":0,\"acknowledged\":true}", "signature"));
        SubscriptionActivity paywall = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        assertTrue(TestServer.await(() -> paywall.findViewById(R.id.progressbar).getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, paywall.findViewById(R.id.rlLoader).getVisibility());
        assertFalse(settings.isAdFree());
    }

    @Test
    public void afterTheTutorialThePaywallOpensWhenRewardsAreOnAndNotNowGoesOnToThePermissions() {
        // The flag is set on the cached RemoteConfigValues, which tearDown clears.
        RemoteConfigValues.getInstance().showRewards = true;
        NewTutorialActivity tutorial = Robolectric.buildActivity(NewTutorialActivity.class).setup().get();
        // Three Next clicks walk the tutorial pages. The last one starts the paywall with
        // "fromStart" set.
        for (int page = 0; page < 3; page++) {
            tutorial.findViewById(R.id.bottomNext).performClick();
        }
        Intent intent = started(app, SubscriptionActivity.class);
        assertTrue(intent.getBooleanExtra("fromStart", false));
        SubscriptionActivity paywall = Robolectric.buildActivity(SubscriptionActivity.class, intent).setup().get();
        paywall.findViewById(R.id.not_now).performClick();
        // Opened from the start flow, "Not now" goes on to the permission screen instead of only
        // closing.
        started(app, PermissionActivity.class);
        assertTrue(paywall.isFinishing());
    }

    @Test
    public void rewardedVideoGrantsTheRemoteConfigTicketsOnceADay() {
        MainNavigationActivity main = main();
        // No video is loaded yet: asking starts loading one.
        drawer(main, R.id.nav_get_tickets);
        // No video is loaded yet, so the first request only shows this toast. The second request,
        // below, then gets a video and grants the 2 tickets.
        assertEquals(app.getString(R.string.reward_unavailable), ShadowToast.getTextOfLatestToast());
        drawer(main, R.id.nav_get_tickets);
        assertEquals(2, settings.getInteger("total_golden_tickets"));
        assertEquals("2", main.ticketCountText.getText().toString());
        // Again the same day: nothing more.
        drawer(main, R.id.nav_get_tickets);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.reward_wait), shadowOf(dialog).getMessage().toString());
        assertEquals(2, settings.getInteger("total_golden_tickets"));
        // A day later.
        settings.preferences.edit().putLong("rewarded_time", System.currentTimeMillis() - 1).commit();
        drawer(main, R.id.nav_get_tickets);
        assertEquals(4, settings.getInteger("total_golden_tickets"));
    }

    @Test
    public void rewardedDialogShowsOnItsScreen() {
        // The dialog is hosted by a plain set-up Activity, so it is shown outside the app's own
        // screens.
        RewardedDialog dialog = new RewardedDialog(Robolectric.buildActivity(Activity.class).setup().get()) { };
        dialog.show();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.text_error_done).getVisibility());
    }

    @Test
    public void adFreeUserGetsTheTicketsWithoutAVideo() {
        // As a pro user, the request grants the 2 tickets at once: no video is asked for, so no
        // toast appears.
        settings.setProUser(true);
        drawer(main(), R.id.nav_get_tickets);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(2, settings.getInteger("total_golden_tickets"));
    }

    private PaymentActivityMain paymentScreen() {
        // Continue on PaymentActivity starts PaymentActivityMain. That screen is built from the
        // started intent and idled so its price is loaded.
        PaymentActivity paywall = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        paywall.findViewById(R.id.btnContinue).performClick();
        PaymentActivityMain payment = Robolectric.buildActivity(PaymentActivityMain.class, started(app, PaymentActivityMain.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return payment;
    }

    @Test
    public void paymentScreenShowsThePriceAndItsPurchaseEndsUnpaid() {
        PaymentActivityMain payment = paymentScreen();
        assertEquals("Enjoy a 3 Day Free Trial, after that pay $2.99", payment.priceText.getText().toString());
        payment.findViewById(R.id.btnContinue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(settings.isAdFree());
        assertFalse(payment.isFinishing());
    }

    @Test
    public void paymentScreenNeitherAcknowledgesNorReportsAPurchaseWhoseSignatureDoesNotVerify() throws Exception {
        // The signature does not verify, so this screen neither acknowledges nor reports the
        // purchase and stays open.
        Purchase purchase = new Purchase("{\"productId\":\"weekly_subscription3\",\"purchaseToken\":\"token-2\",\"purchaseState\":0}", "signature");
        BillingClient.ownedPurchases.add(purchase);
        PaymentActivityMain payment = paymentScreen();
        assertFalse(purchase.isAcknowledged());
        assertTrue(server.purchaseReports.isEmpty());
        assertFalse(payment.isFinishing());
    }
}
