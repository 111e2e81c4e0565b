/*
 * Implements PermissionsManager with the AndroidX compat helpers and keeps no state. askPermission
 * requests the permissions through the fragment, unless the system reports that a rationale should
 * be shown for any of them. In that case it shows a dialog offering the app's settings screen
 * instead. The onRequestPermissionsResult overloads serve a caller's result callback: they match
 * the request code and look up each expected permission's grant result.
 */
package com.velvira.component.android.permissions

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

class PermissionsManagerImpl : PermissionsManager {

    override fun isGranted(fragment: Fragment, permissions: Permissions): Boolean {
        val activity = fragment.activity!!
        // An empty permission list counts as granted, since all on no elements is true.
        return isGranted(activity, *permissions.permissions.toTypedArray())
    }

    override fun isGranted(activity: Activity, vararg permission: String): Boolean {
        return permission.all {
            ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    override fun askPermission(permissions: Permissions, fragment: Fragment) {
        var shouldShow = false
        for (permission in permissions.permissions) {
            // Stops at the first permission needing a rationale, leaving shouldShow true.
            shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(fragment.activity!!, permission)
            if (shouldShow) break
        }
        if (shouldShow) {
            showDeniedPopupAndOpenSettings(fragment)
        } else {
            // The result comes back through the fragment's onRequestPermissionsResult.
            fragment.requestPermissions(permissions.permissions.toTypedArray(), permissions.requestCode)
        }
    }

    override fun openAppSettings(activity: Context) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri = Uri.fromParts("package", activity.packageName, null)
        intent.data = uri
        activity.startActivity(intent)
    }

    fun onRequestPermissionsResult(checkRequestCode: Int, checkPermissions: List<String>, resultRequestCode: Int, resultPermissions: Array<out String>, grantedPermissions: IntArray) : Boolean {
        // Requesting A and B and getting A granted and B denied gives false; an empty
        // checkPermissions gives true.
        return checkPermissions.all { onRequestPermissionsResult(checkRequestCode, it, resultRequestCode, resultPermissions, grantedPermissions) }
    }

    fun onRequestPermissionsResult(checkRequestCode: Int, checkPermission: String, resultRequestCode: Int, resultPermissions: Array<out String>, grantedPermissions: IntArray): Boolean {
        if (checkRequestCode == resultRequestCode) {
            for (i in 0 until resultPermissions.size) {
                // The size check skips a permission whose index has no grant result; a mismatched
                // request code returns false without looking.
                if (resultPermissions[i] == checkPermission && grantedPermissions.size > i && grantedPermissions[i] == PackageManager.PERMISSION_GRANTED){
                    return true
                }
            }
        }
        return false
    }

    private fun showDeniedPopupAndOpenSettings(fragment: Fragment) {
        AlertDialog.Builder(fragment.activity)
                .setMessage(R.string.permissions_denied_message)
                .setPositiveButton(R.string.permissions_denied_open) { dialog, which -> openAppSettings(fragment.activity!!) }
                .setNegativeButton(R.string.permissions_denied_cancel, null)
                .show()
    }

}
