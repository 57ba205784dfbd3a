/*
 * One row of the FAQ JSON, given as column entries.
 */
package com.cytelix.runspace.faq.data

import com.google.gson.annotations.SerializedName

data class Table(
    @SerializedName("column")
    val column: List<Entry>
)
