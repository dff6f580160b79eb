/*
 * User profile whose properties Gson maps to the snake_case keys named in their annotations.
 */
package com.milavia.sdkproject.restapi.requests

import com.google.gson.annotations.SerializedName

/**
 * Only userIp differs from its JSON key, user_ip; every other property already matches its key.
 */
data class User(
    @SerializedName("country_store")
    val country_store: String,
    @SerializedName("display_name")
    val display_name: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("phone_number")
    val phone_number: String,
    @SerializedName("user_agent")
    val user_agent: String,
    @SerializedName("user_ip")
    val userIp: String
)
