/*
 * Keeps the downloaded config under one fixed name in the app's internal storage and reads config
 * text through one of two readers. saveFile streams a response body to that file and returns its
 * path. It returns an empty string when the body is null or the write fails, and the fetcher
 * treats that empty string as the signal to fall back. existFile, saveFile and the default
 * StorageFileReader all build on FILE_NAME, so they refer to the same file.
 */
package com.cytelix.subscription.promotions

import android.content.Context
import okhttp3.ResponseBody
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream

/**
 * A download and read file manager
 */
object SubsConfigFileManager {

    private const val FILE_NAME = "subscription_config_android_v1_2"

    fun existFile(context: Context) : Boolean = File("${context.filesDir.absolutePath}/$FILE_NAME").exists()

    fun readFile(
        context: Context,
        fileReader: FileReader
    ): String = fileReader.read(context)

    fun saveFile(context: Context, body: ResponseBody?): String {
        val path = "${context.filesDir.absolutePath}/$FILE_NAME"
        return try {
            if (body != null) {
                body.byteStream().use { input ->
                    FileOutputStream(path).use { output ->
                        input.copyTo(output)
                    }
                }
                path
            } else {
                ""
            }
        } catch (e: Exception) {
            Timber.e("$e")
            // Deleting the partial file stops existFile from reporting a truncated download as
            // usable on the next call.
            File(path).delete()
            ""
        }
    }

    sealed class FileReader(val fileName: String) {
        abstract fun read(context: Context): String

        class StorageFileReader(fileName: String = FILE_NAME) : FileReader(fileName) {
            override fun read(context: Context): String {
                // openFileInput resolves the name inside filesDir, which matches the absolute path
                // built by saveFile and existFile.
                return context.openFileInput(fileName).bufferedReader().use { it.readText() }
            }
        }

        class AssetFileReader(fileName: String) : FileReader(fileName) {
            override fun read(context: Context): String {
                return context.assets.open(fileName).bufferedReader().use { it.readText() }
            }
        }
    }

}
