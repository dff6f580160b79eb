/*
 * Copies each intercepted request through z_2.a_2 with an sdkapikey value read from
 * SDKProject.userConfig at call time, then passes the copy on through chain.a.
 */
package com.milavia.sdkproject.restapi

import com.milavia.sdkproject.SDKProject

import ie.e0_2
import ie.u_2
import ie.z_2

import java.io.IOException

class HeaderInterceptorApiKey : u_2 {

    @Throws(IOException::class)
    override fun intercept(chain: u_2.a_2): e0_2 {
        val original = chain.request()

        val request = z_2.a_2(original).apply {
            a("sdkapikey", SDKProject.userConfig.sdkapikey)
        }.b()

        return chain.a(request)
    }
}
