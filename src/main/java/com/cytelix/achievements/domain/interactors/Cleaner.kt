/*
 * Single-method contract for clearing state; what gets cleared is left to the implementer.
 */
package com.cytelix.achievements.domain.interactors

interface Cleaner {
    fun clear()
}
