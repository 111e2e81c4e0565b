/*
 * Base activity that wraps its context in a localized one, logs an analytics event named in the
 * launching intent, and reports each finger-up touch to the map overlay's interaction listener
 * unless one tap was marked to skip. It also shows cutout highlights: when the topmost fragment is
 * a CutoutHighlightPopupFragment, the highlight goes into that fragment and a dark background is
 * added to the window root; otherwise the highlight is added to the root directly. The three
 * highlight fields record what is on screen, and removeHighlight fades each out and clears them.
 */
package nl.cyrevel.android.waterkaarten.app.base

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.util.Size
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import io.nlopez.smartlocation.R
import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

import nl.cyrevel.android.waterkaarten.app.WaterkaartenApp
import nl.cyrevel.android.waterkaarten.manager.CutoutHighlightManager
import nl.cyrevel.android.waterkaarten.manager.CutoutHighlightPopupFragment
import nl.cyrevel.android.waterkaarten.manager.MapManagerSupplier
import nl.cyrevel.android.waterkaarten.model.cutout.CutoutHighlightView
import nl.cyrevel.android.waterkaarten.model.cutout.CutoutType
import nl.cyrevel.android.waterkaarten.modules.analytics.Analytics
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsEvents
import nl.cyrevel.android.waterkaarten.utils.LocalizationService
import nl.cyrevel.android.waterkaarten.utils.views.ViewUtils

import org.koin.android.ext.android.inject

open class BaseActivity : AppCompatActivity() {

    val app: WaterkaartenApp by lazy { applicationContext as WaterkaartenApp }

    val localizationService: LocalizationService by inject()
    val mapManagerSupplier: MapManagerSupplier by inject()

    val compositeDisposable = CompositeDisposable()

    val coroutineExceptionHandler = CoroutineExceptionHandler { _, thrown ->
        Log.e("WKApp", "Unhandled exception")
        thrown.printStackTrace()
    }

    /**
     * Uses a plain Job, so a failing child cancels the whole scope; the handler only logs the
     * uncaught exception.
     */
    val coroutineScopeIO = CoroutineScope(Job() + Dispatchers.IO + coroutineExceptionHandler)

    /**
     * Set by ignoreNextTapForSearch and cleared by the next ACTION_UP, so exactly one release is
     * kept from the overlay listener.
     */
    private var ignoreSearchBarActivation = false

    private val highlightsManager: CutoutHighlightManager by inject()
    var currentlyShowingHighlight: CutoutHighlightView? = null
    private var currentlyShowingHighlightOnDialog: CutoutHighlightView? = null
    private var highlightBackground: CutoutHighlightView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent.getStringExtra(AnalyticsEvents.EXTRA_ACTIVITY_EVENT)?.let {
            Analytics.inst().log(it)
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        if (newBase == null) return
        // The injected localizationService is resolved on this first access, which happens before
        // onCreate.
        super.attachBaseContext(localizationService.getLocalizedContext(newBase))
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // A tap flagged by ignoreNextTapForSearch() is not reported to the overlay listener
        if(ev?.action == MotionEvent.ACTION_UP) {
            if(!ignoreSearchBarActivation) {
                mapManagerSupplier.overlayManager?.anyInteractionListener?.invoke()
            } else {
                ignoreSearchBarActivation = false
            }
        }

        // The event is always passed on, whether or not the listener ran.
        return super.dispatchTouchEvent(ev)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The activity is finished, and the item still goes to super afterwards.
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun ignoreNextTapForSearch() {
        ignoreSearchBarActivation = true
    }

    fun initToolbar() {
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    fun setToolbar(toolbar: Toolbar, showBackButton: Boolean) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(showBackButton)
        supportActionBar?.setDisplayHomeAsUpEnabled(showBackButton)
    }

    open fun onHighlightDisplayed(highlightView: CutoutHighlightView) {

    }

    open fun onHighlightRemoved(highlightView: CutoutHighlightView) {

    }

    fun setTopPadding(root: View) {
        root.setPadding(root.paddingLeft,
            ViewUtils.getStatusBarHeight(resources),
            root.paddingRight,
            root.paddingBottom
        )
    }

    fun showHighlightCutout(type: CutoutType) {
        val fragment = supportFragmentManager.fragments.lastOrNull() as? CutoutHighlightPopupFragment
        // Sizes must be loaded before getHighlight. With no popup, the window root is measured
        // with the status bar height added, e.g. 1080x2400 plus the bar. With a popup, its view is
        // measured with an offset of 0; a null view gives Size(0, 0).
        setHighlightsSize(fragment == null, if (fragment == null) getRootView() else (fragment as Fragment).view)

        val highlight = highlightsManager.getHighlight(type) ?: return

        // The lambda is handed to the highlight view and calls removeHighlight, which clears every
        // highlight field, not just this one.
        val holder = highlight.getView {
            removeHighlight()
        }

        if(fragment != null) {
            // Highlight goes into the popup, the activity only shows a dark background
            fragment.highlightRequested(holder)
            currentlyShowingHighlightOnDialog = holder
            // Sizes are reloaded for the full window because the dark background covers the root
            // view, not the popup.
            setHighlightsSize(true, getRootView())

            val bg = highlightsManager.getHighlight(CutoutType.DarkBackground)?.getView {}
            // If the root is not a ViewGroup, this returns after the popup already holds the
            // highlight, and onHighlightDisplayed is not called.
            val root: ViewGroup = getRootView() as? ViewGroup ?: return

            bg?.addViewTo(layoutInflater, root)
            highlightBackground = bg
        } else {
            val root: ViewGroup = getRootView() as? ViewGroup ?: return
            currentlyShowingHighlight = holder
            holder.addViewTo(layoutInflater, root)
        }

        onHighlightDisplayed(holder)
    }

    private fun setHighlightsSize(includeStatusBarHeight: Boolean, view: View?) {
        highlightsManager.loadValuesForContainerSize(
            Size(view?.width ?: 0, view?.height ?: 0),
            if(includeStatusBarHeight) ViewUtils.getStatusBarHeight(resources) else 0)
    }

    private fun removeHighlight() {
        // Each fade callback captures its view locally, so it still works after the fields are
        // nulled at the end of this method.
        currentlyShowingHighlight?.let { view ->
            view.fadeOut {
                val root: ViewGroup = getRootView() as? ViewGroup ?: return@fadeOut
                onHighlightRemoved(view)
                root.removeView(view.view)
            }
        }

        currentlyShowingHighlightOnDialog?.let { view ->
            view.fadeOut {
                // The fragment is looked up again when the fade ends; if the popup is no longer
                // topmost, nothing is removed from it.
                val fragment = supportFragmentManager.fragments.lastOrNull() as? CutoutHighlightPopupFragment
                fragment?.removeHighlight(view)
            }
        }

        highlightBackground?.let { bg -> bg.fadeOut { (getRootView() as? ViewGroup)?.removeView(bg.view) } }
        // Cleared right away while the fade runs, so a new highlight can be recorded before the
        // old one is gone.
        highlightBackground = null

        currentlyShowingHighlight = null
        currentlyShowingHighlightOnDialog = null
    }

    fun requestRemoveHighlight(type: CutoutType) {
        // The activity highlight is checked first; the dialog highlight is compared only when no
        // activity highlight is set.
        val highlight = currentlyShowingHighlight ?: currentlyShowingHighlightOnDialog ?: return

        // A type mismatch leaves everything on screen.
        if(highlight.config.type == type) removeHighlight()
    }

    private fun getRootView(): View {
        return this.window.decorView.rootView
    }
}
