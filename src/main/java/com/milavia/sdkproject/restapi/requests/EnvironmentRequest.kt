/*
 * Pairs a hash ID and device ID with the SDK version; Gson writes them under snake_case keys.
 */
package com.milavia.sdkproject.restapi.requests

import com.google.gson.annotations.SerializedName

data class EnvironmentRequest(
    @SerializedName("hash_id")
    val hashId: String,
    @SerializedName("device_id")
    val deviceId: String,

    @SerializedName("sdk_version")
    val sdkVersion: String
)
