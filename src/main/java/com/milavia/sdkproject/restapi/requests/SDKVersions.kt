/*
 * Holds four version strings that Gson writes as one flat JSON object, nested inside
 * SDKVersionsRequest.
 */
package com.milavia.sdkproject.restapi.requests

import com.google.gson.annotations.SerializedName

/**
 * SerializedName fixes each JSON key, so renaming a property leaves the payload unchanged.
 */
data class SDKVersions(@SerializedName("adjust")
                       val adjust: String,
                       @SerializedName("firebase")
                       val firebase: String,
                       @SerializedName("ironsource")
                       val ironsource: String,
                       @SerializedName("admob")
                       val admob: String)
