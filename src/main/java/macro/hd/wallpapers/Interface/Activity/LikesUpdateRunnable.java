/*
 * Applies a likes response to the shared user profile on the UI thread. LikesResponseListener
 * builds it with itself and the response model; run marks the likes as loaded, copies the live,
 * standard and exclusive like lists into UserInfoManager's user info when the status allows, then
 * sends event 12 on notifier 3. Any exception is caught and printed, so nothing escapes onto the
 * UI thread.
 */
package macro.hd.wallpapers.Interface.Activity;

import java.util.ArrayList;

import macro.hd.wallpapers.AppController.UserInfoManager;
import macro.hd.wallpapers.Model.GetLikeModel;
import macro.hd.wallpapers.Model.IModel;
import macro.hd.wallpapers.notifier.NotifierFactory;

class LikesUpdateRunnable implements Runnable {
    public final LikesResponseListener listener;
    public final IModel model;

    /**
     * Runs on the UI thread. likesLoaded is set first, so it is true even if the cast below
     * throws.
     */
    @Override
    public final void run() {
        try {
            MainNavigationActivity.likesLoaded = true;
            // A model of another type throws ClassCastException here and is caught below; a null
            // model casts without error, skips both branches and still reaches event 12.
            GetLikeModel getLikeModel = (GetLikeModel) this.model;
            // Only status "1" updates the stored likes. All three lists are replaced, and a null
            // list becomes an empty one, so later reads never see null.
            if (getLikeModel != null && getLikeModel.getStatus().equalsIgnoreCase("1")) {
                UserInfoManager userInfoManager = UserInfoManager.getInstance(this.listener.activity.getApplicationContext());
                if (getLikeModel.getLike_live() != null) {
                    userInfoManager.getUserInfo().setLike_live(getLikeModel.getLike_live());
                } else {
                    userInfoManager.getUserInfo().setLike_live(new ArrayList());
                }
                if (getLikeModel.getLike() != null) {
                    userInfoManager.getUserInfo().setLike(getLikeModel.getLike());
                } else {
                    userInfoManager.getUserInfo().setLike(new ArrayList());
                }
                if (getLikeModel.getLike_exclusive() != null) {
                    userInfoManager.getUserInfo().setLike_exclusive(getLikeModel.getLike_exclusive());
                } else {
                    userInfoManager.getUserInfo().setLike_exclusive(new ArrayList());
                }
            } else if (getLikeModel != null) {
                getLikeModel.getStatus().equalsIgnoreCase("0");
            }
            // Event 12 on notifier 3 is sent whatever the status. It is skipped only when an
            // exception was thrown above.
            NotifierFactory.getInstance().getClass();
            NotifierFactory.getNotifier(3).notifyEvent(12, null);
        } catch (Exception e) {
            // Example: a null status throws on equalsIgnoreCase above, so the stored lists stay as
            // they were and event 12 is not sent, while likesLoaded is already true.
            e.printStackTrace();
        }
    }

    /**
     * Holds the listener only to reach its activity inside run.
     */
    public LikesUpdateRunnable(LikesResponseListener listener, IModel model) {
        this.listener = listener;
        this.model = model;
    }
}
