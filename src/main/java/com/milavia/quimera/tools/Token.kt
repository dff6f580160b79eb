/*
 * Holds an API token and a game operation, each read as an empty string when unset, and exposes
 * both with the SDK version as a map for logging.
 */
package com.milavia.quimera.tools

class Token {
    var apiToken: String? = null
        get() = field ?: ""
    var gameOperation: String? = null
            get() = field ?: ""

    // limpa dados armezenados
    fun clear(){
        apiToken = null
        gameOperation = null
    }

    // extrai dados para log
    fun getTokensForLog(sdk_v: String): Map<String, String> {
        return mapOf(
            "sdk_v" to sdk_v,
            "api_token" to (apiToken ?: ""),
            "game_operation" to (gameOperation ?: "")
        )
    }
}
