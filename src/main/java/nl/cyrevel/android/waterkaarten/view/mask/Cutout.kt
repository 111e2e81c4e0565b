package nl.cyrevel.android.waterkaarten.view.mask

import android.graphics.RectF

/**
 * A rounded hole in a [MaskableFrameLayout]: its bounds in the layout's pixels and the corner
 * radius.
 */
class Cutout(val rect: RectF, val cornerRadius: Float)
