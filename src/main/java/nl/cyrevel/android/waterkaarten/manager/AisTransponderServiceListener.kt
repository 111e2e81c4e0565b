/*
 * Callbacks for a transponder's status change and for the case where none is enabled.
 */
package nl.cyrevel.android.waterkaarten.manager

import nl.cyrevel.android.waterkaarten.model.AisTransponder

interface AisTransponderServiceListener {
    fun transponderStateChanged(transponder: AisTransponder)
    fun allTranspondersDisabled()
}
