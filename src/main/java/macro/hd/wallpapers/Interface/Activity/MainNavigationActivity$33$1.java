package macro.hd.wallpapers.Interface.Activity;

import android.view.View;

import macro.hd.wallpapers.Model.IModel;
import macro.hd.wallpapers.NetworkManager.NetworkCommunicationManager;
import macro.hd.wallpapers.NetworkManager.WebServiceError;
import macro.hd.wallpapers.R;

/**
 * The server's answer to a purchase report: the progress bar shows while it is awaited, and
 * MainNavigationActivity$33$1$1 handles an answer.
 */
class MainNavigationActivity$33$1 implements NetworkCommunicationManager.CommunicationListnerNew<IModel> {
    public final MainNavigationActivity$33 this$0;

    public MainNavigationActivity$33$1(MainNavigationActivity$33 mainNavigationActivity$33) {
        this.this$0 = mainNavigationActivity$33;
    }

    @Override
    public final void onStart() {
        this$0.activity.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onSuccess(IModel model) {
        this$0.activity.runOnUiThread(new MainNavigationActivity$33$1$1(this, model));
    }

    @Override
    public final void onError(WebServiceError error) {
        this$0.activity.findViewById(R.id.progress_bar).setVisibility(View.GONE);
    }
}
