/*
 * Callback for visibility changes, given a nullable VisibilityId and a type string.
 */
package nl.cyrevel.android.waterkaarten.manager

import nl.cyrevel.android.waterkaarten.model.VisibilityId

interface MapVisibilityListener {
    fun onVisibilityChanged(
        id: VisibilityId?,
        type: String
    )
}
