/*
 * One named column, whose text is null when it is absent.
 */
package com.cytelix.runspace.faq.data

import com.google.gson.annotations.SerializedName

data class Entry(
    @SerializedName("name")
    val title: String,
    @SerializedName("#text")
    val content: String?
)
