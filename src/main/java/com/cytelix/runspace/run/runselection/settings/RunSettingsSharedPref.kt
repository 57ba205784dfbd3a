/*
 * Persists run settings through a Koin-injected SharedPrefHelper. It keeps the selected run as its
 * RunSelections integer code and the open count as an integer, under two fixed keys.
 */
package com.cytelix.runspace.run.runselection.settings

import com.cytelix.runspace.core.presentation.util.SharedPrefHelper
import com.cytelix.runspace.run.runselection.RunSelections
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RunSettingsSharedPref : IRunSettings, KoinComponent {

    private val sharedPrefHelper: SharedPrefHelper by inject()

    private val KEY_SELECTED_RUN_TYPE = "key_selected_run_type"
    private val KEY_RUN_SELECTION_START_COUNT = "key_run_selection_start_count"

    override fun getSelectedRun(): Int {
            // When nothing is stored, this reads as QUICKSTART's code, 1.
            return sharedPrefHelper.getInt(KEY_SELECTED_RUN_TYPE, RunSelections.QUICKSTART.value)
        }
    override fun setSelectedRun(value: Int) {
            sharedPrefHelper.setInt(KEY_SELECTED_RUN_TYPE, value)
        }

    override fun isFirstRunSelectionOpening(): Boolean {
        // The count stays 0 only until incrementRunSelectionStartCount first runs, so after one
        // increment this returns false.
        return sharedPrefHelper.getInt(KEY_RUN_SELECTION_START_COUNT, 0) == 0
    }

    override fun incrementRunSelectionStartCount() {
        val count = sharedPrefHelper.getInt(KEY_RUN_SELECTION_START_COUNT, 0) + 1
        sharedPrefHelper.setInt(KEY_RUN_SELECTION_START_COUNT, count)
    }
}
