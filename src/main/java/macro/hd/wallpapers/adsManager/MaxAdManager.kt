package macro.hd.wallpapers.adsManager

import com.applovin.mediation.ads.MaxAdView

/**
 * Holds the one banner that the banner screens share: it is loaded once and moved into each
 * screen's banner container.
 */
object MaxAdManager {
    var bannerAdView: MaxAdView? = null
}
