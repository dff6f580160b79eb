/*
 * Declares the SDK's five remote endpoints, each pairing a versioned path string under o_2 with
 * one request object marked a_2 and a b_2 result type. RestApiService gets an implementation from
 * ServiceBuilder.buildService and wraps each method with a callback. Only validateReceipt takes an
 * extra i_2 argument, the sdkapikey string, and only initConfig yields UserInfoConfig instead of
 * BaseResponse.
 */
package com.milavia.sdkproject.restapi

import af.b_2

import cf.a_2
import cf.i_2
import cf.o_2

import com.milavia.sdkproject.restapi.requests.EnvironmentRequest
import com.milavia.sdkproject.restapi.requests.InitConfigRequest
import com.milavia.sdkproject.restapi.requests.SDKErrorRequest
import com.milavia.sdkproject.restapi.requests.SDKVersionsRequest
import com.milavia.sdkproject.restapi.requests.ValidateReceiptRequest
import com.milavia.sdkproject.restapi.responses.BaseResponse
import com.milavia.sdkproject.restapi.responses.UserInfoConfig

interface RestApi {
    @o_2("sdk_versions/v1")
    fun sdkVersions(@a_2 data: SDKVersionsRequest): b_2<BaseResponse>

    @o_2("validate_receipt/v1")
    fun validateReceipt(
        @i_2("sdkapikey") sdkapikey: String,
        @a_2 userData: ValidateReceiptRequest
    ): b_2<BaseResponse>

    @o_2("register_errors/v1")
    fun errors(
        @a_2 data: SDKErrorRequest
    ): b_2<BaseResponse>

    @o_2("sdk_config/v1")
    fun initConfig(@a_2 userData: InitConfigRequest): b_2<UserInfoConfig>

    @o_2("sdk_environment/v1")
    fun getEnvironment(@a_2 userData: EnvironmentRequest): b_2<BaseResponse>
}
