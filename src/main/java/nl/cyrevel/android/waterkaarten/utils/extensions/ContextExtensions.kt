/*
 * Looks up a resource ID by name and type within the app's own package, logging an error and
 * throwing Resources.NotFoundException for a null name.
 */
package nl.cyrevel.android.waterkaarten.utils.extensions

import android.content.Context
import android.content.res.Resources

import nl.cyrevel.android.waterkaarten.utils.Logger

fun Context.resIdByName(resIdName: String?, resType: String): Int {

    if (resIdName==null) {
        Logger.log(Logger.Tag.ERROR, "Unable to find resource: $resIdName, $resType, $packageName")
        throw Resources.NotFoundException()
    }

    val resId = this.resources.getIdentifier(resIdName, resType, packageName)

    // getIdentifier returns 0 when no match exists.
    if (resId == 0) {
        Logger.log(Logger.Tag.ERROR, "Unable to find resource: $resIdName, $resType, $packageName")
        throw Resources.NotFoundException()
    }
    return resId
}
