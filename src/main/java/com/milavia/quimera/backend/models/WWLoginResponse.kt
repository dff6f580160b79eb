package com.milavia.quimera.backend.models

/**
 * Same status and tokens shape as MilaviaResponse, but data holds LoginData.
 */
data class WWLoginResponse(
    val data: LoginData,
    val status: String,
    val tokens: Tokens
)
