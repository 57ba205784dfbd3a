package com.cytelix.runspace.achievement.domain

import androidx.annotation.DrawableRes

/**
 * One badge: the icon shown while it is not reached and once it is, whether it is reached, and
 * whether it was reached just now (so it is animated once).
 */
data class AchievementStreakData(
    @DrawableRes val inactiveIconId: Int,
    @DrawableRes val activeIconId: Int,
    val active: Boolean,
    val needsAnimation: Boolean
)
