/*
 * Sends a purchase result to the backend and, when that throws, calls itself with the next attempt
 * number after a configured wait. A failure on attempt 3 is reported to Crashlytics instead of
 * being retried.
 */
package com.milavia.quimera.modules

import com.milavia.quimera.SDKConfig
import com.milavia.quimera.backend.QuimeraAPIService
import com.milavia.quimera.tools.Error
import com.milavia.quimera.tools.Log

object Purchases {
    private val moduleName = "purchases"

    suspend fun purchase(responseCode: String, purchaseJson: String, attemptNumber: Int) {
        var ex: Exception
        try {
            // The retry below never passes more than 3, so only an outside caller reaches this
            // branch. It reports the stored "codError" preference (empty when unset) and makes no
            // request.
            if (attemptNumber > 3) {
                var codError: String =
                    SDKConfig.sharedPreferences.getString("codError", "") ?: ""
                Log.logErrorMsg("purchase recover failed - error send to crashlytic", null)
                var msg = "purchase calls max attempts with errors. CodError: $codError"
                Error.sendToCrashlytics(msg, null)
                return
            }
            else {
                // Attempt 1 waits attemptTime[0] seconds and attempt 3 waits attemptTime[2];
                // attempt 0 is sent at once.
                if (attemptNumber > 0) {
                    Log.logErrorNewAttemptWait("purchase", attemptNumber - 1)
                    Thread.sleep(SDKConfig.attemptTime[attemptNumber - 1] * 1000L)
                    Log.logErrorNewAttempt("purchase", attemptNumber)
                }
                // With "-500" the stored response_code and purchase_json entries are not
                // overwritten.
                if (responseCode != "-500") {
                    SDKConfig.privateDict.put("response_code", responseCode)
                    SDKConfig.privateDict.put("purchase_json", purchaseJson)
                }
                QuimeraAPIService.apiCall(
                    "purchase",
                    "${moduleName}/purchase",
                    attemptNumber,
                    false
                )
                return
            }
        } catch (e: Exception) {
            ex = e
        }
        // Reached only after an exception. At attempt 3 the empty message makes sendToCrashlytics
        // record ex without adding a log line.
        if (attemptNumber < 3) {
            purchase(responseCode, purchaseJson, attemptNumber + 1)
        } else {
            var msg = "purchase: ${ex.javaClass.canonicalName}"
            Log.logErrorMsg(msg, ex)
            Error.sendToCrashlytics("", ex)
        }
    }


}
