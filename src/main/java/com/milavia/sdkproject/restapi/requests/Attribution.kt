/*
 * Carries four device identifier strings for a request body, which Gson serializes under the JSON
 * keys given in each @SerializedName.
 */
package com.milavia.sdkproject.restapi.requests

import com.google.gson.annotations.SerializedName

data class Attribution(
    @SerializedName("android_id")
    val android_id: String,

    @SerializedName("gps_ad_id")
    val gps_ad_id: String,

    @SerializedName("idfa")
    val idfa: String,

    @SerializedName("idfv")
    val idfv: String
)
