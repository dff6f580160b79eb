package com.milavia.quimera

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.widget.LinearLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.milavia.quimera.modules.Init
import com.milavia.quimera.modules.Purchases
import com.milavia.quimera.tools.Error
import com.milavia.quimera.tools.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * __Quimera__: main feature for SDK entry point
 *
 * ### All necessary functions for init services execution
 *
 * @param context Context for shared preferences setup and crashlytics setup for error reporting
 * @param crashlytics Crashlytics instance for error reporting
 */
class Quimera(context: Context, crashlytics: FirebaseCrashlytics?): LinearLayout(context){
    /**
     * Sets the global SDKConfig state and the error reporter. Every other method reads
     * SDKConfig.sharedPreferences, so a Quimera must be constructed before any of them is called.
     */
    init {
        SDKConfig.context = context
        SDKConfig.sharedPreferences =  PreferenceManager.getDefaultSharedPreferences(SDKConfig.context)
        Error.crashlytic = crashlytics
        Error.crashlytic?.setCrashlyticsCollectionEnabled(true)
    }

    /**
     * __GetConfig__: Runs the SDK config and waits for it to finish
     *
     * ### Launches Init.config and synchronously waits on configFlag
     *
     * @return developerDict, or null if an error occurred
     */
    fun getConfig(): Map<String, String>? {
        try{
            Log.logGeneralMsg("SDK GetConfig has been called from application")

            // Reset before launching so the wait below ends on this run's Init.config, not on a
            // flag left true by an earlier run.
            SDKConfig.configFlag = false

            CoroutineScope(Dispatchers.IO).launch {
                Init.config(false, false, false, 0)
            }

            // The calling thread stays here until configFlag becomes true, so the returned map
            // reflects the finished config.
            while (!SDKConfig.configFlag) {
                // Busy-wait so the result can be returned synchronously
            }
            Log.logGeneralMsg(if (SDKConfig.configErrorFlag) "getConfig: Finished with error" else "getConfig: Finished")
            // developerDict is returned even when configErrorFlag is set. Null is returned only
            // when an exception is caught.
            return SDKConfig.developerDict
        } catch (e: Exception) {
            Log.logErrorMsg("getConfig: An error has occurred", e)
            Error.sendToCrashlytics("getConfig: An error has occurred", e)
        }

        return null
    }

    /**
     * __SendPurchaseInfo__: Sending purchase JSON object to backend
     *
     * ### Runs the purchase sequence in a coroutine
     *
     * @param purchaseCode "0" on success; "-400" only stores purchase_Json for a later call
     * @param purchase_Json JSON from the billing response; when empty or on a non-"0" code the stored one is used
     */
    fun sendPurchaseInfo(purchaseCode: String, purchase_Json: String) {
        // "-400" only stores the JSON for a later call. No state recovery or request happens.
        if (purchaseCode == "-400") {
            SDKConfig.sharedPreferences.edit().putString("purchase_Json", purchase_Json).apply()
            return
        }

        Log.logGeneralMsg("SDK SendPurchaseInfo has been called from application -> PARAMETERS: purchaseCode: $purchaseCode - purchase_Json: $purchase_Json")

        if (!SDKConfig.recoverState()) {
            Log.logErrorMsg("Config and state recover not success - sendPurchaseInfo can't be continued", null)
            return
        }

        var purchaseInfo = purchase_Json

        // Any code other than "0", or "0" with an empty JSON, uses the JSON stored by an earlier
        // "-400" call, or "" if none is stored.
        if (purchaseCode != "0" || (purchaseCode == "0" && purchaseInfo == "")) {
            purchaseInfo = "${SDKConfig.sharedPreferences.getString("purchase_Json", "")}"
        }

        CoroutineScope(Dispatchers.IO).launch {
            // user_id is filled from the persisted userId only when it is empty.
            if (SDKConfig.privateDict["user_id"] == "") {
                (SDKConfig.privateDict as MutableMap<String, String?>)["user_id"] = SDKConfig.sharedPreferences.getString("userId", "")
            }

            Purchases.purchase(purchaseCode, purchaseInfo, 0)
            // The stored JSON is removed once Purchases.purchase returns, whatever its result.
            val prefsEditor: SharedPreferences.Editor = SDKConfig.sharedPreferences.edit()
            prefsEditor.remove("purchase_Json")
            prefsEditor.apply()
            Log.logGeneralMsg("sendPurchaseInfo: Finished")
        }
    }

    /**
     * __SetConfig__: Merges the given values into privateDict and runs login, first open and open app
     *
     * ### Calls the init services in sequence via coroutines
     *
     * @param config Key-value map merged into privateDict
     */
    fun setConfig(config: Map<String, String>?) {
        try {
            Log.logGeneralMsg("SDK SetConfig has been called from application -> PARAMETERS: ${Gson().toJson(config)}")
            SDKConfig.recoverState()

            var firstOpen = false

            // Null values become "" so privateDict holds only Strings.
            if (config != null && config.isNotEmpty() && SDKConfig.privateDict != null) {
                for ((key, value) in config) {
                    if (value == null) {
                        SDKConfig.privateDict[key] = ""
                    } else {
                        SDKConfig.privateDict[key] = value
                    }
                }
            }

            // The surrounding try/catch covers only the setup. Exceptions thrown inside this
            // coroutine are not caught by it.
            CoroutineScope(Dispatchers.IO).launch {
                (SDKConfig.privateDict as MutableMap<String, String?>)["user_id"] = SDKConfig.sharedPreferences.getString("userId", "")
                // First open means no userId has been persisted yet, whether missing or empty.
                firstOpen = SDKConfig.privateDict["user_id"].isNullOrEmpty()

                var login: Boolean = Init.login(0, false)

                // A failed login stops the sequence, so neither first_open nor open_app runs.
                if (!login) {
                    Log.logErrorMsg("Login not success - setConfig can't be continued", null)
                    Error.sendToCrashlytics("Login not success - setConfig can not be continued", Exception())
                    return@launch
                }

                if (firstOpen) {
                    Init.first_open(0)
                }

                Init.open_app(0)

                Log.logGeneralMsg("setConfig: Finished")
            }
        } catch (e: Exception) {
            Log.logErrorMsg("setConfig: An error has occurred", e)
            Error.sendToCrashlytics("setConfig: An error has occurred", e)
        }
    }
}
