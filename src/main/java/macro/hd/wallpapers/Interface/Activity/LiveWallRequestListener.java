/*
 * A CommunicationListnerNew with no fields and a package-private constructor, so it is created
 * only within this package and carries no request state of its own.
 */
package macro.hd.wallpapers.Interface.Activity;

import macro.hd.wallpapers.Model.IModel;
import macro.hd.wallpapers.NetworkManager.NetworkCommunicationManager;
import macro.hd.wallpapers.NetworkManager.WebServiceError;

/**
 * Network request callback: onStart, onSuccess with the returned model, or onError with the
 * service error.
 */
class LiveWallRequestListener implements NetworkCommunicationManager.CommunicationListnerNew {
    LiveWallRequestListener() {
    }

    @Override
    public void onStart() {
        throw null;
    }

    @Override
    public void onSuccess(IModel iModel) {
        throw null;
    }

    @Override
    public void onError(WebServiceError webServiceError) {
        throw null;
    }
}
