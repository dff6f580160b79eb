/*
 * Posts the user id, old device id, fcm_update value and refferal_id to "user_info" and parses the
 * body into a UserInfoModel. On the worker thread it stores the raw body in the shared
 * preferences. Only a status of exactly "1" is stored, so an error reply never replaces the last
 * good profile.
 */
package macro.hd.wallpapers.NetworkManager.WebServices;

import android.content.Context;

import com.google.gson.Gson;

import macro.hd.wallpapers.DB.SettingStore;
import macro.hd.wallpapers.Model.UserInfoModel;
import macro.hd.wallpapers.Model.IModel;
import macro.hd.wallpapers.NetworkManager.IWebServiceCallback;
import macro.hd.wallpapers.NetworkManager.NetworkCommunicationManager;

/** Requests the user profile (request 106); a valid profile is cached raw under "106" for offline replay. */
public class UserInfoWebservice extends NetworkCommunicationManager {

    public UserInfoWebservice(Context context, String userId, String oldDeviceId, String fcmUpdate, String refferalId, IWebServiceCallback callback) {
        super(context, "user_info", callback);
        params.put("user_id", userId);
        params.put("old_device_id", oldDeviceId);
        params.put("fcm_update", fcmUpdate);
        params.put("refferal_id", refferalId);
    }

    @Override
    public final IModel parseResponse(String response) throws Exception {
        UserInfoModel model = new Gson().fromJson(response, UserInfoModel.class);
        // Putting the constant first tolerates a null status, which just skips the cache.
        if ("1".equals(model.getStatus())) {
            SettingStore.getInstance(context).preferences.edit().putString("106", response).apply();
        }
        return model;
    }
}
