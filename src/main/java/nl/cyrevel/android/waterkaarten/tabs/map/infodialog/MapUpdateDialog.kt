/*
 * A dialog variant whose text comes from its mutable state rather than from the constructor
 * strings. bind reads the state's string resource ids and hides any part whose id is -1. It
 * replaces the base bind entirely, reusing only setStandardColors and setArrowVisibility, and logs
 * an analytics event when the dialog is closed.
 */
package nl.cyrevel.android.waterkaarten.tabs.map.infodialog

import android.content.res.Resources
import android.graphics.PorterDuff
import android.view.View

import androidx.core.content.res.ResourcesCompat

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.modules.analytics.Analytics
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.modules.osm.update.UpdateDialogState

class MapUpdateDialog(
        title: String,
        desc: String,
        buttonTitle: String,
        resources: Resources,
        onClicked: (MapInfoDialog) -> Unit,
        onHidden: (MapInfoDialog) -> Unit,
        var state: UpdateDialogState
) : MapInfoDialog(title, desc, buttonTitle, resources, onClicked, onHidden) {

    override fun bind(holder: MapInfoDialogAdapter.ViewHolder, isFirst: Boolean) {
        holder.button.setOnClickListener { onClicked(this) }
        // The logged title is the text shown on screen, read from the holder at click time.
        holder.closeButton.setOnClickListener {
            onHidden(this)
            Analytics.inst().log(AnalyticsKey.MapDialogCloseButton, mapOf("title" to holder.title.text.toString()))
        }

        // A resource id of -1 marks a part as absent: a state with no button id hides the button
        // and leaves its text untouched.
        val hasTitle = state.title != -1
        val hasDescription = state.description != -1
        val hasButton = state.buttonTitle != -1

        holder.title.visibility = if (hasTitle) View.VISIBLE else View.GONE
        holder.desc.visibility = if (hasDescription) View.VISIBLE else View.GONE
        holder.button.visibility = if (!hasButton) View.GONE else View.VISIBLE

        if (hasTitle) setUpdateDialogTitle(holder)
        if (hasDescription) setUpdateDialogDesc(holder)

        // BASE_DOWNLOAD uses the standard base scheme. Every other state gets a dark bubble with
        // white text, a white close icon and a dark blue arrow.
        when (state) {
            UpdateDialogState.BASE_DOWNLOAD -> setStandardColors(holder)
            else -> {
                holder.title.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                holder.desc.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                holder.container.background = ResourcesCompat.getDrawable(resources, R.drawable.rounded_marker_bubble_dark, null)
                holder.closeButton.setColorFilter(ResourcesCompat.getColor(resources, R.color.white, null))
                holder.arrow.background?.setColorFilter(ResourcesCompat.getColor(resources, R.color.dark_blue, null), PorterDuff.Mode.SRC_IN)
            }
        }

        setUpdateDialogButton(holder, state, hasButton)
        setArrowVisibility(holder, isFirst)
    }

    private fun setUpdateDialogTitle(holder: MapInfoDialogAdapter.ViewHolder) {
        holder.title.text = resources.getString(state.title)
    }

    private fun setUpdateDialogDesc(holder: MapInfoDialogAdapter.ViewHolder) {
        holder.desc.text = resources.getString(state.description)
    }

    /**
     * The state parameter shadows the property, and bind passes the property's current value.
     */
    private fun setUpdateDialogButton(holder: MapInfoDialogAdapter.ViewHolder, state: UpdateDialogState, hasButton: Boolean) {
        if (hasButton) holder.button.text = resources.getString(state.buttonTitle)
    }
}
