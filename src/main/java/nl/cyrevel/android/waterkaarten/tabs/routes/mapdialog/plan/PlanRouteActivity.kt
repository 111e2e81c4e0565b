/*
 * Shows a route-planning chooser as a list of cards and hands the user's choice back to the caller
 * as an activity result. initAdapter builds PlanRouteItem entries whose lambdas either call
 * setResult with a RESULT_* code and finish, or open the boat preference screen.
 * PlanRouteItemAdapter only draws the cards and calls those lambdas on click. The boat setup card
 * appears only while no boat values are stored, and it is always first in the list; removeBoatItem
 * depends on that. Closing with the close button or with back both give RESULT_CLOSED.
 */
package nl.cyrevel.android.waterkaarten.tabs.routes.mapdialog.plan

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.ActivityPlanRouteBinding
import nl.cyrevel.android.waterkaarten.app.base.BaseActivity
import nl.cyrevel.android.waterkaarten.modules.analytics.Analytics
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.tabs.profile.preference.PreferenceContainerActivity

/**
 * 1. My saved boat
 * 2. Automatic
 * 3. Custom
 * 4. Track and record
 */
class PlanRouteActivity : BaseActivity() {

    /**
     * Codes passed to setResult and read by the caller to tell the choices apart. REQUEST_CODE is
     * not used anywhere in this class.
     */
    companion object {
        val RESULT_AUTOMATIC = 0
        val REQUEST_CODE = 1
        val RESULT_MANUAL = 1
        val RESULT_TRACK = 2
        val RESULT_CLOSED = 3
    }

    private lateinit var binding: ActivityPlanRouteBinding
    /**
     * Kept as a field so removeBoatItem can change the list and notify the RecyclerView after the
     * cards are shown. It is null until initAdapter has run.
     */
    var adapter: PlanRouteItemAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPlanRouteBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        initAdapter()

        binding.planRouteClose.setOnClickListener {
            Analytics.inst().log(AnalyticsKey.RouteClosePlanRoute)
            setResult(RESULT_CLOSED)
            finish()
        }
    }

    /**
     * Adds items in display order: the optional boat card, then the automatic, custom and track
     * cards. With no boat stored the list has four items, otherwise three.
     */
    private fun initAdapter() {
        val items = ArrayList<PlanRouteItem>()

        // BOAT
        val boatStored = BoatData(this).didSetAnyBoatValues()
        if (!boatStored) {
            val boatTitle = getString(R.string.my_boat)
            val boatDesc = getString(R.string.my_boat_desc)
            val boatButton = getString(R.string.my_boat_setup)
            // Removes the card before opening the preference screen. initAdapter runs only from
            // onCreate, so the card stays gone when the user comes back.
            val boatAction = {
                Analytics.inst().log(AnalyticsKey.RouteBoatSetup)
                val intent = Intent(this, PreferenceContainerActivity::class.java)
                intent.putExtra("pref_type", "my_boat")
                this.removeBoatItem()
                this.startActivity(intent)
            }
            val closeAction = {
                Analytics.inst().log(AnalyticsKey.RouteBoatSetupDismiss)
                this.removeBoatItem()
            }
            // The positional arguments are: id, title, description, button label, then colour
            // resource ids for background, title, description, button background and button text.
            // Every item in this list uses id 0.
            val boatItem = PlanRouteItem(
                0,
                boatTitle,
                boatDesc,
                boatButton,
                R.color.iris,
                R.color.white,
                R.color.white,
                R.color.white,
                R.color.dusk,
                hasCloseButton = true,
                buttonAction = boatAction,
                closeButtonAction = closeAction
            )

            items.add(boatItem)
        }

        // AUTOMATIC
        val automaticTitle = getString(R.string.plan_route_automatic)
        val automaticDesc = getString(R.string.plan_route_automatic_desc)
        val automaticButton = getString(R.string.start_route)
        // Each start action only sets its result code and finishes. The caller decides what to do
        // with the code.
        val automaticAction = {
            setResult(RESULT_AUTOMATIC)
            finish()
        }
        val automaticItem = PlanRouteItem(
            0,
            automaticTitle,
            automaticDesc,
            automaticButton,
            R.color.white,
            R.color.dusk,
            R.color.blue_grey,
            R.color.tealish,
            R.color.white,
            hasCloseButton = false,
            buttonAction = automaticAction,
            closeButtonAction = {

            }
        )

        items.add(automaticItem)

        // MANUAL
        val manualTitle = getString(R.string.plan_route_custom)
        val manualDesc = getString(R.string.plan_route_custom_desc)
        val manualButton = getString(R.string.start_route)
        val manualAction = {
            setResult(RESULT_MANUAL)
            finish()
        }
        val manualItem = PlanRouteItem(
            0,
            manualTitle,
            manualDesc,
            manualButton,
            R.color.white,
            R.color.dusk,
            R.color.blue_grey,
            R.color.tealish,
            R.color.white,
            hasCloseButton = false,
            buttonAction = manualAction,
            closeButtonAction = {

            }
        )

        items.add(manualItem)

        // TRACK RECORDING
        val trackTitle = getString(R.string.plan_route_record)
        val trackDesc = getString(R.string.plan_route_record_desc)
        val trackButton = getString(R.string.start_route)
        val trackAction = {
            setResult(RESULT_TRACK)
            finish()
        }
        val trackItem = PlanRouteItem(
            0,
            trackTitle,
            trackDesc,
            trackButton,
            R.color.white,
            R.color.dusk,
            R.color.blue_grey,
            R.color.tealish,
            R.color.white,
            hasCloseButton = false,
            buttonAction = trackAction,
            closeButtonAction = {

            }
        )

        items.add(trackItem)

        // The adapter gets this same ArrayList, so the removal in removeBoatItem changes the list
        // that is on screen.
        val adapter = PlanRouteItemAdapter(this, items)
        this.adapter = adapter

        binding.planRouteRecycler.layoutManager = LinearLayoutManager(this)
        binding.planRouteRecycler.adapter = adapter
    }

    /**
     * Assumes the boat card is at position 0. Only the boat card's lambdas call this, and those
     * exist only when that card was added first. notifyItemRemoved(0) keeps the RecyclerView's
     * positions matched to the shortened list.
     */
    private fun removeBoatItem() {
        this.adapter?.items?.removeAt(0)
        this.adapter?.notifyItemRemoved(0)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The result has to be set before the activity finishes, otherwise it is not delivered
        setResult(RESULT_CLOSED)
        super.onBackPressed()

        finish()
    }
}
