/*
 * Lists the kinds of lock chamber, and each kind carries the string resource used as its label.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure

import androidx.annotation.StringRes
import nl.cyrevel.android.anwbwaterkaarten.R

enum class LockChamberType(@StringRes val stringResId: Int) {
    LOCKING(R.string.locksbridges_schutsluis), SCOUR(R.string.locksbridges_spuisluis), FLOOD_GATE(R.string.locksbridges_keersluis), LIFT(
        R.string.locksbridges_lock
    );
}
