/*
 * Lists the kinds of bridge opening, each tied to the string resource used as its display label.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure

import androidx.annotation.StringRes

import nl.cyrevel.android.anwbwaterkaarten.R

/**
 * The StringRes annotation lets lint check that each constant's argument is a string resource ID.
 */
enum class BridgeOpeningType(@StringRes val stringResId: Int) {
    FIXED(R.string.locksbridges_vasteoverspanning),
    FOLD_DOWN(R.string.locksbridges_klapbrug),
    BASCULE(R.string.locksbridges_basculebrug),
    DOUBLE_BASCULE(R.string.locksbridges_dubbelebasculebrug),
    ROLL_BASCULE(R.string.locksbridges_draaibrug),
    DRAW(R.string.locksbridges_ophaalbrug),
    DOUBLE_DRAW(R.string.locksbridges_dubbeleophaalbrug),
    PONTOON(R.string.locksbridges_pontonbrug),
    PONTOON_SWING(R.string.locksbridges_pontondraaibrug),
    DOUBLE_SWING(R.string.locksbridges_dubbeledraaibrug),
    LIFT(R.string.locksbridges_hefbrug),
    ROLL(R.string.locksbridges_rolbrug),
    SWING(R.string.locksbridges_draaibrug)
}
