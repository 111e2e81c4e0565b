/*
 * Binding adapters that map each InformationModel variant to its display text and icon. The text
 * adapter picks one field per variant, and the icon adapter picks a drawable per variant.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.sections

import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.InformationModel

/**
 * Binding for the title and icon of the information item.
 *
 */
@BindingAdapter("text")
fun TextView.setTitle(info: InformationModel) {

    // Used as an expression, this when must cover every InformationModel variant; e.g. a Phone
    // shows its number and a Contact its name.
    text = when (info) {
        is InformationModel.Phone -> info.number
        is InformationModel.Website -> info.url
        is InformationModel.Location -> info.address
        is InformationModel.Contact -> info.name
        is InformationModel.Other -> info.text
    }

}

@BindingAdapter("icon")
fun ImageView.setIcon(info: InformationModel) {
    when (info) {
        is InformationModel.Phone -> setImageResource(R.drawable.ic_poi_phone)
        is InformationModel.Website -> setImageResource(R.drawable.ic_poi_website)
        is InformationModel.Location -> setImageResource(R.drawable.ic_poi_location)
        is InformationModel.Contact -> setImageResource(R.drawable.ic_poi_user)
        is InformationModel.Other -> setImageDrawable(null)
    }
}
