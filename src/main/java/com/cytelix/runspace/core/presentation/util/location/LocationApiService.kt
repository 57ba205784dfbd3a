/*
 * Retrofit interface with one GET call that reports whether the request comes from the EEA or is
 * unknown.
 */
package com.cytelix.runspace.core.presentation.util.location

import retrofit2.Call
import retrofit2.http.GET

interface LocationApiService {
    @GET("getconfig/pubvendors")
    fun getLocation(): Call<LocationResponse>
}
