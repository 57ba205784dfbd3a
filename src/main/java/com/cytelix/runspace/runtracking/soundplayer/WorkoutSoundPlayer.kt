/*
 * Contract for a player that runs a list of workout sounds and can resume at an elapsed offset.
 */
package com.cytelix.runspace.runtracking.soundplayer

interface WorkoutSoundPlayer {

    fun init(
        sounds: List<String>,
        elapsedTimeMillis: Int = 0,
        completedListener: (() -> Unit)? = null
    )

    fun start()

    fun stop()

    fun pause()

    fun skipSoundForward()

    fun skipSoundBackward()
}
