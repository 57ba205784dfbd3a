/*
 * Checks at run time whether a kind of permission is granted; each PermissionType carries the
 * Android permission string that the check passes on.
 */
package com.cytelix.runspace.core.presentation.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

enum class PermissionType(val permission: String) {
    LOCATION(Manifest.permission.ACCESS_FINE_LOCATION)
}

fun Context.hasPermission(type: PermissionType): Boolean =
    ContextCompat.checkSelfPermission(this, type.permission) == PackageManager.PERMISSION_GRANTED
