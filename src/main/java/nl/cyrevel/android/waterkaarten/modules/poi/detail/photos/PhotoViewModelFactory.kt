/*
 * Builds PhotoViewModel for ViewModelProvider, passing along the captured application, POI
 * LiveData, photo API, analytics, storage and file helper. Note that the resulting constructor
 * throws when storage holds no email.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.photos

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsService
import nl.cyrevel.android.waterkaarten.modules.poi.detail.helper.FileUtils
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDetailContent
import nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.api.PhotosApi
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue

class PhotoViewModelFactory(
	private val application: Application,
	private val poi: LiveData<PoiDetailContent>,
	private val photosApi: PhotosApi,
	private val analytics: AnalyticsService,
	private val storage: KeyValue,
	private val fileUtils: FileUtils
) : ViewModelProvider.Factory {

	override fun <T : ViewModel> create(modelClass: Class<T>): T {
		// isAssignableFrom also matches requests for a supertype such as ViewModel itself; any
		// unrelated class falls through to IllegalArgumentException.
		if (modelClass.isAssignableFrom(PhotoViewModel::class.java)) {
			@Suppress("UNCHECKED_CAST")
			return PhotoViewModel(application, poi, storage, photosApi, analytics, fileUtils) as T
		}
		throw IllegalArgumentException("ViewModel Not Found")
	}
}
