/*
 * Starts wallpaper-list, pro-upgrade and like-sync web requests and relays their callbacks to a
 * caller's listener. Each load method stores the caller's listener in the shared field, builds a
 * web service with this object as its callback, tags it with a request id and sends it. Because
 * that field is overwritten on every call, overlapping requests on one instance report to
 * whichever listener was set last.
 */
package macro.hd.wallpapers.AppController;

import android.content.Context;

import macro.hd.wallpapers.Model.IModel;
import macro.hd.wallpapers.NetworkManager.IWebServiceCallback;
import macro.hd.wallpapers.NetworkManager.NetworkCommunicationManager;
import macro.hd.wallpapers.NetworkManager.WebServiceError;
import macro.hd.wallpapers.NetworkManager.WebServices.LikesWebservice;
import macro.hd.wallpapers.NetworkManager.WebServices.UpdateUserProWebService;
import macro.hd.wallpapers.NetworkManager.WebServices.WallpaperListWebservice;

public class RequestManager implements IWebServiceCallback {
    public final Context context;
    /**
     * Stays null until a load method runs; the callbacks below drop events while it is null.
     */
    public NetworkCommunicationManager.CommunicationListnerNew<IModel> listener;


    public RequestManager(Context context) {
        this.context = context;
    }

    @Override
    public final void onStart() {
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public final void onSuccess(IModel object, int requestCode) {
        if (listener != null) {
            listener.onSuccess(object);
        }
    }

    @Override
    public final void onError(WebServiceError error) {
        if (listener != null) {
            listener.onError(error);
        }
    }

    public final void loadWallpapers(String url, String page, String deviceId, String search, String category, String usedIds, String cacheKeyBase, int filter, String type, NetworkCommunicationManager.CommunicationListnerNew _listener) {
        // The listener is set before sending so that callbacks, including any fired during
        // sendRequest, reach it.
        this.listener = _listener;
        NetworkCommunicationManager client = new WallpaperListWebservice(context, url, page, deviceId, search, category, usedIds, cacheKeyBase, filter, type, this);
        // requestId is assigned before sendRequest so the request carries it when sent.
        client.requestId = 103;
        client.sendRequest();

    }

    public final void updateUserPro(String userId, String purchaseType, String orderId, String purchaseToken, NetworkCommunicationManager.CommunicationListnerNew _listener) {
        this.listener = _listener;
        NetworkCommunicationManager client = new UpdateUserProWebService(context, userId, purchaseType, orderId, purchaseToken, this);
        client.requestId = 122;
        client.sendRequest();

    }

    /**
     * Syncs the user's likes: likedIds and unlikedIds are "_"-joined post ids (may be empty); the
     * listener gets a GetLikeModel with all of the user's likes.
     */
    public final void loadLikes(String userId, String likedIds, String unlikedIds, NetworkCommunicationManager.CommunicationListnerNew _listener) {
        this.listener = _listener;
        NetworkCommunicationManager client = new LikesWebservice(context, userId, likedIds, unlikedIds, this);
        client.requestId = 104;
        client.sendRequest();
    }
}
