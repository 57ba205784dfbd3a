/*
 * Every method forwards to the Context given at construction, which the provider holds for as long
 * as it lives.
 */
package com.cytelix.runspace.core.presentation.util

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * Gives view models the app's resources without holding an Activity.
 */
class ResourceProvider(private val context: Context) {

    fun getString(@StringRes resId: Int): String = context.getString(resId)

    /**
     * formatArgs are spread with * so they reach the format call as separate arguments rather than
     * as one array.
     */
    fun getString(@StringRes resId: Int, vararg formatArgs: Any): String = context.getString(resId, *formatArgs)

    fun getText(@StringRes resId: Int): CharSequence = context.getText(resId)

    fun getColor(@ColorRes resId: Int): Int = ContextCompat.getColor(context, resId)

    /**
     * 0 when the app has no drawable of that name.
     */
    fun getDrawableByResourceName(name: String): Int =
        context.resources.getIdentifier(name, "drawable", context.packageName)

    fun getPackageName(): String = context.packageName

    /**
     * An absent versionName becomes an empty string.
     */
    fun getVersionName(): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
