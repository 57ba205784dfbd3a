/*
 * Gson-parsed rate config: an app name plus rate data for each case key.
 */
package com.cytelix.rateme

import com.google.gson.annotations.SerializedName

data class RateConfig(
    @SerializedName("app_name")
    val appName: String,
    val cases: Map<String, RateData>,
)
