/*
 * Two distance units, miles and kilometers, with no conversion here.
 */
package com.cytelix.achievements.presentation

enum class DistanceUnit {
    MILES,
    KILOMETERS
}
