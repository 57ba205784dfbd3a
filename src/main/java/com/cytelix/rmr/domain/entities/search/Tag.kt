/*
 * Serializable search tag with a category and a mutable selected flag that starts false.
 */
package com.cytelix.rmr.domain.entities.search

import java.io.Serializable

data class Tag(
    val name: String,
    val categoryType: CategoryType,
    var selected: Boolean = false
) : Serializable
