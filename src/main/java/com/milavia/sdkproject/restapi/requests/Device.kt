/*
 * Describes the device and its network as eight strings that Gson names by each @SerializedName
 * key.
 */
package com.milavia.sdkproject.restapi.requests

import com.google.gson.annotations.SerializedName

/**
 * Every field is a non-null String that callers must supply.
 */
data class Device(
    @SerializedName("country")
    val country: String,

    @SerializedName("isp")
    val isp: String,

    @SerializedName("lang")
    val lang: String,

    @SerializedName("maker")
    val maker: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("net")
    val net: String,

    @SerializedName("os")
    val os: String,

    @SerializedName("os_ver")
    val os_ver: String
)
