/*
 * Gives subclasses a main-thread coroutine scope that is cancelled when the view model is cleared,
 * plus an observable loading flag.
 */
package nl.cyrevel.android.waterkaarten.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

open class BaseViewModel : ViewModel() {

    private val parentJob = Job()
    /**
     * Coroutines launched here are children of parentJob, so cancelling it in onCleared stops them
     * all.
     */
    protected val scope = CoroutineScope(Dispatchers.Main + parentJob)

    override fun onCleared() {
        super.onCleared()
        parentJob.cancel()
    }

    val isLoading = MutableLiveData<Boolean>()
}
