/*
 * A preference that lets the user pick a color with a ColorSeekBar and persists it as an int,
 * falling back to the track_fill_color resource. On bind it reloads the persisted color, sets it
 * on the seek bar after a 100 ms delay and tints a preview view. Each color change persists the
 * value, notifies change listeners and retints the preview.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile.preference.components

import android.content.Context
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import nl.cyrevel.android.anwbwaterkaarten.R

class WATColorSeekBar(context: Context, attrs: AttributeSet) : Preference(context, attrs) {

    var currentValue: Int? = null
    private var defaultValueInt: Int? = null

    init {
        init()
    }

    private fun init() {
        layoutResource = R.layout.preference_color_seekbar
        // This resource color is the fallback both when nothing is persisted and when the XML
        // gives no default.
        defaultValueInt = context.resources.getColor(R.color.track_fill_color)
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        val seekBar = holder.findViewById(R.id.color_seekbar) as ColorSeekBar

        currentValue = getPersistedInt(context.resources.getColor(R.color.track_fill_color))

        // Draw saved color after a short delay
        seekBar.postDelayed({
            // currentValue is read when the delayed task runs, so a color picked within the 100 ms
            // is the one drawn.
            currentValue?.let { color ->
                seekBar.setColor(color)
            }
        }, 100)

        seekBar.setOnColorChangeListener(object : ColorSeekBar.OnColorChangeListener {
            override fun onColorChangeListener(color: Int) {
                currentValue = color
                persistInt(color)
                callChangeListener(color)
                setPreviewColor(holder, color)
            }
        })

        currentValue?.let {
            setPreviewColor(holder, it)
        }
    }

    fun setPreviewColor(holder: PreferenceViewHolder, color: Int) {
        val previewBar = holder.findViewById(R.id.color_seekbar_preview)
        previewBar.background.setColorFilter(color, PorterDuff.Mode.DARKEN)
    }

    override fun onSetInitialValue(restorePersistedValue: Boolean, defaultValue: Any?) {
        if (restorePersistedValue) {
            currentValue = getPersistedInt(defaultValueInt!!)
        } else {
            // Without restoring, the XML default is persisted at once so later reads find it.
            currentValue = defaultValue as Int
            persistInt(currentValue!!)
        }
    }

    override fun onGetDefaultValue(a: TypedArray, index: Int): Any {
        return a.getInteger(index, defaultValueInt ?: context.resources.getColor(R.color.track_fill_color))
    }
}
