/*
 * Contract for pages that load their images and later release them.
 */
package com.cytelix.runspace.fitnessplans.interactors

interface ImageLoader {
    fun loadImages()
    fun clearImages()
}
