/*
 * In intercept, copies each request through z_2.a_2, adds an Accept value of application/json and
 * an sdk-app-info value from SDKProject.sdk_app_info, then hands the copy to chain.a.
 */
package com.milavia.sdkproject.restapi

import com.milavia.sdkproject.SDKProject

import ie.e0_2
import ie.u_2
import ie.z_2

import java.io.IOException

class HeaderInterceptor : u_2 {
    @Throws(IOException::class)
    override fun intercept(chain: u_2.a_2): e0_2 {
        val origin = chain.request()
        val request = z_2.a_2(origin).apply {
            a("Accept", "application/json")
            a("sdk-app-info", SDKProject.sdk_app_info)
        }.b()
        return chain.a(request)
    }
}
