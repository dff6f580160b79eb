/*
 * Holds string preference keys and one in-memory flag, all shared through this single object.
 */
package macro.hd.wallpapers.utils

object Constants {
    const val isCompaignUserKey = "is_compaign_user"
    val compaignUserAppopenSessionKey = "compaign_user_appopen_session"
    const val paymentScreenOneTimeKey = "payment_screen_one_time"
    const val compaignUser1stKey = "compaign_user_1st"
    const val subscriptionAlertKey: String = "subscription_alert"
    const val SKIP_SUBSCRIPTION_KEY = "skip_subscription"

    /**
     * Held only in memory, so it starts false in each new process.
     */
    var compaignUserFlag: Boolean = false
}
