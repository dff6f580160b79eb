// Stand-in for AppLovin MAX (not served by any registry here): why an ad failed to load or show.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
