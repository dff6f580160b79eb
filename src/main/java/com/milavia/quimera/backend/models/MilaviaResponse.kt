/*
 * Top-level response that wraps the data payload, a status string and the tokens.
 */
package com.milavia.quimera.backend.models

data class MilaviaResponse(
    val data: Data,
    val status: String,
    val tokens: Tokens
)
