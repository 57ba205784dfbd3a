package com.cytelix.runspace.core.presentation.util.location

import com.google.gson.annotations.SerializedName

/**
 * A missing or null field defaults to true.
 */
data class LocationResponse (
    @SerializedName("is_request_in_eea_or_unknown")
    val data: Boolean = true
)
