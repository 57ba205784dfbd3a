/*
 * Declares a single hook implementers use to start playing an animation.
 */
package com.cytelix.runspace.fitnessplans.interactors

interface Animatable {
    fun playAnimation()
}
