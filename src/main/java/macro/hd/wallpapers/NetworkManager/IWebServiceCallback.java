/*
 * onStart fires when a request is sent, then exactly one of onSuccess or onError follows.
 */
package macro.hd.wallpapers.NetworkManager;

import macro.hd.wallpapers.Model.IModel;

/** Receives the outcome of a request on the main thread; requestCode is the request's id. */
public interface IWebServiceCallback {
    void onStart();

    void onSuccess(IModel model, int requestCode);

    void onError(WebServiceError error);
}
