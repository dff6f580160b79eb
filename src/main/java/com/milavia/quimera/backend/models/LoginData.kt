/*
 * Login payload that carries only a non-null user id.
 */
package com.milavia.quimera.backend.models

data class LoginData(
    val user_id: String
)
