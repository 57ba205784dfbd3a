/*
 * Hooks a page receives when it is built, entered and left.
 */
package com.cytelix.runspace.fitnessplans.interactors

interface PageLifecycle {
    fun onCreate()
    fun onEnter()
    fun onLeave()
}
