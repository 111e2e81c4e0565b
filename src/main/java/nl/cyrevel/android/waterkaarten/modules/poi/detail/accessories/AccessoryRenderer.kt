/*
 * Declares the contract for filling a point-of-interest detail view with the row of views for one
 * accessory model.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.accessories

import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.AccessoryModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Reviews

internal interface AccessoryRenderer {
    fun renderAccessory(accessoryModel: AccessoryModel?, reviews : Reviews? = null, screenWidth : Int = -1)
}
