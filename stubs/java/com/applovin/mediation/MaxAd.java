// Stand-in for AppLovin MAX (not served by any registry here): a loaded ad of one ad unit.
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();
}
