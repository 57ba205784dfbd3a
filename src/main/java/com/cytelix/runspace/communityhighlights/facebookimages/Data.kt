/*
 * Gson model of the response's data object, mapping its JSON list field.
 */
package com.cytelix.runspace.communityhighlights.facebookimages

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("list") val list: List<ListItem>
)
