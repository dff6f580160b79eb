package macro.hd.wallpapers.Interface.Activity

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

import macro.hd.wallpapers.WallpapersApplication

import unnamed.StringHelpers

/**
 * The in-app review callback, moved out of BillingResponseHandler (whose billing callbacks need
 * the billing library): its host is the main screen's rate prompt, MainNavigationActivity$42.
 */
class ReviewResponseHandler(host: Any) : OnCompleteListener<ReviewInfo> {

    val host: Any

    init {
        this.host = host
    }

    override fun onComplete(task: Task<ReviewInfo>) {
        val act: MainNavigationActivity = (host as `MainNavigationActivity$42`).activity
        // A finishing activity gets neither the review flow nor the store page.
        if (!act.isFinishing) {
            // When the request failed, or when reading the result or launching the flow throws,
            // the store rating page opens instead.
            if (task.isSuccessful) {
                try {
                    val reviewInfo: ReviewInfo = task.result
                    val manager: ReviewManager = act.reviewManager
                    val flow: Task<Void> = manager.launchReviewFlow(act, reviewInfo)
                    flow.addOnCompleteListener(StringHelpers())
                } catch (e: java.lang.Exception) {
                    WallpapersApplication.instance.openStoreRating(act)
                }
            } else WallpapersApplication.instance.openStoreRating(act)
        }
    }
}
