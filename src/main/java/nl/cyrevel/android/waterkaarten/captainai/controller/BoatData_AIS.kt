package nl.cyrevel.android.waterkaarten.captainai.controller

import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData

/**
 * @return true if all required boat attributes are set.
 */
internal fun BoatData.didSetAllAisBoatValues(): Boolean {
    // A blank name or any dimension exactly 0f counts as unset; negative values pass.
    return boatName.isNotBlank()
            && boatHeight != 0f
            && boatDepth != 0f
            && boatWidth != 0f
            && boatLength != 0f
}
