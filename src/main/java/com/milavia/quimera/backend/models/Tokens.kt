/*
 * Token pair named like the api-token and game-operation request headers.
 */
package com.milavia.quimera.backend.models

data class Tokens(
    val api_token: String,
    val game_operation: String
)
