/*
 * Pairs a metric type with its display text and its animation resource.
 */
package com.cytelix.runspace.core.presentation.widget.runningactivity.domain

data class RunningActivityWidgetData(
    var type: RunningActivityType,
    var text: String,
    var animationResourceId: Int
)
