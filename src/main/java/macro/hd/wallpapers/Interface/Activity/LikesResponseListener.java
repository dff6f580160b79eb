/*
 * Callback of the likes request that MainNavigationActivity sends once the profile is loaded. A
 * success is not processed here but handed to LikesUpdateRunnable on the UI thread, which stores
 * the like lists and sends event 12; an error sets the flag and sends the event directly, so
 * anything waiting on event 12 hears back even when the request fails.
 */
package macro.hd.wallpapers.Interface.Activity;

import macro.hd.wallpapers.Model.IModel;
import macro.hd.wallpapers.NetworkManager.NetworkCommunicationManager;
import macro.hd.wallpapers.NetworkManager.WebServiceError;
import macro.hd.wallpapers.notifier.NotifierFactory;

/**
 * Listener for the likes request. On an error, likesLoaded becomes true and event 12 is sent right
 * away.
 */
class LikesResponseListener implements NetworkCommunicationManager.CommunicationListnerNew {
    public final MainNavigationActivity activity;

    @Override
    public final void onStart() {
    }

    public LikesResponseListener(MainNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(WebServiceError webServiceError) {
        // Set before the event is sent, so a listener reacting to event 12 already sees
        // likesLoaded as true.
        MainNavigationActivity.likesLoaded = true;
        NotifierFactory.getInstance().getClass();
        NotifierFactory.getNotifier(3).notifyEvent(12, null);
    }

    @Override
    public final void onSuccess(IModel iModel) {
        // A finishing activity drops the result: no likes are stored, likesLoaded is left
        // unchanged and no event is sent.
        if (activity.isFinishing()) {
            return;
        }
        // The listener itself is passed so the runnable can reach the activity's application
        // context.
        activity.runOnUiThread(new LikesUpdateRunnable(this, iModel));
    }
}
