/*
 * Hands a MediaPlayer the named sound from the mounted OBB image by opening the file and passing
 * its descriptor to the player.
 */
package com.cytelix.runspace.runtracking.soundplayer

import android.media.MediaPlayer
import java.io.FileInputStream
import java.io.IOException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object SoundMediaPlayerHelper : KoinComponent {

    private val obbFileReader: WorkoutSoundOBBFileReader by inject()

    @Throws(IOException::class)
    fun setupMediaPlayer(mediaPlayer: MediaPlayer, fileName: String) {
        val obbFile = obbFileReader.getFile(fileName)
        // Throws a NullPointerException when the OBB is not mounted, because getFile then returns
        // null.
        val fis = FileInputStream(obbFile!!)
        mediaPlayer.setDataSource(fis.fd)
        fis.close()
    }

}
