/*
 * Builds the runtime permission sets the player needs and checks or requests them. Base
 * permissions are required: FOREGROUND_SERVICE, plus FOREGROUND_SERVICE_MEDIA_PLAYBACK when
 * VersionUtils.hasVersion accepts UPSIDE_DOWN_CAKE, plus READ_MEDIA_AUDIO from TIRAMISU on or
 * READ_EXTERNAL_STORAGE before it. POST_NOTIFICATIONS is optional: it is requested along with the
 * base set, but its denial never fails a check.
 */
package com.hihonor.hnmusicplayer.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionUtils {
    private val TAG = PermissionUtils::class.java.simpleName
    private val mOptionalPermissions = mutableListOf(Manifest.permission.POST_NOTIFICATIONS)
        .toTypedArray()
    /**
     * Built once, when the object is first initialized, from the running SDK level.
     */
    private val mBasePermissions = mutableListOf(Manifest.permission.FOREGROUND_SERVICE).apply {
        if (VersionUtils.hasVersion(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)) {
            add(Manifest.permission.FOREGROUND_SERVICE_MEDIA_PLAYBACK)
        }
        add(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_AUDIO
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        })
    }.toTypedArray()

    /**
     * Returns false only when a denied entry names a base permission. Denied optional permissions
     * and indexes past the permissions array are ignored, and empty grantResults gives true.
     */
    fun checkRequestPermissionsResult(permissions: Array<String>, grantResults: IntArray): Boolean {
        for ((index, i) in grantResults.withIndex()) {
            if (i == PackageManager.PERMISSION_GRANTED) {
                continue
            } else {
                if (index < permissions.size && mBasePermissions.contains(permissions[index])) {
                    return false
                }
            }
        }
        return true
    }

    fun getPermissions(): Array<String> {
        return mBasePermissions + mOptionalPermissions
    }

    /**
     * Checks only the base set, so a missing notification permission still counts as granted.
     */
    fun hasPermissionsGranted(context: Context): Boolean {
        return hasPermissionsGranted(context, mBasePermissions)
    }

    fun hasPermissionsGranted(context: Context, permissions: Array<String>): Boolean {
        for (p in permissions) {
            Log.d(TAG, "hasPermissionsGranted ${p}")
            // Stops at the first denied permission.
            if (ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_DENIED) {
                Log.d(TAG, "PERMISSION_DENIED ${p}")
                return false
            }
        }
        return true
    }

    fun requestPermissions(activity: Activity, requestCode: Int) {
        // Asks for base and optional permissions in a single request under one request code.
        requestPermissions(activity, mBasePermissions + mOptionalPermissions, requestCode)
    }

    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }
}
