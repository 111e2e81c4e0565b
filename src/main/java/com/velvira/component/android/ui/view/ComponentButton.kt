/*
 * Combines a rounded text button with a centered, indeterminate spinner inside a FrameLayout, set
 * up from XML attributes, and can switch into a progress state. The constructor builds the button
 * first, then the spinner above it, then applies attributes that treat the button's background as
 * a GradientDrawable. A click goes to the inner button, which can enter PROGRESS before the
 * client's listener runs. PROGRESS hides the text and disables the button until setState(IDLE) is
 * called. The current state is carried across configuration changes by SavedState.
 */
package com.velvira.component.android.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.annotation.ColorInt
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.velvira.component.android.ui.R
import com.velvira.component.android.ui.view.utils.ViewUtils

class ComponentButton : FrameLayout {

    companion object {
        enum class State {
            IDLE, PROGRESS
        }
    }

    private val button: AppCompatButton
    private val spinner: ProgressBar
    private var automaticallyEnableProgressState = false
    /**
     * Mirrors whatever setState last applied, and is the only value written into SavedState.
     */
    private var currentState = State.IDLE
    private var clickListener: OnClickListener? = null
    /**
     * Captured from the attributes in initAttributes, and reapplied by setState(IDLE). The public
     * setTextColor overloads don't change it, so a color set later in code is replaced when the
     * button returns to IDLE.
     */
    private var textColor: ColorStateList? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // The button gets its own themed context and defStyleAttr 0. The spinner uses the plain
        // context.
        button = AppCompatButton(ContextThemeWrapper(context, R.style.Component_Font_Generic), null, 0)
        spinner = ProgressBar(context)
        // Order matters here. initSpinner reads button.elevation and adds the spinner after the
        // button, and initAttributes casts the background that initButton installs.
        initButton()
        initSpinner()
        initAttributes(attrs)
        //to get progress state on orientation change
        setSaveEnabled(true)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = l
        // The listener sits on the inner button because that button fills the container. The
        // client still receives this ComponentButton as the clicked view. The state switches
        // first, so the button is already disabled when onClick runs.
        button.setOnClickListener {
            if (automaticallyEnableProgressState) {
                setState(State.PROGRESS)
            }
            clickListener?.onClick(this@ComponentButton)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The inner button is created MATCH_PARENT. If the container wraps its content, a matching
        // child leaves nothing to wrap, so the child is switched to wrap as well. This is checked
        // here because the container's own layoutParams are in place by attach time.
        if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            button.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            button.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        // Only currentState is added on top of the superclass state.
        val superState = super.onSaveInstanceState()!!
        val savedState = SavedState(superState)
        savedState.state = currentState

        return savedState
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Assumes the state came from onSaveInstanceState above. setState then reapplies the
        // spinner visibility, text color and enabled flag to match it.
        val savedState = state as SavedState
        super.onRestoreInstanceState(savedState.superState)
        setState(savedState.state)
    }

    /**
     * Padding goes to the inner button, so its background spans the whole container while the text
     * is inset. initButton clears the container's own padding through super.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        button.setPadding(left, top, right, bottom)
    }

    fun setState(state: State) {
        currentState = state
        when (state) {
            State.PROGRESS -> {
                spinner.isVisible = true
                // Transparent text keeps the button's measured size unchanged while the spinner
                // shows in its place.
                button.setTextColor(Color.TRANSPARENT)
                button.isEnabled = false
            }
            State.IDLE -> {
                spinner.isVisible = false
                button.setTextColor(textColor)
                button.isEnabled = true
            }
        }
    }

    fun setAutomaticallyEnableProgressState(autoEnable: Boolean) {
        this.automaticallyEnableProgressState = autoEnable
    }

    fun setText(resId: Int) {
        button.setText(resId)
    }

    fun setText(text: String) {
        button.text = text
    }

    fun setTextColor(normal: Int, pressed: Int, disabled: Int) {
        // Combines the three colors through ViewUtils.createColorStateList. This does not update
        // textColor.
        setTextColor(ViewUtils.createColorStateList(normal, pressed, disabled, resources))
    }

    fun setTextColor(colorStateList: ColorStateList) {
        button.setTextColor(colorStateList)
    }

    /**
     * Recolors the inner button's drawable in place. It relies on R.drawable.round_button being a
     * GradientDrawable, as initAttributes also does.
     */
    fun setBackground(@ColorInt color: Int) {
        (button.background as GradientDrawable).setColor(color)
    }

    /**
     * stroke is the border width in pixels, as GradientDrawable.setStroke expects.
     */
    fun setBackgroundBorder(stroke: Int, color: Int) {
        (button.background as GradientDrawable).setStroke(stroke, color)
    }

    fun setCompoundDrawablesRelativeWithIntrinsicBounds(
        start: Drawable?,
        top: Drawable?,
        end: Drawable?,
        bottom: Drawable?
    ) {
        button.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
    }

    fun setCompoundDrawablesWithIntrinsicBounds(
        left: Drawable?,
        top: Drawable?,
        right: Drawable?,
        bottom: Drawable?
    ) {
        button.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
    }

    fun setCompoundDrawablePadding(padding: Int) {
        button.setCompoundDrawablePadding(padding)
    }

    private fun initButton() {
        val resources = context.resources
        button.setBackgroundResource(R.drawable.round_button)
        button.gravity = Gravity.CENTER
        button.isAllCaps = false
        //font size
        button.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.component_ui_button_text_size)
        )
        //padding
        button.setPadding(
            getPaddingLeft(),
            getPaddingTop(),
            getPaddingRight(),
            getPaddingBottom()
        )
        // The container's XML padding was copied to the button above, so it is cleared here to
        // avoid insetting the button twice.
        super.setPadding(0, 0, 0, 0)
        //remove state animation
        button.stateListAnimator = null
        //add button
        val buttonLp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        buttonLp.gravity = Gravity.CENTER
        addView(button, buttonLp)
    }

    private fun initSpinner() {
        val spinnerLp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        spinnerLp.gravity = Gravity.CENTER
        spinner.isIndeterminate = true
        spinner.isVisible = false
        //set spinner elevation one higher than the button
        ViewUtils.setElevation(spinner, button.elevation + 1)
        // Added after the button, so it is also drawn over it.
        addView(spinner, spinnerLp)
    }

    private fun initAttributes(attrs: AttributeSet?) {
        // typedArray is recycled at the end of this method, so the helpers below receive it as a
        // parameter and must finish before that.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ComponentButton)
        automaticallyEnableProgressState =
            typedArray.getBoolean(
                R.styleable.ComponentButton_automaticallyEnableProgressState,
                automaticallyEnableProgressState
            )
        //text
        setTextColor(typedArray)
        typedArray.getText(R.styleable.ComponentButton_android_text)?.let {
            button.text = it.toString()
        }
        // android:textSize overrides the default size set in initButton. Both values are in
        // pixels.
        button.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            typedArray.getDimension(
                R.styleable.ComponentButton_android_textSize,
                resources.getDimension(R.dimen.component_ui_button_text_size)
            )
        )
        //drawables
        setDrawables(typedArray)

        //background
        val drawable = button.background as GradientDrawable
        // android:background is read as a color for the inner drawable, with a resource color as
        // the fallback.
        val backgroundColor = getColor(
            typedArray,
            R.styleable.ComponentButton_android_background,
            R.color.component_ui_button_background_color
        )
        drawable.setColor(backgroundColor)
        drawable.cornerRadius = typedArray.getDimension(
            R.styleable.ComponentButton_cornerRadius,
            resources.getDimension(R.dimen.component_ui_button_background_corner_radius)
        )
        // The stroke color defaults to the fill color, so the border is invisible unless
        // backgroundStroke is set.
        drawable.setStroke(
            resources.getDimensionPixelSize(R.dimen.component_ui_button_background_stroke_width),
            typedArray.getColor(R.styleable.ComponentButton_backgroundStroke, backgroundColor)
        )
        // The FrameLayout's own constructor also applied android:background to the container. It
        // is reset to transparent here so that only the rounded inner drawable shows.
        setBackgroundResource(R.color.transparent)
        typedArray.recycle()
    }

    private fun setDrawables(typedArray: TypedArray) {
        val start = typedArray.getDrawable(R.styleable.ComponentButton_android_drawableStart)
        val end = typedArray.getDrawable(R.styleable.ComponentButton_android_drawableEnd)

        // Relative drawables take priority. If either start or end is set, left and right are
        // ignored, while top and bottom are used in both branches. For example, drawableStart
        // alone takes the relative branch with end null.
        if (start == null && end == null) {
            setCompoundDrawablesWithIntrinsicBounds(
                typedArray.getDrawable(R.styleable.ComponentButton_android_drawableLeft),
                typedArray.getDrawable(R.styleable.ComponentButton_android_drawableTop),
                typedArray.getDrawable(R.styleable.ComponentButton_android_drawableRight),
                typedArray.getDrawable(R.styleable.ComponentButton_android_drawableBottom)
            )
        } else {
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                start,
                typedArray.getDrawable(R.styleable.ComponentButton_android_drawableTop),
                end,
                typedArray.getDrawable(R.styleable.ComponentButton_android_drawableBottom)
            )
        }
        // The padding defaults to 0 when android:drawablePadding is absent.
        setCompoundDrawablePadding(typedArray.getDimensionPixelOffset(R.styleable.ComponentButton_android_drawablePadding, 0))
    }

    private fun setTextColor(typedArray: TypedArray) {
        // android:textColor, when present, takes priority over the three separate color
        // attributes.
        textColor = typedArray.getColorStateList(R.styleable.ComponentButton_android_textColor)
        if (textColor == null) {
            textColor = ViewUtils.createColorStateList(
                getColor(
                    typedArray,
                    R.styleable.ComponentButton_textColorNormal,
                    R.color.component_ui_button_text_color_normal
                ),
                getColor(
                    typedArray,
                    R.styleable.ComponentButton_textColorPressed,
                    R.color.component_ui_button_text_color_pressed
                ),
                getColor(
                    typedArray,
                    R.styleable.ComponentButton_textColorDisabled,
                    R.color.component_ui_button_text_color_disabled
                )
            )
        }
        this.button.setTextColor(textColor)
    }

    private fun getColor(typedArray: TypedArray, styleAbleInt: Int, backupColor: Int): Int {
        // backupColor is a color resource id, resolved to serve as the default when the attribute
        // is absent.
        return typedArray.getColor(styleAbleInt, ContextCompat.getColor(context, backupColor))
    }

    class SavedState : BaseSavedState {

        /**
         * Starts as IDLE, so a newly created SavedState restores an idle button.
         */
        var state = State.IDLE

        constructor(superState: Parcelable) : super(superState)

        private constructor(parcel: Parcel) : super(parcel) {
            // Read after super(parcel) because writeToParcel writes the name after the superclass
            // data. A null name falls back to IDLE.
            state = State.valueOf(parcel.readString() ?: State.IDLE.name)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            super.writeToParcel(parcel, flags)
            parcel.writeString(state.name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(parcel)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
