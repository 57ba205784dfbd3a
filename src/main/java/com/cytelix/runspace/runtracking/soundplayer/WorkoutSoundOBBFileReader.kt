/*
 * Mounts the OBB expansion file found in the app's OBB directory and builds paths to sound files
 * inside the mounted image. mount and unMount do nothing when the file is missing, and they call
 * back only once the storage manager reports the new state. getFile returns null until a mount has
 * succeeded, so a mount must finish before any sound is looked up.
 */
package com.cytelix.runspace.runtracking.soundplayer

import android.content.Context
import android.os.storage.OnObbStateChangeListener
import android.os.storage.StorageManager
import java.io.File

class WorkoutSoundOBBFileReader(context: Context) {
    private val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager

    private val obbDir: File = context.obbDir
    private val obbFile: File = File(obbDir, FILENAME)
    private var isMount: Boolean = false

    fun mount(onMountListener: () -> Unit) {
        if (obbFile.exists()) {
            storageManager.mountObb(obbFile.absolutePath, null, object : OnObbStateChangeListener() {

                override fun onObbStateChange(path: String?, state: Int) {
                    super.onObbStateChange(path, state)
                    // Other states, such as a mount error, leave isMount false and never call the
                    // listener.
                    if (state == MOUNTED) {
                        isMount = true
                        onMountListener()
                    }
                }
            })
        }
    }

    fun unMount(unMountListener: () -> Unit) {
        if (obbFile.exists()) {
            // The true argument forces the unmount.
            storageManager.unmountObb(obbFile.absolutePath, true, object : OnObbStateChangeListener() {

                override fun onObbStateChange(path: String?, state: Int) {
                    super.onObbStateChange(path, state)
                    if (state == UNMOUNTED) {
                        isMount = false
                        unMountListener()
                    }
                }
            })
        }
    }

    fun getFile(filename: String): File? {
        return if (isMount) {
            val mountFile = storageManager.getMountedObbPath(obbFile.path)
            File("$mountFile/$filename")
        } else null
    }

    companion object {
        const val FILENAME = "main.102005.com.cytelix.runspace.obb"
        private const val OBB_FILE_VERSION_CODE = 102005
    }

}
