/*
 * Contract for the SDK singleton: three config overloads, taking either nothing extra, a consent
 * Activity and listener, or an init listener, and a blocking receipt validation returning text.
 */
package com.milavia.sdkproject

import android.app.Activity
import android.app.Application
import com.milavia.sdkproject.utils.UserConsent

interface SDKProjectInterface {
    /**
     * Its single callback fires after server registration succeeds.
     */
    interface SDKListener {
        fun sdkInitiated()
    }

    @Throws(InterruptedException::class)
    fun validateReceipt(productId: String, purchaseToken: String): String?


    fun config(application: Application, activity: Activity, hash_id: String, sdk_app_info: String, listener: UserConsent.ConsentListener?)

    fun config(application: Application, hash_id: String, sdk_app_info: String)

    fun config(application: Application, hash_id: String, sdk_app_info: String, initListener: SDKListener)

}
