/*
 * Retrofit endpoint that fetches highlights as an RxJava Single of FacebookResponse.
 */
package com.cytelix.runspace.communityhighlights.facebookimages

import io.reactivex.Single

import retrofit2.http.GET

interface FacebookApiService {

    @GET("api/v1/highlights/")
    fun getImages(): Single<FacebookResponse>
}
