package macro.hd.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import macro.hd.wallpapers.AppController.UserInfoManager;
import macro.hd.wallpapers.DB.SettingStore;
import macro.hd.wallpapers.Interface.Activity.MainNavigationActivity;
import macro.hd.wallpapers.Interface.Activity.SubscriptionActivity;
import macro.hd.wallpapers.Interface.Fragments.StoreDialogFragment;
import macro.hd.wallpapers.notifier.NotifierFactory;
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

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        UserInfoManager.instance = null;
        NotifierFactory.instance = null;
        NotifierFactory.getInstance();
        QuimeraInit.purchaseFlowStarted = false;
        server = TestServer.start(app);
        settings = SettingStore.getInstance(app);
    }

    @After
    public void tearDown() {
        BillingClient.ownedPurchases.clear();
        server.stop();
    }

    private MainNavigationActivity main() {
        MainNavigationActivity main = Robolectric.buildActivity(MainNavigationActivity.class, new Intent(app, MainNavigationActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static void drawer(MainNavigationActivity main, int item) {
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(item));
        shadowOf(Looper.getMainLooper()).idle();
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
        assertEquals("$0.99", text(view, R.id.ticket_5_view));
        assertEquals("$1.99", text(view, R.id.ticket_12_view));
        assertEquals("$2.99", text(view, R.id.ticket_18_view));
        assertEquals("$4.99", text(view, R.id.ticket_30_view));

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
        assertTrue(TestServer.await(() -> server.purchaseReports.size() == 1));
        // The Quimera purchase event: the user cancelled (code 1) buying the 5-ticket pack.
        String report = (String) server.purchaseReports.get(0);
        assertTrue(report, report.contains("\"response_code\":\"1\"") && report.contains("5_tickets"));
        assertFalse(QuimeraInit.purchaseFlowStarted);
    }

    @Test
    public void paywallShowsThePlanAndItsPurchaseEndsUnpaid() throws Exception {
        drawer(main(), R.id.nav_premium);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), intent.getComponent().getClassName());
        SubscriptionActivity paywall = Robolectric.buildActivity(SubscriptionActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Subscribe for $2.99/week", paywall.binding.tvSubscriptionInfo.getText().toString());
        assertEquals("Subscribe", paywall.subscribeButton.getText().toString());

        paywall.subscribeButton.performClick();
        assertTrue(TestServer.await(() -> server.purchaseReports.size() == 1));
        assertFalse(settings.isAdFree());
        assertFalse(paywall.isFinishing());

        paywall.findViewById(R.id.not_now).performClick();
        assertTrue(paywall.isFinishing());
        assertTrue(settings.preferences.getBoolean("skip_subscription", false));
    }

    @Test
    public void aTestSetPurchaseIsAcknowledgedAndReportedAtStartAndTheServerRefusesIt() throws Exception {
        Purchase purchase = new Purchase("{\"productId\":\"weekly_subscription3\",\"purchaseToken\":\"token-1\",\"orderId\":\"GPA.1\",\"purchaseState\":0}", "signature");
        BillingClient.ownedPurchases.add(purchase);
        MainNavigationActivity main = main();
        assertTrue(TestServer.await(() -> server.purchaseReports.size() == 1
                && main.findViewById(R.id.progress_bar).getVisibility() == View.GONE));
        assertTrue(purchase.isAcknowledged());
        Map<?, ?> report = (Map<?, ?>) server.purchaseReports.get(0);
        assertEquals("token-1", report.get("purchase_token"));
        assertEquals("GPA.1", report.get("order_id"));
        // Refused by the server, and no signature verifies: no premium.
        assertFalse(settings.isAdFree());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
