package unnamed;

import macro.hd.wallpapers.Interface.Activity.PaymentActivityMain;
import macro.hd.wallpapers.Interface.Activity.SubscriptionActivity;

public final class ActivityConstantReader implements Runnable {
    public final int kind;

    public ActivityConstantReader(int i) {
        this.kind = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each kind reads a static field and drops it. The only effect is that the owning activity
        // class is initialized if it was not already.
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
