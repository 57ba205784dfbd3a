/*
 * Lists the four metrics that a widget slot can show and cycle through.
 */
package com.cytelix.runspace.core.presentation.widget.runningactivity.domain

enum class RunningActivityType {
    CALORIES, HEART, TIMER, ROUTE
}
