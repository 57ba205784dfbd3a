/*
 * Holds the text shown in a subscription dialog.
 */
package com.cytelix.runspace.subscription.domain.entities

data class DialogData(
    val title: String = "",
    val message: String,
    val positiveMessage: String = "",
    val negativeMessage: String = ""
)
