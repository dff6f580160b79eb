package com.milavia.quimera

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.milavia.quimera.backend.models.Data
import com.milavia.quimera.modules.Init
import com.milavia.quimera.tools.Log
import com.milavia.quimera.tools.Token
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * __SDKConfig__: global object that hold all values necessary for call api services
 *
 * @param context android context for different android functions and features
 * @param sharedPreferences persist necessary values for working sdk (userId, manufacturer, developerDict, privateDict, configWW, tokens and json_version)
 * @param attemptMax number of attempts to exec a method
 * @param attemptTime list of seconds between attempts
 * @param sdkVersion hold version code of actual sdk
 * @param baseUrl base url for api services
 * @param tokens user tokens (api and game operation)
 * @param privateDict configuration parameters necessary to perform methods sequences
 * @param developerDict configuration parameters returned to the developer by getConfig
 * @param configErrorFlag set when the config finished with errors
 * @param configFlag set when the config finished
 * @param configWW Data object that hold the persisted configuration
 * @param configLandedState if true sdk has valid config or dicts
 */
@SuppressLint("StaticFieldLeak")
object SDKConfig {
    lateinit var context: Context
    lateinit var sharedPreferences: SharedPreferences
    const val attemptMax: Int = 3
    val attemptTime: IntArray = intArrayOf(1, 5, 10)
    var sdkVersion: String = "1.0.0"
    var baseUrl: String = "https://api.example/"
    var tokens = Token()
    var privateDict: MutableMap<String, String> = mutableMapOf()
    var developerDict: MutableMap<String, String> = mutableMapOf()
    var configErrorFlag: Boolean = false
    @Volatile
    var configFlag: Boolean = false
    var configWW: Data? = null
    var configLandedState: Boolean = false

    /**
     *  __recoverState__: Method for recover key-value dictionary from last valid persisted config
     *
     *  If no dictionary is found it runs the config to recover it synchronously.
     *
     *  @return configLandedState Boolean that indicate true if dict was found or false on fails
     */
    fun recoverState(): Boolean {
        Log.logGeneralMsg("Recovering info from quimera with recoverState")
        // A persisted privateDict marks a recoverable config. configWW and tokens are restored
        // only alongside it.
        if (sharedPreferences.contains("privateDict")) {
            privateDict = Gson().fromJson(sharedPreferences.getString("privateDict", ""), object : TypeToken<MutableMap<String, String>>() {}.type)
            if (sharedPreferences.contains("configWW")) {
                configWW = Gson().fromJson(sharedPreferences.getString("configWW", ""), object : TypeToken<Data>() {}.type)
            }
            if (sharedPreferences.contains("tokens")) {
                val tokens_cache = sharedPreferences.getString("tokens", "")
                // An empty or missing tokens entry keeps the in-memory tokens unchanged.
                if (tokens_cache != "" && tokens_cache != null) tokens = Gson().fromJson(sharedPreferences.getString("tokens", ""), object : TypeToken<Token>() {}.type)
            }
            return true
        } else {
            Log.logErrorMsg("Error on recoverState, calling config to recover", null)
            // Both flags are reset before launching. The wait must not end on a previous run, and
            // the result must come from this run only.
            configFlag = false
            configLandedState = false

            CoroutineScope(Dispatchers.IO).launch {
                Init.config(true, false, false, 0)
            }

            // Returns only after configFlag is true. configLandedState then tells whether the
            // config recovered a valid state.
            while (!configFlag) {
                // Wait synchronously until the config finishes
            }
            return configLandedState
        }
    }

    /**
     *  __resetSharedPreferencesAndTokens__: Clear all persisted dictionaries, except from userId and manufacturer, and the tokens.
     */
    fun resetSharedPreferencesAndTokens() {
        // Read before the removals so both values can be written back afterwards.
        val userId = sharedPreferences.getString("userId", "")
        val manufacturer = sharedPreferences.getString("manufacturer", "")
        sharedPreferences.edit().remove("developerDict").apply()
        sharedPreferences.edit().remove("privateDict").apply()
        sharedPreferences.edit().remove("configWW").apply()
        sharedPreferences.edit().remove("tokens").apply()
        sharedPreferences.edit().remove("json_version").apply()
        sharedPreferences.edit().remove("json_version").apply()
        sharedPreferences.edit().putString("userId", userId).apply()
        sharedPreferences.edit().putString("manufacturer", manufacturer).apply()
        // Clears the in-memory tokens too, so the reset applies without reloading from
        // preferences.
        tokens.clear()
    }

    /**
     *  __updateToken__: Stores and persists the tokens when the origin is config or both tokens are present.
     *
     *  @param origin init module for apply conditional flow
     *  @param tokenApi
     *  @param tokenGame
     *  @return true if the tokens were updated, false otherwise
     */
    fun updateToken(origin: String, tokenApi: String?, tokenGame: String?): Boolean {
        // Origin "config" stores the tokens even when one or both are null. Other origins need
        // both to be non-null. For example, updateToken("login", "a", null) returns false and
        // changes nothing.
        if(origin in arrayOf("config") || (tokenApi != null && tokenGame != null)){
            tokens.apiToken = tokenApi
            tokens.gameOperation = tokenGame
            // Persisted so recoverState can restore the tokens in a later session.
            sharedPreferences.edit().putString("tokens", Gson().toJson(tokens)).apply()
            return true
        }
        return false
    }
}
