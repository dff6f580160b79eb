/*
 * Applies the server's answer to a purchase report on the main screen and reaches the activity
 * through the listener's PurchaseReportRunnable.
 */
package macro.hd.wallpapers.Interface.Activity;

import macro.hd.wallpapers.DB.SettingStore;
import macro.hd.wallpapers.Model.IModel;
import macro.hd.wallpapers.Model.IModelBase;
import macro.hd.wallpapers.R;
import macro.hd.wallpapers.notifier.NotifierFactory;

/**
 * Built by PurchaseReportListener.onSuccess and run on the UI thread.
 */
class PurchaseReportResultRunnable implements Runnable {
    public final PurchaseReportListener listener;
    public final IModel val$model;

    /**
     * Runs on the UI thread. The progress bar and dialogs are hidden first, whatever the status
     * turns out to be.
     */
    @Override
    public final void run() {
        PurchaseReportListener mainNavigationActivity$33$1 = this.listener;
        mainNavigationActivity$33$1.this$0.activity.findViewById(R.id.progress_bar).setVisibility(8);
        // The cast assumes the model is an IModelBase; any other IModel type throws
        // ClassCastException here, after the bar is already hidden.
        IModelBase iModel = (IModelBase) this.val$model;
        PurchaseReportRunnable mainNavigationActivity$33 = mainNavigationActivity$33$1.this$0;
        mainNavigationActivity$33.activity.dismissDialogs();
        // Status "1" marks the user as pro in SettingStore, sends event 8 on notifier 5 and
        // shows the success dialog. Status "0" or any other value changes nothing. A null status
        // throws here.
        if (iModel.getStatus().equalsIgnoreCase("1")) {
            iModel.getMsg();
            // The pro flag is stored before the notifier and dialog calls, so an exception in
            // those still leaves it set.
            SettingStore.getInstance(mainNavigationActivity$33.activity).setProUser(true);
            NotifierFactory.getInstance().getClass();
            // Listeners registered on notifier 5 receive event 8 with a null payload.
            NotifierFactory.getNotifier(5).notifyEvent(8, null);
            MainNavigationActivity mainNavigationActivity = mainNavigationActivity$33.activity;
            // Both texts are read from the activity's resources, and the static helper is given
            // the activity as its context.
            MainNavigationActivity.showSuccessDialog(mainNavigationActivity, mainNavigationActivity.getResources().getString(R.string.purchase_done), mainNavigationActivity$33.activity.getResources().getString(R.string.purchase_done_desc));
        } else if (iModel.getStatus().equalsIgnoreCase("0")) {
            iModel.getMsg();
        }
    }

    /**
     * Only stores the listener and model; nothing happens until run is called.
     */
    public PurchaseReportResultRunnable(PurchaseReportListener mainNavigationActivity$33$1, IModel iModel) {
        this.listener = mainNavigationActivity$33$1;
        this.val$model = iModel;
    }
}
