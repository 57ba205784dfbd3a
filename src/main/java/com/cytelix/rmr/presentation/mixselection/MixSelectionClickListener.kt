/*
 * Receives mix taps by id and see-all taps by category.
 */
package com.cytelix.rmr.presentation.mixselection

import com.cytelix.rmr.presentation.mixselection.entities.MixSelectionCategory

interface MixSelectionClickListener {
    fun onMixItemClicked(id: Int)
    fun onSeeMoreClicked(category: MixSelectionCategory)
}
