/*
 * Forwards both list requests to the repository and adds only threading. subscribeOn(io)
 * subscribes to the repository Single on an I/O thread, and observeOn(mainThread) delivers its
 * list or error on the Android main thread, whichever order the two operators appear in.
 */
package com.cytelix.runspace.settings.domain.usecase

import com.cytelix.runspace.settings.domain.entities.SettingsActionItemData

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SettingsUseCase(
    private val repository: ISettingsRepository
) : ISettingsUseCase {
    override fun getMenuItems(): Single<List<SettingsActionItemData>> {
        return repository.getMenuItems()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    override fun getSettingsItems(isEuUser: Boolean): Single<List<SettingsActionItemData>> {
        return repository.getSettingsItems(isEuUser)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }
}
