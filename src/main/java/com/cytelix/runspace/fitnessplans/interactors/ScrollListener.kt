/*
 * Callback a page invokes to ask its host to scroll onward.
 */
package com.cytelix.runspace.fitnessplans.interactors

interface ScrollListener {
    fun onRequestScroll()
}
