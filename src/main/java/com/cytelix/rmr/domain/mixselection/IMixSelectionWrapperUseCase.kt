/*
 * Declares the same three mix selection queries, exposed as Observable streams for callers that
 * subscribe rather than wait on one result.
 */
package com.cytelix.rmr.domain.mixselection

import com.cytelix.rmr.presentation.mixselection.entities.CategoryViewData

import io.reactivex.Observable

interface IMixSelectionWrapperUseCase {
    fun getMixSelectionItems(): Observable<List<CategoryViewData>>
    fun getFavoriteMixes(): Observable<CategoryViewData>
    fun getRecentlyPlayedMixes(): Observable<CategoryViewData>
}
