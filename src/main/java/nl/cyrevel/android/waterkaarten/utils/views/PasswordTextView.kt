/*
 * An edit text preset with the asterisk transformation, so layouts can declare a masked password
 * field directly.
 */
package nl.cyrevel.android.waterkaarten.utils.views

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

import nl.cyrevel.android.waterkaarten.utils.login.AsteriskPasswordTransformationMethod

/**
 * Password field that shows its characters as asterisks.
 */
class PasswordTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    init {
        // Runs after the superclass constructor, so it replaces any transformation that the XML
        // attributes set.
        transformationMethod = AsteriskPasswordTransformationMethod()
    }
}
