package com.milavia.sdkproject.restapi.responses

import kotlinx.serialization.Serializable

/**
 *
 * Validate receipt response data class
 * @param data Data retrieved
 */
@Serializable
data class ValidateReceiptResponse(
    val data: String?
)
