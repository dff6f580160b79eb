/*
 * Posts the purchase's user id, type, order id and token to "update_user_pro". It parses the reply
 * into the base model with Gson, so only the common fields, such as status, are read.
 */
package macro.hd.wallpapers.NetworkManager.WebServices;

import android.content.Context;

import com.google.gson.Gson;

import macro.hd.wallpapers.Model.IModelBase;
import macro.hd.wallpapers.Model.IModel;
import macro.hd.wallpapers.NetworkManager.IWebServiceCallback;
import macro.hd.wallpapers.NetworkManager.NetworkCommunicationManager;

/** Reports a purchase to the server (request 122); status "1" means the server accepted it. */
public class UpdateUserProWebService extends NetworkCommunicationManager {

    public UpdateUserProWebService(Context context, String userId, String purchaseType, String orderId, String purchaseToken, IWebServiceCallback callback) {
        super(context, "update_user_pro", callback);
        params.put("user_id", userId);
        params.put("purchase_type", purchaseType);
        params.put("order_id", orderId);
        params.put("purchase_token", purchaseToken);
    }

    @Override
    public final IModel parseResponse(String response) throws Exception {
        // A malformed reply throws here and is reported through onError, the same way as a network
        // failure.
        return new Gson().fromJson(response, IModelBase.class);
    }
}
