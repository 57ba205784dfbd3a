package com.cytelix.rateme

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import java.io.IOException
import java.io.InputStream
import kotlin.text.Charsets
import timber.log.Timber

object RateConfigReader {

    private const val CONFIG_FILE_NAME = "rate_config.json"

    /**
     * An unknown key falls back to the first configured case, and null is returned only when there
     * are no cases.
     */
    fun getRateDataForKey(context: Context, rateCaseKey: String): RateData? {
        return with(getRateConfig(context) ?: return null) {
            cases.get(rateCaseKey) ?: cases.values.firstOrNull()
        }
    }

    /**
     * Returns null when the asset cannot be read.
     */
    fun getRateConfig(context: Context): RateConfig? =
        Gson().fromJson(readConfigJsonFromAssets(context), RateConfig::class.java)


    /**
     * Returns drawable by resource name from provided [drawableName].
     * @param context from which function should be called
     * @param drawableName name of drawable resource in the app
     */
    fun getDrawableByName(context: Context, drawableName: String): Drawable? {
        // An unknown name gives id 0, for which null is returned.
        val drawableId = getDrawableId(context, drawableName)
        if (drawableId == 0) return null
        return ContextCompat.getDrawable(context, drawableId)
    }

    /**
     * Returns identifier of the resource by its [drawableName].
     * @param context from which function should be called
     * @param drawableName name of drawable resource in the app
     */
    private fun getDrawableId(context: Context, drawableName: String): Int =
        context.resources.getIdentifier(drawableName, "drawable", context.packageName)

    /**
     * Reads the stringified config json file from assets folder.
     * @param context from which function should be called
     */
    private fun readConfigJsonFromAssets(context: Context): String? {
        try {
            val inputStream: InputStream = context.assets.open(CONFIG_FILE_NAME)
            // Uses available() as the full length and a single read, which fits an asset that is
            // read in one pass.
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            // If read throws, close is skipped and the stream stays open.
            inputStream.close()
            return String(buffer, Charsets.UTF_8)
        } catch (e: IOException) {
            Timber.e("Error while trying to read rate config from assets: ", e)
            return null
        }
    }

}
