/*
 * Stores the chosen run selection code and counts openings of run selection.
 */
package com.cytelix.runspace.run.runselection.settings

interface IRunSettings {

    fun getSelectedRun(): Int
    fun setSelectedRun(value: Int)

    fun isFirstRunSelectionOpening() : Boolean
    fun incrementRunSelectionStartCount()
}
