/*
 * Middle layer of the FAQ JSON, holding the database object.
 */
package com.cytelix.runspace.faq.data

import com.google.gson.annotations.SerializedName

data class PmaXmlExport(
    @SerializedName("database")
    val database: Database
)
