package macro.hd.wallpapers.Interface.Fragments;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

class StoreDialogFragment$9 implements ConsumeResponseListener {
    public StoreDialogFragment$9() {}

    @Override
    public final void onConsumeResponse(BillingResult billingResult, String s) {
        billingResult.getClass();
    }

}
