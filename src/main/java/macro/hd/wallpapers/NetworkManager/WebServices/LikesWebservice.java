/*
 * Posts the user id and the liked and unliked id lists to "likes" and parses the answer into a
 * GetLikeModel with Gson. Nothing is cached here, so the returned likes live only in the model
 * passed to onSuccess.
 */
package macro.hd.wallpapers.NetworkManager.WebServices;

import android.content.Context;

import com.google.gson.Gson;

import macro.hd.wallpapers.Model.GetLikeModel;
import macro.hd.wallpapers.Model.IModel;
import macro.hd.wallpapers.NetworkManager.IWebServiceCallback;
import macro.hd.wallpapers.NetworkManager.NetworkCommunicationManager;

/** Sends the ids the user liked and unliked ("_"-joined) and gets back all the user's likes. */
public class LikesWebservice extends NetworkCommunicationManager {

    public LikesWebservice(Context context, String userId, String likedIds, String unlikedIds, IWebServiceCallback callback) {
        super(context, "likes", callback);
        params.put("user_id", userId);
        // A null list goes out as an empty field.
        params.put("like", likedIds);
        params.put("unlike", unlikedIds);
    }

    @Override
    public final IModel parseResponse(String response) throws Exception {
        return new Gson().fromJson(response, GetLikeModel.class);
    }
}
