/*
 * Gson model of one highlight image, whose id, MIME type, url and cropped fields are named as in
 * the JSON.
 */
package com.cytelix.runspace.communityhighlights.facebookimages

import com.google.gson.annotations.SerializedName

data class Image(
    @SerializedName("id") val id: Int,
    @SerializedName("mime_type") val mime_type: String,
    @SerializedName("url") val url: String,
    @SerializedName("cropped") val cropped: String
)
