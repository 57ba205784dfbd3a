package com.cytelix.runspace.run.runselection.settings

interface IRunSettings {

    /**
     * Holds a RunSelections value.
     */
    var selectedRun: Int

    /**
     * True until the start count is first incremented.
     */
    fun isFirstRunSelectionOpening() : Boolean
    fun incrementRunSelectionStartCount()
}
