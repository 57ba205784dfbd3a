/*
 * Gson model of one highlight entry, as saved by FacebookImagesUtil and returned by its random
 * pick.
 */
package com.cytelix.runspace.communityhighlights.facebookimages

import com.google.gson.annotations.SerializedName

data class ListItem(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("fb_link") val fb_link: String,
    @SerializedName("image") val image: Image
)
