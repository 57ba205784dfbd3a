/*
 * One selectable card: its selection type, title string resource, drawable icon and background,
 * and whether it is locked.
 */
package com.cytelix.runspace.run.runselection

import androidx.annotation.DrawableRes

data class RunningProgram(
    val type: RunSelections,
    val title: Int,
    @DrawableRes val icon: Int,
    @DrawableRes val background: Int,
    val isLocked: Boolean = false
)
