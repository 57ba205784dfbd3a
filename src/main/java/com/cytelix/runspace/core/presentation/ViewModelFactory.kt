/*
 * Creates view models for ViewModelProvider and supports only SettingsViewModel. It builds that
 * view model by hand from a Koin-injected ResourceProvider and UserSettings, wrapped in a
 * SettingsRepository and a SettingsUseCase. Any other requested class throws
 * IllegalArgumentException.
 */
package com.cytelix.runspace.core.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cytelix.runspace.core.presentation.util.ResourceProvider
import com.cytelix.runspace.settings.data.SettingsRepository
import com.cytelix.runspace.settings.domain.UserSettings
import com.cytelix.runspace.settings.domain.usecase.SettingsUseCase
import com.cytelix.runspace.settings.presentation.SettingsViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ViewModelFactory : ViewModelProvider.NewInstanceFactory(), KoinComponent {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matches on the exact Class object, so subclasses of SettingsViewModel fall through to
        // the exception.
        val model: ViewModel = when (modelClass) {
            SettingsViewModel::class.java -> createSettingsViewModel()
            else -> throw IllegalArgumentException("unknown view model class")
        }
        // The cast holds because each branch returns an instance of the class it matched.
        return model as T
    }

    private fun createSettingsViewModel(): SettingsViewModel {
        // These local delegates resolve from Koin when first read, which happens while the
        // constructors run. Each call to create builds a new repository and use case chain.
        val resourceProvider: ResourceProvider by inject()
        val userSettings: UserSettings by inject()
        return SettingsViewModel(
            SettingsUseCase(
                SettingsRepository(
                    resourceProvider,
                    userSettings
                )
            )
        )
    }

}
