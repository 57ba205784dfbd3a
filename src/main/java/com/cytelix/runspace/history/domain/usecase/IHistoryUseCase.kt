/*
 * Declares the contract for reading grouped workout history as an observable stream and for
 * removing one history entry.
 */
package com.cytelix.runspace.history.domain.usecase

import com.cytelix.runspace.history.domain.entities.DayRunningProgramHistory
import com.cytelix.runspace.history.domain.entities.MonthRunningProgramHistory
import io.reactivex.Observable

interface IHistoryUseCase {
    fun getHistory(): Observable<List<MonthRunningProgramHistory>>
    fun deleteItem(item: DayRunningProgramHistory)
}
