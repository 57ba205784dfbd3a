/*
 * Use-case contract that mirrors the repository's two list methods, with identical signatures and
 * Single results.
 */
package com.cytelix.runspace.settings.domain.usecase

import com.cytelix.runspace.settings.domain.entities.SettingsActionItemData

import io.reactivex.Single

interface ISettingsUseCase {
    fun getMenuItems(): Single<List<SettingsActionItemData>>
    fun getSettingsItems(isEuUser: Boolean): Single<List<SettingsActionItemData>>
}
