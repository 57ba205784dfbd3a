/*
 * Asks the location endpoint whether the user is in the EEA and hands the answer to the listener
 * asynchronously. Network failures, error responses and empty bodies all report true, so any doubt
 * is treated as an EU user.
 */
package com.cytelix.runspace.core.presentation.util.location

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

fun checkIfEuUser(completedListener: (Boolean) -> Unit) {
    LocationRetrofitAdapter().service
        .getLocation()
        .enqueue(object:
            Callback<LocationResponse>{
            override fun onFailure(call: Call<LocationResponse>, t: Throwable) {
                completedListener.invoke(true)
            }

            override fun onResponse(
                call: Call<LocationResponse>,
                response: Response<LocationResponse>
            ) {
                val responseBody = response.body()
                completedListener.invoke(responseBody?.data?: true)
            }


        })
}
