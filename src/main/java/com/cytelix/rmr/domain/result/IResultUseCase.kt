/*
 * Declares single-emission queries returning ResultData lists, one by category, one for favorites.
 */
package com.cytelix.rmr.domain.result

import com.cytelix.rmr.domain.entities.ResultData

import io.reactivex.Single

interface IResultUseCase {
    fun getMixResult(category: String): Single<List<ResultData>>
    fun getFavoritesResult(): Single<List<ResultData>>
}
