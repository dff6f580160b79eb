/*
 * Implements the ad's full-screen callback. On dismissal or a failure to show, it clears the
 * manager's held ad and showing flag and then notifies the listener. When the ad is shown, it only
 * logs. The held ad is cleared so the manager's next loadAd call gets past its isAdAvailable
 * guard.
 */
package macro.hd.wallpapers.manager

import android.annotation.SuppressLint
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import macro.hd.wallpapers.WallpapersApplication

class AdShowCompleteCallback(
    private val manager: AppOpenManager,
    private val listener: WallpapersApplication.OnShowAdCompleteListener
) : FullScreenContentCallback() {
    @SuppressLint("LongLogTag")
    override fun onAdDismissedFullScreenContent() {
        // Set the reference to null so isAdAvailable() returns false.
        manager.appOpenAd = null
        // The flag is reset before listener.onComplete runs, so any code the listener triggers
        // sees no ad on screen.
        manager.isShowingAd = false
        Log.e(manager.logTag, "onAdDismissedFullScreenContent.")
        listener.onComplete()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // A failed show is treated the same as a dismissal, so the listener is notified once
        // either way.
        manager.appOpenAd = null
        manager.isShowingAd = false
        Log.e(manager.logTag, "onAdFailedToShowFullScreenContent: " + adError.message)
        listener.onComplete()
    }

    override fun onAdShowedFullScreenContent() {
        Log.e(manager.logTag, "onAdShowedFullScreenContent.")
    }
}
