/*
 * Runs the SDK's startup calls against the backend: config fetches remote configuration and fills
 * in device parameters, while first_open, login and open_app forward to QuimeraAPIService.apiCall.
 * Each method retries itself by recursion with attempt+1 and waits SDKConfig.attemptTime seconds
 * before a retry. After attempt 3 it stops, logs and sends an error report through
 * Error.sendToCrashlytics. State is shared through SDKConfig: config writes configLandedState,
 * configFlag, configErrorFlag, configWW, privateDict and developerDict, and stores them in
 * sharedPreferences as JSON.
 */
package com.milavia.quimera.modules

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.milavia.quimera.SDKConfig
import com.milavia.quimera.backend.InterfaceAPIService
import com.milavia.quimera.backend.QuimeraAPIService
import com.milavia.quimera.backend.models.MilaviaResponse
import com.milavia.quimera.tools.Error
import com.milavia.quimera.tools.Log
import com.milavia.quimera.tools.Tools
import java.util.Locale
import retrofit2.Response

object Init {

    /**
     * Path prefix for every request, so config is sent to baseUrl + "init/config".
     */
    private val moduleName = "init"

    /**
     * Fetches configuration and, on success, fills privateDict with a device value for each event
     * parameter. A retry calls config again with isAttempt true and attempt+1. HardwareIds is
     * suppressed for the ANDROID_ID read.
     */
    @SuppressLint("HardwareIds")
    suspend fun config(
        newUserFlag: Boolean,
        errorFlag: Boolean,
        isAttempt: Boolean,
        attempt: Int
    ) {

        val funName = this::config.name

        // Only a plain first call clears stored preferences and tokens: not a new user, not
        // recovering and not a retry. Retries therefore keep the state of the chain they belong
        // to.
        if (!newUserFlag && !isAttempt && !errorFlag && attempt == 0) {
            SDKConfig.resetSharedPreferencesAndTokens()
        }

        if (errorFlag) {
            Log.logErrorRecovering(funName)
        }

        // Cleared before the request, so it reads true only once this call's response succeeds.
        SDKConfig.configLandedState = false

        // Waits the configured delay for this attempt and calls config again as a retry.
        suspend fun retry() {
            Log.logErrorNewAttemptWait(funName, attempt)
            // attempt indexes attemptTime, so retries from attempts 0 to 2 need three entries. For
            // example, attempt 1 waits attemptTime[1] seconds. The calling thread is blocked for
            // the whole wait.
            Thread.sleep(SDKConfig.attemptTime[attempt].toLong() * 1000)
            val newAttempt = attempt + 1
            Log.logErrorNewAttempt(funName, newAttempt)
            config(false, false, true, newAttempt)
        }

        try {
            Log.logGeneralMsg("STARTING " + funName.uppercase(Locale.ROOT))
            Log.logRequestMsg(
                "${SDKConfig.baseUrl}$moduleName/$funName",
                SDKConfig.tokens.getTokensForLog(SDKConfig.sdkVersion),
                null
            )
            val webServices: InterfaceAPIService =
                QuimeraAPIService.getRetrofit(SDKConfig.baseUrl).create(InterfaceAPIService::class.java)
            // Headers are read from SDKConfig at call time, so whatever tokens it holds now are
            // sent.
            val response: Response<MilaviaResponse?> =
                webServices.config(
                    SDKConfig.sdkVersion,
                    SDKConfig.tokens.apiToken,
                    SDKConfig.tokens.gameOperation,
                    "$moduleName/$funName"
                )!!

            // A 4xx error body is parsed as a MilaviaResponse so that error_value, code and msg can
            // be read below. Any other failure leaves the body null.
            val responseBody = if (response.isSuccessful) {
                response.body()
            } else {
                when (response.code()) {
                    in 400..499 -> {
                        val errorBody: String? = response.errorBody()?.string()
                        // The TypeToken gives Gson the target type. A null error body makes
                        // fromJson return null, and the code below reads it only through safe
                        // calls.
                        val type = object : TypeToken<MilaviaResponse>() {}.type
                        Gson().fromJson<MilaviaResponse>(errorBody, type)
                    }
                    else -> {
                        null
                    }
                }
            }

            if (response.isSuccessful) {
                Log.logResponseMsg("${SDKConfig.baseUrl}${moduleName}/$funName", responseBody)
                SDKConfig.configLandedState = true

                // ANDROID_ID is stored under "manufacturer" and feeds both the manufacturer and
                // old_manufacturer parameters.
                val androidId = Settings.Secure.getString(
                    SDKConfig.context!!.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
                // The previous value is read before the overwrite below. With nothing stored, the
                // default is the current id, so on a first run old_manufacturer equals
                // manufacturer.
                val oldManufacturer: String? = SDKConfig.sharedPreferences.getString(
                    "manufacturer",
                    androidId
                )
                SDKConfig.sharedPreferences.edit().putString("manufacturer", androidId)
                    .apply()
                // For a new user, this is a copy of privateDict taken before the fill loop. The
                // loop after the fill uses it to put back the entries whose keys are in
                // developerDict.
                val aux: MutableMap<String, String?> =
                    if (newUserFlag) SDKConfig.privateDict.toMap()
                        .toMutableMap() else mutableMapOf()

                SDKConfig.configWW = responseBody?.data
                SDKConfig.sharedPreferences.edit()
                    .putString("configWW", Gson().toJson(SDKConfig.configWW))
                    .apply()

                // A parameter is filled only when privateDict has no value for it or an empty
                // string, so values already set survive. A parameter named by several events is
                // resolved once, unless it resolved to null.
                responseBody?.data?.events_list?.forEach {
                    it.params.forEach { param ->

                        if (SDKConfig.privateDict.get(param) == null || SDKConfig.privateDict.get(param).equals("")) {
                            // Known names map to device or fixed values, and any other name gives
                            // null. For example, release "13" gives version_os "Android13", with
                            // no space.
                            val hw_param = when (param) {
                                "user_id" -> ""
                                "purchase_json" -> ""
                                "response_code" -> ""
                                "store" -> "google play"
                                "ip" -> Tools.getCurrentIP()
                                "connection_type" -> Tools.getConnectionType()
                                "version_os" -> "Android${Build.VERSION.RELEASE}"
                                "manufacturer" -> androidId
                                "device_name" -> "${Build.MANUFACTURER} ${Build.DEVICE} (${Build.PRODUCT})"
                                "old_manufacturer" ->
                                    when {
                                        oldManufacturer.isNullOrEmpty() -> androidId
                                        else -> oldManufacturer
                                    }
                                "lang" -> Locale.getDefault().toString()

                                "user_agent" -> System.getProperty("http.agent")
                                "bundle_id" -> SDKConfig.context!!.packageName
                                "country" -> (SDKConfig.context!!.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkCountryIso
                                "isp" -> (SDKConfig.context!!.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperatorName
                                "version_sdk" -> SDKConfig.sdkVersion
                                else -> {
                                    null
                                }
                            }

                            // An empty device_name is first set to the product alone. If the
                            // current param is device_name itself, the assignment below replaces
                            // it with the manufacturer, device and product string.
                            if (SDKConfig.privateDict.get("device_name").equals(""))
                                SDKConfig.privateDict["device_name"] =
                                    "${Build.PRODUCT}"

                            (SDKConfig.privateDict as MutableMap<String, String?>)[param] = hw_param

                            // A parameter with no device value is recorded in developerDict as
                            // null. These keys are the ones restored from aux for new users, and
                            // they are persisted with developerDict.
                            if (hw_param == null) {
                                (SDKConfig.developerDict as MutableMap<String, String?>)[param] = null
                            }



                        }

                    }
                }

                // Each developerDict key gets back the value it had before the fill loop. A key
                // missing from the snapshot becomes null.
                if (newUserFlag) {
                    for (hw_param in SDKConfig.developerDict.entries) {
                        (SDKConfig.privateDict as MutableMap<String, String?>)[hw_param.key] = aux[hw_param.key]
                    }
                }


                // The values are persisted with separate apply() edits, only after the in-memory
                // maps are final.
                SDKConfig.sharedPreferences.edit()
                    .putString("json_version", responseBody?.data?.json_version)
                    .apply()

                SDKConfig.sharedPreferences.edit()
                    .putString("developerDict", Gson().toJson(SDKConfig.developerDict))
                    .apply()

                SDKConfig.sharedPreferences.edit()
                    .putString("privateDict", Gson().toJson(SDKConfig.privateDict))
                    .apply()

                SDKConfig.sharedPreferences.edit()
                    .putString("configWW", Gson().toJson(SDKConfig.configWW))
                    .apply()


            } else {
                // A 4xx response branches on the body's error_value. Codes 001 and 002 are
                // reported without retry, and 003 to 026 are retried. Any other value, including a
                // null body, is reported without retry.
                when (response.code()) {
                    in 400..499 -> {
                        Log.logResponseMsg("${SDKConfig.baseUrl}${moduleName}/$funName", responseBody)
                        val codError: String? = responseBody?.data?.error_value

                        when (codError) {
                            "001", "002" -> {
                                val codError: String? = responseBody?.data?.code
                                val msg: String? = responseBody?.data?.msg
                                Error.sendToCrashlytics(
                                    "Config failed: CodError: ${codError}: ${msg}",
                                    null
                                )
                            }
                            "003", "004", "005", "006", "007", "008", "009", "010", "011", "012", "013", "014", "015", "016", "017", "018", "019", "020", "021", "022", "023", "024", "025", "026" -> {
                                // Attempts 0, 1 and 2 retry, so a chain that keeps failing makes
                                // four calls, attempts 0 to 3, before configErrorFlag is set.
                                if (attempt < 3) {
                                    retry()
                                } else {
                                    Log.logErrorMsg(
                                        "Config recover failed - error send to crashlytic",
                                        null
                                    )
                                    Error.sendToCrashlytics(
                                        "Config method not landed. CodError: ${codError} ",
                                        null
                                    )
                                    SDKConfig.configErrorFlag = true
                                }
                            }
                            else -> {
                                val codError: String? = responseBody?.data?.code
                                val msg: String? = responseBody?.data?.msg
                                Error.sendToCrashlytics(
                                    "${codError}: ${msg}",
                                    null
                                )
                            }
                        }
                    }
                    else -> {
                        // Non-4xx failures have no parsed body, so the error_value in this report
                        // is always null.
                        if (attempt < 3) {
                            retry()
                        } else {
                            Log.logErrorMsg(
                                "Config recover failed - error send to crashlytic",
                                null
                            )
                            Error.sendToCrashlytics(
                                "Config method not landed - CodError: ${responseBody?.data?.error_value} ",
                                null
                            )
                            SDKConfig.configErrorFlag = true
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions from the request, the parsing or the success path all land here. On the
            // last attempt the exception is reported, but configErrorFlag is left unchanged,
            // unlike in the response branches.
            if (attempt < 3) {
                retry()
            } else {
                Log.logErrorMsg("Config recover failed - error send to crashlytic", null)
                Error.sendToCrashlytics("Config method not landed ", e)
            }
        }
        // Retries pass isAttempt true, so only the outermost call sets configFlag. It does so
        // after the whole retry chain returns, whether or not the chain succeeded.
        if (!isAttempt) {
            SDKConfig.configFlag = true
        }
    }

    /**
     * Sends first_open through apiCall. Attempt n > 0 first waits attemptTime[n-1] seconds; for
     * example, attempt 2 waits attemptTime[1]. An exception retries with attempt+1 up to attempt
     * 3.
     */
    suspend fun first_open(
        attempt: Int
    ) {

        val funName = this::first_open.name

        try {

            // Reached only when the attempt passed in is above 3. It reports the codError stored
            // in sharedPreferences instead of calling the endpoint.
            if (attempt > 3) {
                val codError = SDKConfig.sharedPreferences.getString("codError", "")
                Log.logErrorMsg("first_open recover failed - error send to crashlytic", null)
                Error.sendToCrashlytics(
                    "first_open calls max attempts with errors. CodError: $codError",
                    null
                )
            } else {
                if (attempt > 0) {
                    Log.logErrorNewAttemptWait(funName, attempt - 1)
                    Thread.sleep(SDKConfig.attemptTime[attempt - 1].toLong() * 1000)
                    Log.logErrorNewAttempt(funName, attempt)
                }
                QuimeraAPIService.apiCall(funName, "$moduleName/$funName", attempt, false)
            }
        } catch (e: Exception) {
            // The exception from attempt 3 is reported with an empty message and is not retried.
            if (attempt < 3) {
                first_open(attempt + 1)
            } else {
                Log.logErrorMsg("${funName}: ${e::class.java.canonicalName}", e)
                Error.sendToCrashlytics("", e)
            }
        }
    }

    /**
     * Returns true only when apiCall returns a non-null value. That value is stored as
     * privateDict["user_id"] and as "userId" in preferences.
     */
    suspend fun login(
        attempt: Int,
        isAux: Boolean
    ): Boolean {

        val funName = this::login.name

        try {
            if (attempt > 3) {
                val codError = SDKConfig.sharedPreferences.getString("codError", "")
                Log.logErrorMsg("login recover failed - error send to crashlytic", null)
                Error.sendToCrashlytics(
                    "login calls max attempts with errors. CodError: $codError",
                    null
                )
                return false
            } else if (attempt > 0 && !isAux) {
                Log.logErrorNewAttemptWait(funName, attempt - 1)
                Thread.sleep(SDKConfig.attemptTime[attempt - 1].toLong() * 1000)
                Log.logErrorNewAttempt(funName, attempt)
            } else if (isAux) {
                Log.logErrorRecovering(funName)
            }

            val response = QuimeraAPIService.apiCall(funName, "${moduleName}/$funName", attempt, isAux)
            // A null result falls through to return false without any retry.
            if (response != null) {
                SDKConfig.privateDict["user_id"] = response
                SDKConfig.sharedPreferences.edit()
                    .putString("privateDict", Gson().toJson(SDKConfig.privateDict)).apply()
                SDKConfig.sharedPreferences.edit().putString("userId", response).apply()
                return true
            }

        } catch (e: Exception) {
            // The result of a retry becomes this call's result, so true can come from a later
            // attempt.
            return if (attempt < 3) {
                login(attempt + 1, false)
            } else {
                Log.logErrorMsg("login: ${e::class.java.canonicalName}", e)
                Error.sendToCrashlytics("", e)
                false
            }
        }
        return false
    }

    /**
     * Uses the same retry scheme as first_open, for the open_app endpoint. It waits
     * attemptTime[attempt-1] before a retry, recurses on exceptions up to attempt 3, and only
     * reports when the attempt passed in is above 3.
     */
    suspend fun open_app(
        attempt: Int
    ) {

        val funName = this::open_app.name

        try {
            if (attempt > 3) {
                val codError = SDKConfig.sharedPreferences.getString("codError", "")
                Log.logErrorMsg("open_app recover failed - error send to crashlytic", null)
                Error.sendToCrashlytics(
                    "open_app calls max attempts with errors. CodError: $codError",
                    null
                )
            } else {
                // The first call, attempt 0, sends at once without waiting.
                if (attempt > 0) {
                    Log.logErrorNewAttemptWait(funName, attempt - 1)
                    Thread.sleep(SDKConfig.attemptTime[attempt - 1].toLong() * 1000)
                    Log.logErrorNewAttempt(funName, attempt)
                }
                QuimeraAPIService.apiCall(funName, "$moduleName/$funName", attempt, false)
            }
        } catch (e: Exception) {
            if (attempt < 3) {
                open_app(attempt + 1)
            } else {
                Log.logErrorMsg("${funName}: ${e::class.java.canonicalName}", e)
                Error.sendToCrashlytics("", e)
            }
        }
    }
}
