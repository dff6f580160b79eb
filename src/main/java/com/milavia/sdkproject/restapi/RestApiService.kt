/*
 * Wraps each RestApi endpoint in a method that takes a request object and an onResult callback.
 * Every method builds a fresh implementation through ServiceBuilder.buildService, so each call
 * uses a newly built client with the current ServiceBuilder.environment. It then registers a d_2
 * callback on the returned b_2. In that callback onFailure maps to a null result, while onResponse
 * passes response.b on, in some methods only after checking response.c.
 */
package com.milavia.sdkproject.restapi

import com.milavia.sdkproject.SDKProject
import com.milavia.sdkproject.restapi.requests.EnvironmentRequest
import com.milavia.sdkproject.restapi.requests.InitConfigRequest
import com.milavia.sdkproject.restapi.requests.SDKErrorRequest
import com.milavia.sdkproject.restapi.requests.SDKVersionsRequest
import com.milavia.sdkproject.restapi.requests.ValidateReceiptRequest
import com.milavia.sdkproject.restapi.responses.BaseResponse
import com.milavia.sdkproject.restapi.responses.UserInfoConfig

import af.b_2
import af.d_2
import af.e0_2

class RestApiService {
    fun sdkVersions(data: SDKVersionsRequest, onResult: (BaseResponse?) -> Unit) {
        val apiService = ServiceBuilder.buildService(RestApi::class.java)
        apiService.sdkVersions(data).b(object : d_2<BaseResponse> {
            override fun onResponse(call: b_2<BaseResponse>, response: e0_2<BaseResponse>) {
                // When response.c is non-null the caller gets a BaseResponse built from "", "500"
                // and "Error" instead of response.b. Otherwise response.b goes through as is, and
                // it may itself be null.
                if (response.c != null) {
                    onResult(BaseResponse("", "500", "Error"))
                } else {
                    onResult(response.b)
                }
            }

            override fun onFailure(call: b_2<BaseResponse>, t: Throwable) {
                onResult(null)
            }
        })
    }

    fun validateReceipt(userData: ValidateReceiptRequest, onResult: (BaseResponse?) -> Unit) {
        val apiService = ServiceBuilder.buildService(RestApi::class.java)
        // The key is read from SDKProject.userConfig on each call and passed as the separate
        // sdkapikey argument that RestApi declares for this endpoint.
        apiService.validateReceipt(SDKProject.userConfig.sdkapikey, userData)
            .b(object : d_2<BaseResponse> {
                override fun onResponse(call: b_2<BaseResponse>, response: e0_2<BaseResponse>) {
                    if (response.c != null) {
                        onResult(BaseResponse("", "500", "Error"))
                    } else {
                        onResult(response.b)
                    }
                }

                override fun onFailure(call: b_2<BaseResponse>, t: Throwable) {
                    onResult(null)
                }
            })
    }

    fun errors(data: SDKErrorRequest, onResult: (BaseResponse?) -> Unit) {
        val apiService = ServiceBuilder.buildService(RestApi::class.java)
        apiService.errors(data).b(object : d_2<BaseResponse> {
            override fun onResponse(call: b_2<BaseResponse>, response: e0_2<BaseResponse>) {
            }

            override fun onFailure(call: b_2<BaseResponse>, t: Throwable) {
            }
        })
    }

    fun initConfig(userData: InitConfigRequest, onResult: (UserInfoConfig?) -> Unit) {
        val apiService = ServiceBuilder.buildService(RestApi::class.java)
        apiService.initConfig(userData).b(object : d_2<UserInfoConfig> {
            override fun onResponse(call: b_2<UserInfoConfig>, response: e0_2<UserInfoConfig>) {
                // There is no response.c check here, so the caller receives whatever response.b
                // holds, including null.
                onResult(response.b)
            }

            override fun onFailure(call: b_2<UserInfoConfig>, t: Throwable) {
                onResult(null)
            }
        })
    }

    fun getEnvironment(userData: EnvironmentRequest, onResult: (BaseResponse?) -> Unit) {
        val apiService = ServiceBuilder.buildService(RestApi::class.java)
        apiService.getEnvironment(userData).b(object : d_2<BaseResponse> {
            override fun onResponse(call: b_2<BaseResponse>, response: e0_2<BaseResponse>) {
                onResult(response.b)
            }

            override fun onFailure(call: b_2<BaseResponse>, t: Throwable) {
                onResult(null)
            }
        })
    }
}
