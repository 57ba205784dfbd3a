/*
 * Routes the sync state from a view model shared with the host activity. A started sync calls
 * onSyncStarted, and a finished one checks login.
 */
package com.cytelix.achievements.presentation.base

import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels

import com.cytelix.achievements.presentation.AchievementsSyncViewModel
import com.cytelix.achievements.presentation.AchievementsSyncViewModel.AchievementsSyncState

abstract class BaseSyncAchievementsFragment : BaseAchievementsRemoverFragment() {

    // region Properties
    private val achievementsSyncViewModel: AchievementsSyncViewModel by activityViewModels()
    // endregion

    abstract fun onSyncStarted()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Subscribe on sync action LiveData
        achievementsSyncViewModel.achievementsSyncStateLiveData.observe(viewLifecycleOwner) { syncState ->
            when (syncState) {
                AchievementsSyncState.STARTED -> onSyncStarted()
                // The observer is tied to viewLifecycleOwner, and LiveData resends the latest
                // state when observed again. As a result, a recreated view receives DONE again and
                // repeats this login check.
                AchievementsSyncState.DONE -> {
                    if (loginViewModel.checkLogged()) onUserReady()
                    else onUserNotReady()
                }
            }
        }
    }
}
