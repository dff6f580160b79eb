package unnamed

import macro.hd.wallpapers.adsManager.MaxRewarded

/**
 * Loads the rewarded ad again (MaxRewarded's retry after a failed load); MaxRewarded.rewardedAd
 * must be set, since !! throws on null. Its one kind is the app's (20 and above; the retry uses 21).
 */
class StaticCallTask(val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            else -> MaxRewarded.rewardedAd!!.loadAd()
            }
    }
}
