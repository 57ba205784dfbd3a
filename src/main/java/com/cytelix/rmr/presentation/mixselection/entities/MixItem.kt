/*
 * Selection item for one mix, holding its id, title and art string.
 */
package com.cytelix.rmr.presentation.mixselection.entities

data class MixItem(
    val id: Int,
    val title: String,
    val art: String
) : MixSelectionItem
