/*
 * Retrofit endpoints that take their full address from the @Url argument on each call. Both send
 * sdk-v, api-token and game-operation headers, and Retrofit omits the last two when they are null.
 */
package com.milavia.quimera.backend

import com.milavia.quimera.backend.models.MilaviaResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface InterfaceAPIService {
    /**
     * Posts the string map as the request body, encoded by the Retrofit converter in use.
     */
    @POST
    suspend fun apiCall(
        @Header("sdk-v") sdkv: String,
        @Header("api-token") apitoken: String?,
        @Header("game-operation") game_operation: String?,
        @Url url: String,
        @Body requestBody: Map<String, String?>
    ): Response<MilaviaResponse?>?

    @GET
    suspend fun config(
        @Header("sdk-v") sdkv: String,
        @Header("api-token") apitoken: String?,
        @Header("game-operation") game_operation: String?,
        @Url url: String
    ): Response<MilaviaResponse?>?
}
