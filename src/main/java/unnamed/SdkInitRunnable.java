/*
 * Runnable that passes a stored k instance and an AppLovin SdkInitializationListener to one of
 * three static methods on k: a for kind 0, k for kind 1, and i for any other kind.
 */
package unnamed;

import com.applovin.sdk.AppLovinSdk;

public final class SdkInitRunnable implements Runnable {
    public final int kind;
    public final AppLovinSdk.SdkInitializationListener listener;
    public final com.applovin.impl.sdk.k sdk;

    /**
     * sdk and listener are stored as given, and are passed unchanged to the chosen method when the
     * runnable runs.
     */
    public SdkInitRunnable(com.applovin.impl.sdk.k sdk, AppLovinSdk.SdkInitializationListener sdkInitializationListener, int i) {
        this.kind = i;
        this.sdk = sdk;
        this.listener = sdkInitializationListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                com.applovin.impl.sdk.k.a(this.sdk, this.listener);
                return;
            case 1:
                com.applovin.impl.sdk.k.k(this.sdk, this.listener);
                return;
            default:
                com.applovin.impl.sdk.k.i(this.sdk, this.listener);
                return;
        }
    }
}
