/*
 * Declares the contract for loading mix selection categories as single results: all categories,
 * favorites, or recently played.
 */
package com.cytelix.rmr.domain.mixselection

import com.cytelix.rmr.presentation.mixselection.entities.CategoryViewData

import io.reactivex.Single

interface IMixSelectionUseCase {
    fun getMixSelectionItems(): Single<List<CategoryViewData>>
    fun getFavoriteMixes(): Single<CategoryViewData>
    fun getRecentlyPlayedMixes(): Single<CategoryViewData>
}
