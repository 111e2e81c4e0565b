/*
 * Gives list content a name, a date and a length to sort by, each of them optional.
 */
package nl.cyrevel.android.waterkaarten.model

import java.util.Date

interface SortableContent {

    val sortableName: String?
    val sortableDate: Date?
    val sortableLength: Double?
}
