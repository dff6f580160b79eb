/*
 * Keeps the current user's profile in memory, fetching it from the server when the network is up
 * and otherwise replaying the last cached response from preferences. fetchUserInfo sends the
 * request with this singleton as callback. A success stores the profile with its user id and
 * country code, while an error or missing network falls back to loadCachedUserInfo, which feeds
 * the cached JSON through the same onSuccess path. Results reach the rest of the app as events on
 * notifier 3. The like, download and view helpers only edit the lists of the profile held in
 * memory.
 */
package macro.hd.wallpapers.AppController;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;

import macro.hd.wallpapers.DB.SettingStore;
import macro.hd.wallpapers.Model.IModel;
import macro.hd.wallpapers.Model.UserInfo;
import macro.hd.wallpapers.Model.UserInfoModel;
import macro.hd.wallpapers.Model.Wallpapers;
import macro.hd.wallpapers.NetworkManager.IWebServiceCallback;
import macro.hd.wallpapers.NetworkManager.NetworkCommunicationManager;
import macro.hd.wallpapers.NetworkManager.WebServiceError;
import macro.hd.wallpapers.NetworkManager.WebServices.UserInfoWebservice;
import macro.hd.wallpapers.Utilily.CommonFunctions;
import macro.hd.wallpapers.Utilily.EventManager;
import macro.hd.wallpapers.notifier.NotifierFactory;

public class UserInfoManager implements IWebServiceCallback {
    /**
     * Captured only on the first getInstance call; contexts passed later are ignored.
     */
    public static Context context;
    public UserInfo userInfo;
    public static UserInfoManager instance;

    public static UserInfoManager getInstance(Context _context) {
        if (instance == null) {
            instance = new UserInfoManager();
            context = _context;
        }

        return instance;
    }

    @Override
    public final void onStart() {


    }

    @Override
    public final void onSuccess(IModel object, int requestCode) {
        UserInfoModel model = (UserInfoModel) object;
        try {
            model.getStatus();
            // Only status "1" and "401" are acted on; any other status leaves userInfo unchanged,
            // and a null model or status throws into the catch below.
            if (model.getStatus().equalsIgnoreCase("1")) {
                userInfo = model.getData();
                SettingStore store = SettingStore.getInstance(context);
                // commit writes synchronously, so USER_ID is stored before listeners are notified.
                store.preferences.edit().putString("USER_ID", userInfo.getUser_id()).commit();

                Log.e("userId", ">" + userInfo.getUser_id());
                store.preferences.edit().putString("location", userInfo.getCountry_code()).commit();
                NotifierFactory.getInstance().getNotifier(3).notifyEvent(3, object);

            } else if (model.getStatus().equalsIgnoreCase("401")) {
                EventManager.logEvent("Home Screen", "User Not Valid", "Unauthorized");
                WebServiceError error = new WebServiceError();
                error.errorMessage = model.getMsg();
                // The server message travels in a WebServiceError so that listeners of event 9 can
                // show it.
                NotifierFactory.getInstance().getNotifier(3).notifyEvent(9, error);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(WebServiceError error) {
       // Any request failure falls back to the cached response instead of passing the error on.
       loadCachedUserInfo();
    }

    public final void fetchUserInfo(String user_id) {
        if (CommonFunctions.isNetworkAvailable(context)) {
            String fcm_update = null;
            String old_device_id = null;
            String referralId = null;
            SettingStore store = null;
            try {
                store = SettingStore.getInstance(context);
                fcm_update = store.preferences.getString("fcm_update", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Defaults to "" when the preference read failed or was empty, so the request never
            // gets a null value here.
            if (TextUtils.isEmpty(fcm_update))
                fcm_update = "";


            old_device_id = store.preferences.getString("OLD_DEVICE_ID", "");
            referralId = store.preferences.getString("REFFERAL_ID", "");

            NetworkCommunicationManager client = new UserInfoWebservice(context, user_id, old_device_id, fcm_update, referralId, this);
            client.requestId = 106;
            client.sendRequest();
        } else {
            loadCachedUserInfo();
        }
    }

    public final void loadCachedUserInfo() {
        // cached response of the user info request, stored under its request id
        String cachedUserInfo = SettingStore.getInstance(context).preferences.getString("106", "");

        if (!TextUtils.isEmpty(cachedUserInfo)) {
            UserInfoModel model = new UserInfoModel();
            try {
                Gson gson = new Gson();
                model = gson.fromJson(cachedUserInfo, UserInfoModel.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // onSuccess runs synchronously here, so userInfo is already updated when this method
            // returns if the cache holds status "1".
            onSuccess(model, 106);
        } else {
            // With an empty cache, event 6 is raised only while offline; after an online request
            // error nothing is reported.
            if (!CommonFunctions.isNetworkAvailable(context))
                NotifierFactory.getInstance().getNotifier(3).notifyEvent(6, cachedUserInfo);
        }

    }


    public final UserInfo getUserInfo() {
        // Reloads from cache when no profile is held or it lacks app settings; the result can
        // still be null if the cache is empty or its status is not "1".
        if (userInfo == null) {
            loadCachedUserInfo();
        } else {
            if (userInfo.getApp_settings() == null) {
                loadCachedUserInfo();
            }

        }
        return userInfo;
    }


    /**
     * Removes the first liked entry whose post id matches case-insensitively; only the local list
     * changes and no request is sent.
     */
    public final void unlikeWallpaper(Wallpapers data) {
        if (userInfo == null)
            return;

        if (userInfo.getLike() == null)
            userInfo.setLike(new ArrayList<>());
        Wallpapers like_wallpaper = null;
        if (userInfo.getLike() != null && userInfo.getLike().size() > 0) {
            for (int i = 0; i < userInfo.getLike().size(); i++) {
                Wallpapers temp = userInfo.getLike().get(i);
                if (data.getPostId().equalsIgnoreCase(temp.getPostId())) {
                    like_wallpaper = userInfo.getLike().get(i);
                    break;
                }
            }

        }

        if (like_wallpaper != null) {
            userInfo.getLike().remove(like_wallpaper);
        }
    }

    public final void addDownload(String wallpaper_id) {
        if (userInfo == null)
            return;
        if (userInfo.getDownload() == null)
            userInfo.setDownload(new ArrayList<>());

        if (userInfo.getDownload() == null) {
            return;
        }

        // contains uses String.equals, so ids are deduplicated case-sensitively, unlike the
        // post-id match in unlikeWallpaper.
        if (!userInfo.getDownload().contains(wallpaper_id))
            userInfo.getDownload().add(wallpaper_id);
    }

    public final void addView(String wallpaper_id) {
        if (userInfo == null)
            return;
        if (userInfo.getView() == null)
            userInfo.setView(new ArrayList<>());

        if (userInfo.getView() == null) {
            return;
        }

        if (!userInfo.getView().contains(wallpaper_id))
            userInfo.getView().add(wallpaper_id);
    }

    /**
     * Returns false when no profile is loaded; a missing download list is replaced with an empty
     * one before answering false.
     */
    public final boolean isDownloaded(String wallpaperid) {
        if (userInfo == null || userInfo.getDownload() == null) {
            if (userInfo != null) {
                userInfo.setDownload(new ArrayList<>());
                userInfo.getDownload().contains(wallpaperid);
            }
            return false;
        } else return userInfo.getDownload().contains(wallpaperid);
    }
}
