/*
 * Pairs a searchable item to open with the source that opened it.
 */
package nl.cyrevel.android.waterkaarten.model

import nl.cyrevel.android.waterkaarten.modules.poi.models.Searchable

data class PoiOpenRequest(val searchable: Searchable, val source: PoiOpenSource)
