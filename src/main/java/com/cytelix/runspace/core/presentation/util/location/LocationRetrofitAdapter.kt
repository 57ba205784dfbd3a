/*
 * Builds the Retrofit client for the location check and exposes the generated service. The base
 * URL comes from the system property runspace.eucheck.url and falls back to a built-in default.
 * Gson parses the responses, and OkHttp logs every request and response body.
 */
package com.cytelix.runspace.core.presentation.util.location

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class LocationRetrofitAdapter {
    val service : LocationApiService

    init {
        val interceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        }
        val client = OkHttpClient.Builder().addInterceptor(interceptor).build()
        val retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("runspace.eucheck.url", "https://adservice.google.com/"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()

        service = retrofit.create(LocationApiService::class.java)
    }
}
