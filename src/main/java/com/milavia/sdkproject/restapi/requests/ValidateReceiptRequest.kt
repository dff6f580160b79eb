/*
 * Receipt-validation request body that Gson serializes under four snake_case keys.
 */
package com.milavia.sdkproject.restapi.requests

import com.google.gson.annotations.SerializedName

/**
 * The key encoded_receipt comes from the annotation, not from the property name encondedReceipt.
 */
data class ValidateReceiptRequest(
    @SerializedName("hash_id")
    val hashId: String,
    @SerializedName("sdk_user_id")
    val sdkUserId: String,
    @SerializedName("os")
    val os: String,
    @SerializedName("encoded_receipt")
    val encondedReceipt: String
)
