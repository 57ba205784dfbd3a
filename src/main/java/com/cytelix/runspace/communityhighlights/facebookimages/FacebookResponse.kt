package com.cytelix.runspace.communityhighlights.facebookimages

import com.google.gson.annotations.SerializedName

/**
 * Top-level Gson shape of the highlights API answer.
 */
data class FacebookResponse(
    @SerializedName("data") val data: Data
)
