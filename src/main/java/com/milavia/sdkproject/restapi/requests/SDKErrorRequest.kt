/*
 * Carries error details as seven string fields for Gson serialization, each keyed by its
 * @SerializedName.
 */
package com.milavia.sdkproject.restapi.requests

import com.google.gson.annotations.SerializedName

/**
 * This is a plain class rather than a data class, so two instances compare by identity.
 */
class SDKErrorRequest(
        @SerializedName("hash_id") val hashId: String,
        @SerializedName("sdk_version") val sdkVersion: String,
        @SerializedName("url") val url: String,
        @SerializedName("header") val header: String,
        @SerializedName("body") val body: String,
        @SerializedName("error_code") val errorCode: String,
        @SerializedName("error_msg") val errorMsg: String
)
