/*
 * Holds the list of table rows from the FAQ JSON.
 */
package com.cytelix.runspace.faq.data

import com.google.gson.annotations.SerializedName

data class Database(
    @SerializedName("table")
    val table: List<Table>
)
