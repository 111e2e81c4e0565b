package nl.cyrevel.android.waterkaarten.utils.views

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.textfield.TextInputLayout

/**
 * A TextInputLayout whose edit text keeps its own background: the error and state tints the
 * layout applies to it are taken off again.
 */
class NoChangingBackgroundTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.textInputStyle
) : TextInputLayout(context, attrs, defStyleAttr) {

    override fun setError(errorText: CharSequence?) {
        super.setError(errorText)
        clearEditTextBackgroundFilter()
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        clearEditTextBackgroundFilter()
    }

    private fun clearEditTextBackgroundFilter() {
        editText?.background?.clearColorFilter()
    }
}
