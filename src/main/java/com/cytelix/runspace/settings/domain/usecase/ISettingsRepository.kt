/*
 * Data source contract in which each method emits one list of settings entries; the settings
 * variant takes an isEuUser flag.
 */
package com.cytelix.runspace.settings.domain.usecase

import com.cytelix.runspace.settings.domain.entities.SettingsActionItemData

import io.reactivex.Single

interface ISettingsRepository {
    fun getMenuItems(): Single<List<SettingsActionItemData>>
    fun getSettingsItems(isEuUser: Boolean): Single<List<SettingsActionItemData>>
}
