/*
 * Writes the SDK's Android log lines through android.util.Log.println, each tagged with the SDK
 * version from SDKConfig. Error, retry and recovery messages use ERROR priority. General, request
 * and response messages use INFO, and Gson serializes request headers, parameters and response
 * objects to JSON.
 */
package com.milavia.quimera.tools

import com.google.gson.Gson
import com.milavia.quimera.SDKConfig
import com.milavia.quimera.backend.models.MilaviaResponse

object Log {

    // loga erro
    @Suppress("DEPRECATION")
    fun logErrorMsg(msg: String, error: Exception?) {
        // The empty initial value is replaced only in the exception branch; the other branch
        // builds its text inline.
        var message = ""
        // With an exception, the text joins msg, the exception message (printed as "null" when
        // absent) and the full stack trace from getStackTraceString.
        if (error != null) {
            // se tiver a exception imprime o stack dela
             message =
                "An error has ocurred - msg: $msg - exception msg: " + error.message + " - exception stack trace: " + android.util.Log.getStackTraceString(error)

            android.util.Log.println(
                android.util.Log.ERROR,
                "Quimera ${SDKConfig.sdkVersion} - ",
                message
            )
        } else {
            android.util.Log.println(
                android.util.Log.ERROR,
                "Quimera ${SDKConfig.sdkVersion} - ",
                "An error has ocurred - msg: ${msg}"
            )
        }
    }

    // loga as tentativas
    @Suppress("DEPRECATION")
    fun logErrorNewAttempt(method: String, numberAttempt: Int) {
        android.util.Log.println(
            android.util.Log.ERROR,
            "Quimera ${SDKConfig.sdkVersion} - ",
            "ERROR RECOVER: Trying $method again, attempt number: $numberAttempt"
        )
    }

    // loga o tempo esperado entre as tentativas
    @Suppress("DEPRECATION")
    fun logErrorNewAttemptWait(method: String, attemptTime: Int) {
        // attemptTime is an index into SDKConfig.attemptTime, not a number of seconds. Purchases
        // passes attemptNumber - 1, so index 0 shows the wait before attempt 1.
        android.util.Log.println(
            android.util.Log.ERROR,
            "Quimera ${SDKConfig.sdkVersion} - ",
            "Error detected on $method -  waiting for retry in  ${SDKConfig.attemptTime[attemptTime]}  seconds"
        )
    }

    // loga a recuperação da tentativa solicitada com o erro
    @Suppress("DEPRECATION")
    fun logErrorRecovering(method: String) {
        android.util.Log.println(
            android.util.Log.ERROR,
            "Quimera ${SDKConfig.sdkVersion} - ",
            "ERROR RECOVER: Calling $method method again to recover"
        )
    }

    // Loga uma mensagem geral
    @Suppress("DEPRECATION")
    fun logGeneralMsg(msg: String) {
        android.util.Log.println(
            android.util.Log.INFO,
            "Quimera ${SDKConfig.sdkVersion} - ",
            msg
        )
    }

    // Loga a URL, os headers e os parâmetros da requisição
    @Suppress("DEPRECATION")
    fun logRequestMsg(url: String, headers: Map<String, String>, parameters: Map<String, String>?) {
        // The URL prints inside literal braces, because {$url} is not a template block. A null
        // parameters map serializes as "null".
        android.util.Log.println(
            android.util.Log.INFO,
            "Quimera ${SDKConfig.sdkVersion} - ",
            "URL: {$url} -> HEADERS: ${Gson().toJson(headers)} -> PARAMETERS: ${Gson().toJson(parameters)}"
        )
    }

    // loga o objeto de resposta da API
    @Suppress("DEPRECATION")
    fun logResponseMsg(url: String, response: MilaviaResponse?) {
        // A null response gets a fixed notice instead of JSON, so the line always shows something
        // after RESPONSE.
        val logResponse =
            if (response != null) Gson().toJson(response) else "There is no response from quimera backend"

        android.util.Log.println(
            android.util.Log.INFO,
            "Quimera ${SDKConfig.sdkVersion} - ",
            "URL: {$url} -> RESPONSE: $logResponse"
        )
    }
}
