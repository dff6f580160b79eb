/*
 * Runnable that delivers a VungleError for a banner ad on whatever thread runs it. Mode 0 calls
 * BannerAd.c, and any other mode calls the static b on the ad-play callback class. Both get the
 * same ad and error captured at construction.
 */
package unnamed;

import com.vungle.ads.BannerAd;
import com.vungle.ads.BannerAd$adPlayCallback$1;
import com.vungle.ads.VungleError;

public final class BannerErrorTask implements Runnable {
    public final int mode;
    public final BannerAd ad;
    public final VungleError error;

    public BannerErrorTask(BannerAd ad, VungleError error, int mode) {
        this.mode = mode;
        this.ad = ad;
        this.error = error;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        VungleError error = this.error;
        BannerAd ad = this.ad;
        switch (mode) {
            case 0 -> {
                BannerAd.c(ad, error);
            }
            default -> {
                BannerAd$adPlayCallback$1.b(ad, error);
            }
        }
    }
}
