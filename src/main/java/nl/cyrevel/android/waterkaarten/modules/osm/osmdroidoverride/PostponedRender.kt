package nl.cyrevel.android.waterkaarten.modules.osm.osmdroidoverride

import nl.cyrevel.android.waterkaarten.modules.osm.view.OSMMarker

/**
 * A postponed rendering of a marker.
 */
class PostponedRender(val marker: OSMMarker, val render: () -> Unit)
