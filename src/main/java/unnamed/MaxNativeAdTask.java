/*
 * Runnable that forwards a flag, a native ad listener and an ad to one of two static bc methods:
 * kind 0 calls p and every other kind calls O.
 */
package unnamed;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;

public final class MaxNativeAdTask implements Runnable {
    public final int kind;
    /**
     * Passed through unchanged as the first argument to whichever method runs.
     */
    public final boolean flag;
    public final MaxNativeAdListener listener;
    public final MaxAd ad;

    public MaxNativeAdTask(boolean flag, MaxNativeAdListener listener, MaxAd ad, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: com.applovin.impl.bc.p(flag, listener, ad); break;
            default: com.applovin.impl.bc.O(flag, listener, ad); break;
        }
    }
}
