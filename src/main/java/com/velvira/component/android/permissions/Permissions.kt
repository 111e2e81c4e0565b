/*
 * Groups permissions with their request code; Serializable to pass in Bundles.
 */
package com.velvira.component.android.permissions

import java.io.Serializable

data class Permissions(val permissions: List<String>, val requestCode: Int) : Serializable
