/*
 * Retrofit interface that POSTs a body to a full URL given per call, adds a keep-alive header and
 * returns the raw ResponseBody.
 */
package com.valdelor.shares.app.remote

import retrofit2.http.POST
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.Url

interface RemoteApi {
    @Headers("Connection:keep-alive")
    @POST
    fun postJson(
        @Url url: String,
        @Body body: RequestBody,
    ): Call<ResponseBody>
}
