/*
 * A screen section that pairs a category with its items; equality compares hash codes, which come
 * only from the category.
 */
package com.cytelix.rmr.presentation.mixselection.entities

class CategoryViewData(
    val category: MixSelectionCategory,
    val items: List<MixSelectionItem>
) : MixSelectionViewData() {

    override fun equals(other: Any?): Boolean {
        return hashCode() == other?.hashCode() ?: 0
    }

    override fun hashCode(): Int {
        return category.hashCode()
    }
}
