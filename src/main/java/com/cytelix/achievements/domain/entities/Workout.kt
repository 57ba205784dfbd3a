/*
 * Base workout record with a nullable app source, an id and two millisecond timestamps, left open
 * so subclasses can override each property.
 */
package com.cytelix.achievements.domain.entities

import com.cytelix.achievements.api.AppSource

open class Workout(
    open val source: AppSource?,
    open val id: Int,
    open val completedDateMillis: Long,
    open val savedDateMillis: Long
)
