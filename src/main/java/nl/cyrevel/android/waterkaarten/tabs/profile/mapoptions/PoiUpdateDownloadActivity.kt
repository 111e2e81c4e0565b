/*
 * Shows when POI data was last refreshed and lets the user start a new refresh. onCreate takes the
 * map overlay manager, if present, as the refresh listener, shows the stored update date and wires
 * the button. A press logs an analytics event and calls runUpdate, which shows the loading layout,
 * disables the button and asks the listener to refresh. The callback then either offers a retry
 * dialog or shows today's date with a success dialog that closes the activity.
 */
package nl.cyrevel.android.waterkaarten.tabs.profile.mapoptions

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Date
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.app.base.BaseActivity
import nl.cyrevel.android.waterkaarten.modules.analytics.Analytics
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.utils.dialogs.WATDialog

class PoiUpdateDownloadActivity : BaseActivity() {

    /**
     * Set only by addListener, and left uninitialized when no listener is available, so runUpdate
     * checks isInitialized before using it.
     */
    lateinit var listener: MapPoiRefreshListener


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_poi_update)
        initToolbar()

        supportActionBar?.setTitle(R.string.update_poi_title)
        addListener(app.mapManager?.overlayManager as MapPoiRefreshListener?)

        checkLastUpdatedDate()
        setupUpdateButton()
    }

    private fun runUpdate() {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.update_pois_button).isEnabled = false
        if (this::listener.isInitialized) {
            // A non-null errorMessage means the refresh failed; null means it succeeded. View work
            // in this callback is posted with runOnUiThread, so it runs on the main thread
            // whichever thread calls back.
            listener.onPoiUpdated(app.versionsManager, callback = { errorMessage ->
                if (errorMessage != null) {
                    // The dialog is not shown once the activity is finishing or destroyed.
                    // Choosing try again calls runUpdate again, which re-enters the loading state.
                    runOnUiThread { WATDialog(
                        this@PoiUpdateDownloadActivity,
                        getString(R.string.error_title),
                        errorMessage,
                        getString(R.string.try_again),
                        getString(R.string.cancel),
                        canCancel = true,
                        onClickListener = { confirm: Boolean -> if(confirm) runUpdate() }
                    ).apply { if (!isFinishing && !isDestroyed) show() } }
                    runOnUiThread {
                        findViewById<LinearLayout>(R.id.update_pois_button).isEnabled = true
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                    }
                }
                else {
                    runOnUiThread {
                        findViewById<LinearLayout>(R.id.update_pois_button).isEnabled = true
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                        // Shows the device's current date, not a value read from poiUpdater.
                        val formatter = SimpleDateFormat("dd/MM/yyyy")
                        val strDate = formatter.format(Date())
                        findViewById<TextView>(R.id.poi_update_last_date).text =
                            getString(R.string.last_updated_date, strDate)
                        WATDialog(
                            this@PoiUpdateDownloadActivity,
                            getString(R.string.update_poi_title),
                            getString(R.string.refresh_is_success),
                            getString(R.string.base_ok),
                            null,
                            canCancel = true,
                            onClickListener = { finish() }
                        ).apply { if (!isFinishing && !isDestroyed) show() }
                    }
                }
            })
        } else {
            // Without a listener no refresh can start, so the loading state set above is undone at
            // once.
            findViewById<LinearLayout>(R.id.update_pois_button).isEnabled = true
            findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
        }

    }

    private fun setupUpdateButton() {
        findViewById<LinearLayout>(R.id.update_pois_button).setOnClickListener {
            Analytics.inst()
                .log(AnalyticsKey.DownloadMapsPoiDataRefreshButton)
            runUpdate()
        }
    }

    private fun checkLastUpdatedDate() {
        val formatter = SimpleDateFormat("dd/MM/yyyy")
        // Uses the same day/month/year pattern as after a refresh, so both dates look alike.
        val strDate = formatter.format(app.poiUpdater.updateDate)
        findViewById<TextView>(R.id.poi_update_last_date).text = getString(R.string.last_updated_date, strDate)
    }

    private fun addListener(listener: MapPoiRefreshListener?) {
        // A null listener leaves the field uninitialized.
        if (listener != null) this.listener = listener
    }
}
