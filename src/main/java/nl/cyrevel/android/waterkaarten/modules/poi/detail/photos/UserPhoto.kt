/*
 * Holds a photo's name and attached file as observable fields for data binding; both start empty.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.photos

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import java.io.File

data class UserPhoto(
	val name: ObservableField<String> = ObservableField(),
	val attachment: ObservableField<File> = ObservableField(),
): BaseObservable()
