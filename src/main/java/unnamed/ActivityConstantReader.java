package unnamed;

import macro.hd.wallpapers.Interface.Activity.PaymentActivityMain;
import macro.hd.wallpapers.Interface.Activity.SubscriptionActivity;

public final class ActivityConstantReader implements Runnable {
    public final int kind;

    public ActivityConstantReader(int kind) {
        this.kind = kind;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each kind reads a constant of its activity and drops it. The compiler puts the constant's
        // value in place of the read, so a run has no effect.
        switch (this.kind) {
            case 0:
                int i = PaymentActivityMain.defaultValue;
                return;
            case 1:
                int i2 = PaymentActivityMain.defaultValue;
                return;
            case 2:
                int i3 = SubscriptionActivity.defaultPlanIndex;
                return;
            default:
                int i4 = SubscriptionActivity.defaultPlanIndex;
                return;
        }
    }
}
