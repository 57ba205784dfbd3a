/*
 * Builds the default widget items, one per metric type, each with zero text and its animation
 * resource.
 */
package com.cytelix.runspace.core.presentation.widget.runningactivity.domain

import com.cytelix.runspace.R

class RunningActivityWidgetUseCase {
    fun getItems(): List<RunningActivityWidgetData> {
        // The order is route, calories, heart, timer; heart starts at "0" while the others start
        // at "0.0".
        return mutableListOf<RunningActivityWidgetData>().apply {
            add(RunningActivityWidgetData(RunningActivityType.ROUTE, "0.0", R.raw.animation_route))
            add(RunningActivityWidgetData(RunningActivityType.CALORIES, "0.0", R.raw.animation_calories))
            add(RunningActivityWidgetData(RunningActivityType.HEART, "0", R.raw.animation_heart))
            add(RunningActivityWidgetData(RunningActivityType.TIMER, "0.0", R.raw.animation_timer))
        }
    }
}
