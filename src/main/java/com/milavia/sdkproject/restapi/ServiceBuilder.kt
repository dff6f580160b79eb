/*
 * Builds a configured client and converter for one base URL, and through buildService turns an
 * interface class such as RestApi into an implementation. Every buildService call constructs a new
 * ServiceBuilder. A change to environment or to SDKProject.logLevel therefore applies from the
 * next call on.
 */
package com.milavia.sdkproject.restapi

import af.f0_2

import com.google.gson.Gson
import com.milavia.sdkproject.SDKProject

import ie.x_2

import java.util.concurrent.TimeUnit

import ve.a_2

class ServiceBuilder(baseUrl: String) {
    private val retrofit: f0_2

    init {
        val okHttpClient = x_2.a_2().apply {
            // timeouts
            a(20, TimeUnit.SECONDS)
            b(20, TimeUnit.SECONDS)

            c.add(HeaderInterceptor())

            val logging = a_2(0)
            logging.c = SDKProject.logLevel
            c.add(logging)
        }
        val builder = f0_2.b_2().apply {
            a(baseUrl)
            d.add(bf.a_2(Gson())) //gson converter
            b = x_2(okHttpClient)
        }
        retrofit = builder.b()
    }

    companion object {
        var environment: String? = null

        fun <T> buildService(service: Class<T>): T {
            // A null environment falls back to the built-in default URL.
            return ServiceBuilder(environment ?: "https://sdk.example:7001/").retrofit.b(
                service
            )
        }
    }
}
