package nl.cyrevel.android.waterkaarten.modules.poi.detail.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import nl.cyrevel.android.waterkaarten.utils.Units

sealed class DetailsModel {
    data class Plain(@StringRes val keyRes: Int, val value: Text, @DrawableRes val logo: Int? = null) : DetailsModel()
    data class Bool(@StringRes val keyRes: Int, val value: Boolean, @DrawableRes val logo: Int? = null) : DetailsModel()
    data class Measurement(@StringRes val keyRes: Int, val value: Double, val units: Units): DetailsModel()

    /**
     * The when must stay exhaustive, so every new subtype needs a branch in both getters.
     */
    val keyResourceId: Int get() = when(this) {
        is Plain -> keyRes
        is Bool -> keyRes
        is Measurement -> keyRes
    }

    /**
     * Measurement has no logo field, so it always yields null.
     */
    val logoResourceId: Int? get() = when(this) {
        is Plain -> logo
        is Bool -> logo
        is Measurement -> null
    }
}
