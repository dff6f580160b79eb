/*
 * Dismiss listener whose action is picked by the mode fixed at construction. Modes 0 and 1 cast
 * target to BlockActivity and call its u(). Any other mode passes target and the dismissed dialog
 * to NativeAdPresenter.b. If target has the wrong type for the mode, dismissing throws
 * ClassCastException.
 */
package unnamed;

import android.content.DialogInterface;

import com.calldorado.blocking.BlockActivity;
import com.vungle.ads.internal.presenter.NativeAdPresenter;

public final class DismissListener
implements DialogInterface.OnDismissListener {
    public final int mode;
    public final Object target;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.mode) {
            default: {
                NativeAdPresenter.b((NativeAdPresenter)this.target, dialogInterface);
                return;
            }
            case 1: {
                BlockActivity blockActivity = (BlockActivity)this.target;
                int ignored = BlockActivity.w;
                blockActivity.u();
                return;
            }
            case 0: 
        }
        BlockActivity blockActivity = (BlockActivity)this.target;
        int ignored = BlockActivity.w;
        blockActivity.u();
    }

    public DismissListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
