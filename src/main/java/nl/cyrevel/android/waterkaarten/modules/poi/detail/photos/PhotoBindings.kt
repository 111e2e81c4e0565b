/*
 * Data-binding adapter for the "state" attribute that shows a RelativeLayout while loading and
 * hides it when idle.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.photos

import android.view.View
import android.widget.RelativeLayout

import androidx.databinding.BindingAdapter
import nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.PhotoViewModel.State

@BindingAdapter("state")
fun setState(layout: RelativeLayout, state: State?) {
    // A null state leaves the layout's visibility unchanged.
    if(state != null) {
        when(state) {
            is State.Idle -> {
                layout.visibility = View.GONE
            }
            is State.Loading -> {
                layout.visibility = View.VISIBLE
            }
        }
    }
}
