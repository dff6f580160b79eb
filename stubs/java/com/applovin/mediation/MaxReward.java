// Stand-in for AppLovin MAX (not served by any registry here): the reward a rewarded ad gives.
package com.applovin.mediation;

public interface MaxReward {
    String getLabel();

    int getAmount();
}
