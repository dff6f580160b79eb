/*
 * Holds mutable per-user SDK state (consent, identifiers, API key, flags) with a default for every
 * field, so it can be built without arguments.
 */
package com.milavia.sdkproject.config

import com.milavia.sdkproject.restapi.responses.UserInfoConfig
import kotlinx.serialization.Serializable

/**
 * The kotlinx.serialization plugin generates the serializer, and fields missing from the decoded
 * input fall back to these defaults.
 */
@Serializable
data class UserConfig(
    var config: UserInfoConfig? = null,
    var consent:String="non_setted",
    var sdk_user_id:String="",
    var sess_id:String="",
    var sdkapikey:String="",
    var isFirstOpen:Boolean=false,
    var lowPower:Boolean=false,
    var subscribed:Boolean=false
)
