/*
 * Runnable that passes a reward listener, ad and map to one of three static methods: mode 0 calls
 * bc.P, mode 1 calls bc.x, and any other mode calls bc.u. All three get the same arguments in the
 * same order.
 */
package unnamed;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;

import java.util.Map;

public final class RewardCallbackTask implements Runnable {
    public final int mode;
    public final AppLovinAdRewardListener listener;
    public final AppLovinAd ad;
    /**
     * Forwarded as given; nothing here checks the map, listener or ad for null.
     */
    public final Map params;

    public RewardCallbackTask(AppLovinAdRewardListener listener, AppLovinAd ad, Map params, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.ad = ad;
        this.params = params;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        AppLovinAdRewardListener listener = this.listener;
        Map params = this.params;
        AppLovinAd ad = this.ad;
        switch (mode) {
            case 0 -> {
                com.applovin.impl.bc.P(listener, ad, params);
            }
            case 1 -> {
                com.applovin.impl.bc.x(listener, ad, params);
            }
            default -> {
                com.applovin.impl.bc.u(listener, ad, params);
            }
        }
    }
}
