/*
 * Runnable that fires one of five static BannerAd$adPlayCallback$1 callbacks on the stored banner
 * ad, selected by kind.
 */
package unnamed;

import com.vungle.ads.BannerAd;
import com.vungle.ads.BannerAd$adPlayCallback$1;

public final class BannerAdCallbackTask implements Runnable {
    public final int kind;
    public final BannerAd ad;

    public BannerAdCallbackTask(BannerAd ad, int kind) { this.kind = kind; this.ad = ad; }

    @Override
    public final void run() {
        // Kinds 0 to 3 map to a, f, e and d. Every other value runs c.
        switch (kind) {
            case 0: BannerAd$adPlayCallback$1.a(ad); break;
            case 1: BannerAd$adPlayCallback$1.f(ad); break;
            case 2: BannerAd$adPlayCallback$1.e(ad); break;
            case 3: BannerAd$adPlayCallback$1.d(ad); break;
            default: BannerAd$adPlayCallback$1.c(ad); break;
        }
    }
}
