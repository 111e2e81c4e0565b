package nl.cyrevel.android.waterkaarten.app.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.app.WaterkaartenApp
import nl.cyrevel.android.waterkaarten.model.cutout.CutoutHighlightView
import nl.cyrevel.android.waterkaarten.utils.LocalizationService
import nl.cyrevel.android.waterkaarten.utils.lifecycle.WindowFlagUtil
import nl.cyrevel.android.waterkaarten.utils.views.ViewUtils

import org.koin.android.ext.android.inject

/**
 * Base of the app's screens: each one tells whether it wants a light status bar, which is
 * applied whenever the screen is shown.
 */
abstract class BaseFragment : Fragment() {

    /**
     * Read on first use, so only once the fragment is attached.
     */
    val app: WaterkaartenApp by lazy { requireContext().applicationContext as WaterkaartenApp }

    val localizationService: LocalizationService by inject()

    /**
     * Background work of this screen; cancelled with the fragment.
     */
    private val coroutineScopeDispatcherQueue = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    abstract fun isStatusBarLight(): Boolean

    fun getCoroutineScopeDispatcherQueue(): CoroutineScope = coroutineScopeDispatcherQueue

    fun isTablet(): Boolean = resources.getBoolean(R.bool.tablet)

    fun getStatusBarHeight(activity: FragmentActivity): Int = ViewUtils.getStatusBarHeight(activity.resources)

    /**
     * Called when this fragment becomes the visible one; the status bar follows its style.
     */
    open fun shown() {
        activity?.let { WindowFlagUtil.setStatusBarLight(it, isStatusBarLight()) }
    }

    open fun onHighlightDisplayed(highlightView: CutoutHighlightView) {
    }

    open fun onHighlightRemoved(highlightView: CutoutHighlightView) {
    }

    override fun onDestroy() {
        super.onDestroy()
        coroutineScopeDispatcherQueue.cancel()
    }
}
