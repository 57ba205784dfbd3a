package com.cytelix.runspace.music.util

/**
 * QUIET lowers the music under a workout cue, LOUD brings it back; volume is the player volume.
 */
enum class VolumeType(val volume: Float) {
    /**
     * Volume runs from 0 to 1 as MediaPlayer.setVolume takes it, so 0.2 is a fifth of full volume.
     */
    QUIET(0.2f),
    LOUD(1f)
}
