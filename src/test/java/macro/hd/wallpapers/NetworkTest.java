/*
 * Drives the app's request classes against a local wallpaper server started for each test, and
 * checks what comes back. Every answer lands in the shared answers list: a model, a
 * WebServiceError or a notifier payload. answer() waits for the oldest entry and removes it, so
 * each request must be followed by exactly one answer() call, in order. Notifier 3 also records
 * its event codes in events, so tests can check which codes fired and how often. The server is
 * stopped after every test.
 */
package macro.hd.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import macro.hd.wallpapers.AppController.RequestManager;
import macro.hd.wallpapers.AppController.UserInfoManager;
import macro.hd.wallpapers.Model.GetLikeModel;
import macro.hd.wallpapers.Model.IModel;
import macro.hd.wallpapers.Model.IModelBase;
import macro.hd.wallpapers.Model.WallInfoModel;
import macro.hd.wallpapers.Model.Wallpapers;
import macro.hd.wallpapers.NetworkManager.NetworkCommunicationManager;
import macro.hd.wallpapers.NetworkManager.WebServiceError;
import macro.hd.wallpapers.NetworkManager.WebServices.AutoWallpaperWebservice;
import macro.hd.wallpapers.Utilily.CommonFunctions;
import macro.hd.wallpapers.notifier.NotifierFactory;
import server.WallpaperServer;
import unnamed.KeyValueResponse;

/** The network jobs through the app's request classes against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    private Application app;
    private WallpaperServer server;
    /**
     * Filled by both the request listener and the notifier listener, and consumed
     * first-in-first-out by answer().
     */
    private final List<Object> answers = new ArrayList<>();
    /**
     * Event codes from the notifier, in arrival order.
     */
    private final List<Integer> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = TestServer.start(app);
        TestServer.resetApp();
        // Both the code and the payload are recorded, so a notifier call also leaves one entry in
        // answers that a later answer() returns.
        NotifierFactory.getNotifier(3).registerListener((event, payload) -> {
            events.add(event);
            answers.add(payload);
            return 0;
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A request manager whose listener collects the answer. */
    private RequestManager requests() {
        RequestManager manager = new RequestManager(app);
        // onStart adds nothing, so each request yields exactly one answer, from either onSuccess
        // or onError.
        manager.listener = new NetworkCommunicationManager.CommunicationListnerNew<IModel>() {
            public void onStart() {
            }

            public void onSuccess(IModel model) {
                answers.add(model);
            }

            public void onError(WebServiceError error) {
                answers.add(error);
            }
        };
        return manager;
    }

    private <T> T answer() throws Exception {
        // await polls until something has arrived; if it gives up and returns false, assertTrue
        // fails the test.
        assertTrue(TestServer.await(() -> !answers.isEmpty()));
        // The unchecked cast lets a caller choose the expected type with this.<T>answer(); a
        // mismatch surfaces as a ClassCastException at the caller.
        return (T) answers.remove(0);
    }

    private List<String> page(String page, String search, String category, String usedIds) throws Exception {
        RequestManager manager = requests();
        // Only the page, search, category and used ids vary between calls; every other argument is
        // fixed.
        manager.loadWallpapers("wallpapers", page, "device", search, category, usedIds, "home", 0, "", manager.listener);
        List<String> ids = new ArrayList<>();
        for (Wallpapers post : this.<WallInfoModel>answer().getPost()) {
            ids.add(post.getPostId());
        }
        return ids;
    }

    private String userId() throws Exception {
        // The single answer this fetch produces is discarded, and the id is then read from the
        // user info the manager stored.
        UserInfoManager.getInstance(app).fetchUserInfo("");
        answer();
        return UserInfoManager.getInstance(app).getUserInfo().getUser_id();
    }

    @Test
    public void wallpaperListPagesFiltersSearchesAndCachesTheFirstPage() throws Exception {
        // The first page holds nine ids, counting down from 17; "-1" as category gives the same
        // unfiltered order as the empty category on the last line.
        assertEquals(List.of("17", "16", "15", "14", "13", "12", "11", "10", "9"), page("1", "", "-1", ""));
        // The first page is cached under the preference key home_103, found by looking for the
        // quoted id 17.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getString("home_103", "").contains("\"17\""));
        // Page 3 holds only 19 and 20, and page 5 is past the end, so it comes back empty.
        assertEquals(List.of("19", "20"), page("3", "", "-1", ""));
        assertEquals(List.of(), page("5", "", "", ""));
        assertEquals(List.of("8", "7", "6", "5"), page("1", "", "Cars", ""));
        // Search in upper case still finds the matching posts.
        assertEquals(List.of("4", "3", "2", "1"), page("1", "FOREST", "", ""));
        // Used ids joined by "_" are left out: 17 and 16 drop from the nine, leaving the seven ids
        // from 15 down to 9.
        assertEquals(List.of("15", "14", "13", "12", "11", "10", "9"), page("1", "", "", "17_16"));
    }

    @Test
    public void userProfileIsFetchedCachedAndReplayedOffline() throws Exception {
        String userId = userId();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals(userId, preferences.getString("USER_ID", ""));
        // The first fetch fires exactly one notifier event, code 3.
        assertEquals(List.of(3), events);
        assertEquals(5, UserInfoManager.getInstance(app).getUserInfo().getCategory().size());

        // Stopping the server, removing the active network and dropping the singleton leave only
        // the stored preferences as a source for the next fetch.
        server.stop();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        UserInfoManager.instance = null;
        UserInfoManager.getInstance(app).fetchUserInfo(userId);
        // A second code 3 event, with the same id, shows the profile came back from the stored
        // copy.
        assertEquals(List.of(3, 3), events);
        assertEquals(userId, UserInfoManager.getInstance(app).userInfo.getUser_id());
    }

    @Test
    public void unknownUserSendsEvent9WithTheServerMessage() throws Exception {
        UserInfoManager.getInstance(app).fetchUserInfo("nobody");
        assertEquals("User not valid", this.<WebServiceError>answer().errorMessage);
        assertEquals(List.of(9), events);
        // After the error no user info is kept.
        assertNull(UserInfoManager.getInstance(app).userInfo);
    }

    @Test
    public void likesAreKeptPerUser() throws Exception {
        String userId = userId();
        // The answer lists post 3 under getLike and post 17 under getLike_live.
        requests().loadLikes(userId, "3_17", "", requests().listener);
        GetLikeModel likes = answer();
        assertEquals("3", likes.getLike().get(0).getPostId());
        assertEquals("17", likes.getLike_live().get(0).getPostId());

        // With the third argument "3", getLike comes back empty while getLike_live still holds its
        // one entry.
        requests().loadLikes(userId, "", "3", requests().listener);
        likes = answer();
        assertEquals(0, likes.getLike().size());
        assertEquals(1, likes.getLike_live().size());
        // userId() fetches again with an empty id, and that user has no live likes, so likes are
        // stored per user.
        requests().loadLikes(userId(), "", "", requests().listener);
        assertEquals(0, this.<GetLikeModel>answer().getLike_live().size());
    }

    @Test
    public void autoWallpaperIsOneOfTheAskedCategoriesAndPurchaseReportIsRefused() throws Exception {
        RequestManager manager = requests();
        // Categories are given as quoted names separated by commas.
        NetworkCommunicationManager request = new AutoWallpaperWebservice(app, "'Cars','City'", manager);
        request.requestId = 124;
        request.sendRequest();
        String img = this.<WallInfoModel>answer().getPost().get(0).getImg();
        // The picked image name begins with the lower-case name of one of the asked categories.
        assertTrue(img, img.startsWith("cars") || img.startsWith("city"));
        // The image itself must be served under getImageBaseUrl() followed by "uhd/".
        HttpURLConnection image = (HttpURLConnection) new URL(CommonFunctions.getImageBaseUrl() + "uhd/" + img).openConnection();
        assertEquals(200, image.getResponseCode());

        requests().updateUserPro(userId(), "weekly_subscription3", "order", "token", requests().listener);
        // The server answers the purchase report with status "0".
        assertEquals("0", this.<IModelBase>answer().getStatus());
    }

    @Test
    public void keyValueDataWithAnEmptyValueOrALoneKeyStillParses() throws Exception {
        // "a=;b;c=3" yields the flat pairs a,"" and c,3: the empty value is kept, the lone key b
        // is left out, and parsing does not fail.
        KeyValueResponse response = KeyValueResponse.parse(new JSONObject().put("ret", "ok").put("data", "a=;b;c=3"));
        assertEquals(Arrays.asList("a", "", "c", "3"), response.entries);
    }
}
