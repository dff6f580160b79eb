/*
 * Response envelope holding a nullable string payload plus optional error code and message.
 */
package com.milavia.sdkproject.restapi.responses

data class BaseResponse(
    val data: String?,
    val errorCode: String?,
    val errorMsg: String?
)
