/*
 * Root of the Gson-mapped FAQ JSON, wrapping the export object.
 */
package com.cytelix.runspace.faq.data

import com.google.gson.annotations.SerializedName

data class CyteLixPost(
    @SerializedName("pma_xml_export")
    val pmaXmlExport: PmaXmlExport
)
