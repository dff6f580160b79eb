/*
 * Sends one SDK event request to the backend and recovers from error replies. apiCall finds the
 * event's endpoint in the cached config, refreshing the config when the event is missing. It fills
 * the params with prepareJson from SDKConfig.privateDict and sends them through a client built by
 * getRetrofit. It then stores the returned tokens and, on an ERROR reply to a first call, runs a
 * recovery path chosen by error code that may re-login, reload config and re-run the method
 * through recallMethod. State is shared through SDKConfig flags, tokens and shared preferences,
 * and only a successful login call returns a value.
 */
package com.milavia.quimera.backend

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.milavia.quimera.SDKConfig
import com.milavia.quimera.backend.models.MilaviaResponse
import com.milavia.quimera.modules.Init
import com.milavia.quimera.modules.Purchases
import com.milavia.quimera.tools.Error
import com.milavia.quimera.tools.Log
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class QuimeraAPIService {

    companion object {

        // Monta o mapa com os nomes dos parâmetros de input e os seus valores do privateDict
        // (vazio quando o parâmetro não existe).
        private fun prepareJson(list: List<String>?): Map<String, String> {

            val hashMap = mutableMapOf<String, String>()

            // A null list gives an empty map, and a repeated name just writes the same key again.
            list?.forEach {

                val privateDict: Map<String, String> = SDKConfig.privateDict

                hashMap[it] = if ( privateDict.containsKey(it) ) {
                    privateDict[it] ?: ""
                } else {
                    ""
                }
            }

            return hashMap
        }

        /**
         * Maps the method name to its SDK entry point with the attempt count raised by one. Only
         * "login" passes its result back, so every other name, known or not, yields null.
         */
        private suspend fun recallMethod(methodName: String, loginAttempTimes: Int): Boolean? {

            when(methodName){
                "open_app" -> Init.open_app(loginAttempTimes.plus(1))
                "first_open" -> Init.first_open(loginAttempTimes.plus(1))
                "login" -> return Init.login(loginAttempTimes.plus(1), false)
                "purchase" -> Purchases.purchase("-500", "", loginAttempTimes.plus(1))
            }

            return null
        }

        suspend fun apiCall(method: String, className: String, loginAttempTimes: Int, fromRecall: Boolean): String? {

            // The stored codError is cleared only at the start of a fresh call (not a recall, zero
            // attempts), so a code from an earlier run is not reported for this one.
            if (fromRecall == false) {
                if (loginAttempTimes == 0){
                    SDKConfig.sharedPreferences.edit().remove("codError").apply()
                }
            }

            // Starts as true. It only affects the result when the method is "login", and recovery
            // steps overwrite it.
            var ok: Boolean? = true
            Log.logGeneralMsg("STARTING ${method.uppercase()}...")

            /*
            If it is not possible to catch the event in memory, new values are requested from the config call.
            * */
            var eventCaptured = SDKConfig.configWW?.events_list?.find { event -> event.endpoint.equals(method, false) }
            // On a miss, configFlag is cleared and the thread spins until the config call sets it
            // again. If configLandedState is set, the lookup is retried; otherwise configErrorFlag
            // is set. In this branch the URL comes from SDKConfig.baseUrl, not from the event.
            val baseUrl = if(eventCaptured == null) {
                Log.logErrorMsg("event ${method} not found calling config to recover", null)
                SDKConfig.configFlag = false
                Init.config(true, false, false, 0).also {
                    while (!SDKConfig.configFlag) {

                    }
                    if (SDKConfig.configLandedState) {
                        eventCaptured = SDKConfig.configWW?.events_list?.find { event -> event.endpoint.equals(method, false) }
                    } else {
                        SDKConfig.configErrorFlag = true
                    }
                }
                SDKConfig.baseUrl
            } else {
                if (eventCaptured?.port != "") eventCaptured?.protocol + "://" + eventCaptured?.base + ":" + eventCaptured?.port else eventCaptured?.protocol + "://" + eventCaptured?.base
            }

            // Reached when the lookup failed even after a config refresh; the request is never
            // sent.
            if (eventCaptured == null) {
                Log.logErrorMsg("Config fails on recover, not event $method found, quimera stop, error send to crashlytic", null)
                Error.sendToCrashlytics("Config fails on recover, not event $method found, quimera stop. Event $method not found", null)
                return null
            }

            val params = prepareJson(eventCaptured.params)
            // A null event endpoint falls back to className, and a trailing slash is always
            // appended.
            val endpoint = eventCaptured.endpoint ?: className
            val completeEndpoint = "$endpoint/"

            Log.logRequestMsg(
                "$baseUrl$completeEndpoint", SDKConfig.tokens.getTokensForLog(SDKConfig.sdkVersion),
                params
            )

            // A new Retrofit client is built on every call, and the !! throws if baseUrl is null.
            val response = getRetrofit(baseUrl!!)
                .create(InterfaceAPIService::class.java)
                .apiCall(
                    SDKConfig.sdkVersion,
                    SDKConfig.tokens.apiToken,
                    SDKConfig.tokens.gameOperation,
                    completeEndpoint,
                    params
                )!!

            // Only 4xx error bodies are parsed as MilaviaResponse. Any other failure gives null, so
            // none of the status branches below run.
            val responseWW: MilaviaResponse? =
                if (response.isSuccessful) response.body()
                else if (response.raw().code in 400..499) {
                    Gson().fromJson(
                        response.errorBody()?.string(), object : TypeToken<MilaviaResponse>() {}.type)
                } else {
                    null
                }

            Log.logResponseMsg("$baseUrl$completeEndpoint", responseWW)

            // String templates turn a missing token into the text "null", which is what
            // updateToken then receives.
            val newApiToken = "${responseWW?.tokens?.api_token}"
            val newGameOperationToken = "${responseWW?.tokens?.game_operation}"

            SDKConfig.updateToken(method, newApiToken, newGameOperationToken)

            // The userId is persisted only after an OK login reply, and the return value at the
            // end reads it back.
            if (responseWW?.status == "OK" && method == "login") {
                SDKConfig.sharedPreferences.edit().putString("userId", responseWW?.data?.user_id).apply()
            }


            // Recalled calls skip this block, so a recall cannot start another round of recovery.
            if (responseWW?.status == "ERROR" && fromRecall == false) {

                SDKConfig.sharedPreferences.edit().putString("codError", responseWW?.data?.error_value).apply()

                when(responseWW?.data?.error_value) {

                    "001", "002" ->{
                        Error.sendToCrashlytics("$method failed - CodError:${responseWW?.data?.code}: ${responseWW?.data?.msg}", null)
                    }

                    "003", "004", "008", "009", "015", "016" -> {

                        // Below three attempts, a fresh login is run (attempt 0, recovery flag
                        // true). A true result re-runs the method, false reports to Crashlytics,
                        // and null does neither.
                        if (loginAttempTimes < 3) {
                            ok = Init.login(0, true)

                            if (ok == true || loginAttempTimes == 3) {
                                ok = recallMethod(method, loginAttempTimes)
                            } else if (ok == false) {
                                Log.logErrorMsg("Login failed on recover, quimera stops, error send to crashlytic", null)
                                val errorMessage =
                                    "Login failed on recover, quimera stops on method $method -codError: ${responseWW?.data?.error_value}${if(params.isNotEmpty()) "params: " + Gson().toJson(params).toString() else ""}"
                                Error.sendToCrashlytics(errorMessage, null)
                            }
                        } else {
                            // Sem novas tentativas de login: o método é chamado com a tentativa 4,
                            // que não faz pedido e só reporta o codError guardado.
                            ok = recallMethod(method, loginAttempTimes)
                        }
                    }

                    "005", "006", "007", "025", "026" -> {

                        // The method is recalled only if the refreshed config landed.
                        Init.config(true, true, false, 3).also {
                            // Blocks until the config call sets configFlag, then re-runs the
                            // method only if configLandedState is set.
                            while (!SDKConfig.configFlag) {

                            }

                            if (SDKConfig.configLandedState) {
                                ok = recallMethod(method, loginAttempTimes)
                            } else {
                                Log.logErrorMsg("Config failed on recover, quimera stops, error send to crashlytic", null)
                                val errorMsg = "Config failed on recover, quimera stops on method ${method} -codError: ${responseWW?.data?.error_value} - ${if (params.isNotEmpty()) "params: " + Gson().toJson(params).toString() else ""}"
                                Error.sendToCrashlytics(errorMsg, null)
                            }
                        }
                    }

                    "010", "011", "012", "013", "014",
                    "017", "018", "019", "020", "021", "022", "023", "024" -> {
                        // These codes re-run the method directly, with no login or config step.
                        ok = recallMethod(method, loginAttempTimes)
                    }

                    else -> {
                        // Any code not listed above is only reported.
                        Error.sendToCrashlytics("${responseWW?.data?.code}: ${responseWW?.data?.msg}", null)
                    }
                }
            }

            // For example, "login" with ok true returns the stored userId, or "" if none was
            // stored. Any other method, or ok false or null, returns null.
            if (method != "login" || ok != true) return null
            return SDKConfig.sharedPreferences.getString("userId", "")
        }

        /**
         * The Gson converter handles both the request params and the MilaviaResponse body for the
         * interface call.
         */
        fun getRetrofit(baseUrl: String): Retrofit {
            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(
                    GsonConverterFactory.create(
                        Gson()
                    )
                )
                .build()
        }
    }
}
