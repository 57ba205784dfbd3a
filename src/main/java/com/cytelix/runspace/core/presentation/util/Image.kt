/*
 * Renders a view hierarchy into a bitmap, saves bitmaps to a shareable cache file, and loads
 * images into ImageViews through Glide. createBitmap and getImageUri can be chained. The first
 * draws an unattached layout at its own measured size. The second writes the result as a PNG and
 * returns a FileProvider content Uri with read access granted. The load extensions differ only in
 * taking a URL or path string versus a resource id.
 */
package com.cytelix.runspace.core.presentation.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.io.File
import java.io.FileOutputStream

object Image {
    fun createBitmap(viewGroup: ViewGroup): Bitmap {
        // UNSPECIFIED lets the hierarchy take its natural size rather than the screen's, so the
        // bitmap matches the content. A measured width or height of zero makes Bitmap.createBitmap
        // throw IllegalArgumentException.
        viewGroup.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        viewGroup.layout(
            0, 0,
            viewGroup.measuredWidth,
            viewGroup.measuredHeight
        )
        val bitmap = Bitmap.createBitmap(
            viewGroup.measuredWidth,
            viewGroup.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        viewGroup.draw(canvas)
        return bitmap
    }

    fun getImageUri(context: Context, bitmap: Bitmap): Uri {
        // The file name is fixed, so each call overwrites the previous image and Uris handed out
        // earlier now serve the newest one.
        val tempFile = File(context.cacheDir, "image.png")
        FileOutputStream(tempFile).use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }

        val image = tempFile
        val authority = "${context.applicationContext.packageName}.provider"
        // Throws IllegalArgumentException if no FileProvider with this authority is configured to
        // cover the cache directory.
        val imageUri = FileProvider.getUriForFile(context, authority, image)
        context.grantUriPermission("android", imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return imageUri
    }

    fun ImageView.load(
        string: String,
        placeHolder: Int = 0,
        cacheStrategy: DiskCacheStrategy = DiskCacheStrategy.AUTOMATIC){
        Glide.with(context)
            .load(string)
            .placeholder(placeHolder)
            .diskCacheStrategy(cacheStrategy)
            .into(this)
    }

    fun ImageView.load(
        resourceId: Int?,
        placeHolder: Int = 0,
        cacheStrategy: DiskCacheStrategy = DiskCacheStrategy.AUTOMATIC){
        Glide.with(context)
            .load(resourceId)
            .placeholder(placeHolder)
            .diskCacheStrategy(cacheStrategy)
            .into(this)
    }
}
