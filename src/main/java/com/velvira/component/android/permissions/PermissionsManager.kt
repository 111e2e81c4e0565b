/*
 * Contract for checking runtime permissions from an activity or fragment, requesting them through
 * a fragment, and opening the app's system settings page.
 */
package com.velvira.component.android.permissions

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment

interface PermissionsManager {

    fun isGranted(activity: Activity, vararg permission: String): Boolean

    fun isGranted(fragment: Fragment, permissions: Permissions): Boolean

    fun askPermission(permissions: Permissions, fragment: Fragment)

    fun openAppSettings(activity: Context)

}
