/*
 * Builds ReviewViewModel for ViewModelProvider, holding the application, observed POI detail,
 * mode, API client, analytics, storage and file helpers until create is called and passing them on
 * in the order the view model's constructor takes them.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import nl.cyrevel.android.waterkaarten.api.retrofit.OldPoiApi
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsService
import nl.cyrevel.android.waterkaarten.modules.poi.detail.helper.FileUtils
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDetailContent
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue

class ReviewViewModelFactory(
    private val application: Application,
    private val poi: LiveData<PoiDetailContent>,
    private val mode: ReviewViewModel.Mode,
    private val oldPoiApi: OldPoiApi,
    private val analytics: AnalyticsService,
    private val storage: KeyValue,
    private val fileUtils: FileUtils
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes when ReviewViewModel or one of its supertypes, such as ViewModel itself, is
        // requested; any other class throws.
        if (modelClass.isAssignableFrom(ReviewViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ReviewViewModel(application, storage, mode, poi, oldPoiApi, analytics, fileUtils) as T
        }
        throw IllegalArgumentException("ViewModel Not Found")
    }
}
