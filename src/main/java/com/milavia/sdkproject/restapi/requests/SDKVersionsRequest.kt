/*
 * Request body that Gson serializes with the keys hash_id, date and a nested sdk_versions object.
 */
package com.milavia.sdkproject.restapi.requests

import com.google.gson.annotations.SerializedName

/**
 * The date string is sent as given, with no format check.
 */
data class SDKVersionsRequest(
    @SerializedName("hash_id")
    val hashId: String,
    @SerializedName("date")
    val date: String,
    @SerializedName("sdk_versions")
    val sdkVersions: SDKVersions
)
