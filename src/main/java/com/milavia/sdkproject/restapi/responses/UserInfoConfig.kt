package com.milavia.sdkproject.restapi.responses

import kotlinx.serialization.Serializable

/**
 *
 * User info config request data class
 * @param code Code of the request
 * @param data Data returned
 * @param message Message of the request
 * @param sdkapikey SDK api key
 * @param error  Error message if request goes wrong
 */
@Serializable
data class UserInfoConfig(
    val code: Int,
    val data: Data,
    val message: String,
    val sdkapikey: String,
    val error: String
)
