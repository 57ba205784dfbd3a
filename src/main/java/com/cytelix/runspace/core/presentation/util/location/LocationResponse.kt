package com.cytelix.runspace.core.presentation.util.location

import com.google.gson.annotations.SerializedName

/**
 * A missing or null field is turned into true by the caller.
 */
data class LocationResponse (
    @SerializedName("is_request_in_eea_or_unknown")
    val data: Boolean
)
