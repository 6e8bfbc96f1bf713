/*
 * hasPermission compares the runtime check with PERMISSION_GRANTED. hasAllPermissions requires
 * every entry to pass and stops at the first denial.
 */
package com.gardabex.selfservice.util.extensions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

val locationPermissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

fun Context.hasPermission(permission: String) = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
/**
 * An empty array returns true.
 */
fun Context.hasAllPermissions(permissions: Array<String>) = permissions.all { hasPermission(it) }
