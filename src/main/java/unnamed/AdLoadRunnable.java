/*
 * Runnable that carries a controller, an ad and a Context, and on run hands all three to one of
 * two static methods of the controller's class. The kind field picks which method is called.
 */
package unnamed;

import android.content.Context;

public final class AdLoadRunnable implements Runnable {
    public final com.applovin.impl.sdk.ad.b ad;
    public final com.applovin.impl.sdk.p controller;
    public final Context context;
    /**
     * Selects the target: 0 calls b, and any other value calls a.
     */
    public final int kind;

    public AdLoadRunnable(com.applovin.impl.sdk.p controller, com.applovin.impl.sdk.ad.b ad, Context context, int i) {
        this.kind = i;
        this.controller = controller;
        this.ad = ad;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Fields are copied into locals before the switch, and each branch passes them in the
        // order controller, ad, context.
        int i = this.kind;
        com.applovin.impl.sdk.p controller = this.controller;
        Context context = this.context;
        com.applovin.impl.sdk.ad.b ad = this.ad;
        switch (i) {
            case 0:
                com.applovin.impl.sdk.p.b(controller, ad, context);
                return;
            default:
                com.applovin.impl.sdk.p.a(controller, ad, context);
                return;
        }
    }
}
