package nl.cyrevel.android.waterkaarten.app.base

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import io.reactivex.disposables.CompositeDisposable
import nl.cyrevel.android.waterkaarten.app.WaterkaartenApp
import nl.cyrevel.android.waterkaarten.modules.analytics.Analytics
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsEvents
import nl.cyrevel.android.waterkaarten.utils.LocalizationService
import org.koin.android.ext.android.inject

/**
 * A base activity that sets up localization, a disposable container, toolbar handling and activity analytics
 */
abstract class BaseSupportActivity : AppCompatActivity() {

    protected val app: WaterkaartenApp
        get() = applicationContext as WaterkaartenApp

    protected lateinit var compositeDisposable: CompositeDisposable

    private val localizationService by inject<LocalizationService>()

    fun setToolbar(toolbar: Toolbar, showBackButton: Boolean) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(showBackButton)
        supportActionBar?.setDisplayHomeAsUpEnabled(showBackButton)
    }

    /**
     * Up navigation is routed to a back press, so the previous screen is shown rather than a
     * declared parent activity.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onDestroy() {
        // Disposes every subscription added while the activity lived; anything added to a disposed
        // container is disposed immediately.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    @CallSuper
    override fun attachBaseContext(newBase: Context?) {
        // newBase is ignored; the localized context is attached in its place, before onCreate
        // runs.
        super.attachBaseContext(localizationService.getLocalizedContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Created before super.onCreate so it exists for anything that runs during that call, such
        // as restored fragments.
        compositeDisposable = CompositeDisposable()

        super.onCreate(savedInstanceState)

        // signal an activity event. This is optional, you only need this when you piggy back on an existing intent that will directly start this activity,
        // it will do the analytics
        intent.getStringExtra(AnalyticsEvents.EXTRA_ACTIVITY_EVENT)?.let {
            Analytics.inst().log(it)
        }
    }

}
