package com.milavia.quimera.tools

import com.google.firebase.crashlytics.FirebaseCrashlytics

object Error {
    var crashlytic: FirebaseCrashlytics? = null

    // informa o error no crashlytics da googleClud firebase
    fun sendToCrashlytics(message: String?, error: Exception?) {
        if (!message.isNullOrEmpty())
            crashlytic?.log(message)
        // Something is always recorded: with no exception the message is wrapped in a new one.
        // Nothing is sent while crashlytic is null.
        crashlytic?.recordException(error ?: Exception(message))
    }
}
