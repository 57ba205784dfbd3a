/*
 * Selection item that pairs an id with a BPM class label.
 */
package com.cytelix.rmr.presentation.mixselection.entities

data class BpmItem(
    val id: Int,
    val bpmClass: String
) : MixSelectionItem
