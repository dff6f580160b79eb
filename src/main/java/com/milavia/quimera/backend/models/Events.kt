/*
 * One event entry; unlike Data, all of its fields are non-null.
 */
package com.milavia.quimera.backend.models

data class Events(
    val base: String,
    val endpoint: String,
    val event_num: Int,
    val module: String,
    val params: List<String>,
    val port: String,
    val protocol: String
)
