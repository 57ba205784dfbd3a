/*
 * Common playback controls for a music player, including volume changes by VolumeType.
 */
package com.cytelix.runspace.music.domain

import com.cytelix.runspace.music.util.VolumeType

interface IBaseMusicPlayer {
    fun play()
    fun pause()
    fun stop()
    fun next()
    fun changeVolume(volumeType: VolumeType)
}
