/*
 * Describes one meditation option as its selection type plus resource ids for title, subtitle and
 * background image.
 */
package com.cytelix.runspace.run.runselection

data class MeditationProgram(
        val type: RunSelections,
        val title: Int,
        val subTitle: Int,
        val background: Int
)
