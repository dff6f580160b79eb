/*
 * Three required host strings, nested in the payload's domains field.
 */
package com.milavia.sdkproject.restapi.responses

import kotlinx.serialization.Serializable

@Serializable
data class Domains(
    val contents: String,
    val core: String,
    val events: String
)
