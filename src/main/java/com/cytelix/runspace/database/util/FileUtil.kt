/*
 * Reads a named file from the app's bundled assets and returns it as a single string.
 */
package com.cytelix.runspace.database.util

import android.content.Context
import android.content.res.AssetManager

class FileUtil(val context: Context) {

    fun getJsonFromAssets(fileName: String): String = readFile(context.assets, fileName)

    private fun readFile(assets: AssetManager, fileName: String): String =
        assets.open(fileName).bufferedReader().use { it.readText() }
}
