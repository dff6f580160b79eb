/*
 * Holds the fields of one request body for Gson, with each property written under the JSON key in
 * its @SerializedName, and App, Attribution, Device and User nested as sub-objects.
 */
package com.milavia.sdkproject.restapi.requests

import com.google.gson.annotations.SerializedName

/**
 * As a data class it gets value-based equals, hashCode and copy, and the annotated keys keep the
 * JSON the same if a property is renamed.
 */
data class InitConfigRequest(
        @SerializedName("adjust_id") val adjust_id: String,
        @SerializedName("app") val app: App,
        @SerializedName("attribution") val attribution: Attribution,
        @SerializedName("device") val device: Device,
        @SerializedName("fb_anon_id") val fb_anon_id: String,
        @SerializedName("gdpr_consent") val gdpr_consent: String,
        @SerializedName("hash_id") val hash_id: String,
        @SerializedName("ironsource_id") val ironsource_id: String,
        @SerializedName("isFirstOpen") val isFirstOpen: Boolean,
        @SerializedName("lowPower") val lowPower: Boolean,
        @SerializedName("sdk_user_id") val sdk_user_id: String,
        @SerializedName("sdk_v") val sdk_v: String,
        @SerializedName("segment") val segment: String,
        @SerializedName("sid") val sid: String,
        @SerializedName("subscribed") val subscribed: Boolean,
        @SerializedName("user") val user: User
)
