/*
 * Lifecycle-aware holder exposing the selected POI and selected destination as observable,
 * nullable LiveData.
 */
package nl.cyrevel.android.waterkaarten.tabs.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import nl.cyrevel.android.waterkaarten.modules.poi.models.Searchable

class HomeViewModel : ViewModel() {
    val selectedPOI = MutableLiveData<Searchable?>()
    val selectedDestination = MutableLiveData<Searchable?>()
}
