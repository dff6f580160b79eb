/*
 * Connects the network layer's callbacks for one purchase report to the main screen. onStart shows
 * the progress bar and onError only hides it. onSuccess hands the model to a task that runs on the
 * UI thread and hides the bar itself, so every path that starts the bar also hides it.
 */
package macro.hd.wallpapers.Interface.Activity;

import android.view.View;

import macro.hd.wallpapers.Model.IModel;
import macro.hd.wallpapers.NetworkManager.NetworkCommunicationManager;
import macro.hd.wallpapers.NetworkManager.WebServiceError;
import macro.hd.wallpapers.R;

/**
 * The server's answer to a purchase report: the progress bar shows while it is awaited, and
 * PurchaseReportResultRunnable handles an answer.
 */
class PurchaseReportListener implements NetworkCommunicationManager.CommunicationListnerNew<IModel> {
    public final PurchaseReportRunnable this$0;

    public PurchaseReportListener(PurchaseReportRunnable mainNavigationActivity$33) {
        this.this$0 = mainNavigationActivity$33;
    }

    @Override
    public final void onStart() {
        this$0.activity.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onSuccess(IModel model) {
        // runOnUiThread runs the task at once if already on the main thread, otherwise it queues
        // it; the task reads and changes activity views.
        this$0.activity.runOnUiThread(new PurchaseReportResultRunnable(this, model));
    }

    @Override
    public final void onError(WebServiceError error) {
        // On an error the bar is only hidden: no dialog is shown and the pro flag is not stored.
        this$0.activity.findViewById(R.id.progress_bar).setVisibility(View.GONE);
    }
}
