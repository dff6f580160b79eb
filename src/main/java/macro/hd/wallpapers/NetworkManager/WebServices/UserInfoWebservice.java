package macro.hd.wallpapers.NetworkManager.WebServices;

import android.content.Context;

import com.google.gson.Gson;

import java.util.Observable;

import macro.hd.wallpapers.DB.SettingStore;
import macro.hd.wallpapers.Model.UserInfoModel;
import macro.hd.wallpapers.Model.IModel;
import macro.hd.wallpapers.NetworkManager.IWebServiceCallback;
import macro.hd.wallpapers.NetworkManager.NetworkCommunicationManager;

/** Requests the user profile (request 106); the raw response is cached under "106" for offline replay. */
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
        SettingStore.getInstance(context).preferences.edit().putString("106", response).apply();
        return new Gson().fromJson(response, UserInfoModel.class);
    }

    @Override
    public final void onRequestStart() {
    }

    @Override
    public final Observable createObservable() {
        return null;
    }

    @Override
    public final int getRetryCount() {
        return 0;
    }
}
