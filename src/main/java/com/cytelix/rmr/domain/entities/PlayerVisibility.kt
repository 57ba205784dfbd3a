/*
 * Three player display states; only HIDDEN counts as not visible.
 */
package com.cytelix.rmr.domain.entities

enum class PlayerVisibility {
    HIDDEN,
    MINIMIZED,
    EXPANDED;

    fun isVisible() = (this == MINIMIZED || this == EXPANDED)
}
