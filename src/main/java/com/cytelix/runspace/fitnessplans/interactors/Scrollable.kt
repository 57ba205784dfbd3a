/*
 * Lets a page report whether scrolling is allowed; onScrolled defaults to doing nothing.
 */
package com.cytelix.runspace.fitnessplans.interactors

interface Scrollable {
    fun isScrollAvailable(): Boolean
    fun onScrolled() = Unit // EMPTY_IMPL
}
