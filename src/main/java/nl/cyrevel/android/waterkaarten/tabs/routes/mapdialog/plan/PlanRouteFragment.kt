/*
 * Shows a non-cancelable dialog that offers route-planning choices as cards in a RecyclerView,
 * stacked vertically on phones and laid out horizontally on tablets. onCreateView inflates the
 * layout, sets up the window and the close button, then calls initAdapter to build the cards. When
 * BoatData reports no stored boat values, a boat-setup prompt comes first: as list item 0 on
 * phones, or as a separate container view on tablets. Each route card passes a result code to the
 * routes fragment's onActivityResult under PlanRouteActivity.REQUEST_CODE and then dismisses.
 * removeBoatItem relies on the boat card sitting at index 0.
 */
package nl.cyrevel.android.waterkaarten.tabs.routes.mapdialog.plan

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageButton
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.tabs.profile.preference.PreferenceContainerActivity
import nl.cyrevel.android.waterkaarten.tabs.routes.fragment.RoutesFragment

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, which
 * the fragment framework uses when it recreates this dialog.
 */
class PlanRouteFragment(
    routeEntity: RoutesFragment? = null
) : DialogFragment() {

    /**
     * A dialog recreated after a rotation or a restore is built without arguments; the routes
     * fragment is then found again in the fragment manager that shows this dialog.
     */
    private val routeEntity: RoutesFragment? by lazy {
        // Inside the lambda this name is the constructor parameter, not the property. The first
        // RoutesFragment found wins; if none is found the value stays null, and the route buttons
        // then only dismiss.
        routeEntity ?: parentFragmentManager.fragments.filterIsInstance<RoutesFragment>().firstOrNull()
    }

    /**
     * Assigned in initAdapter only when a context exists; while it is null, removeBoatItem does
     * nothing.
     */
    var adapter: PlanRouteItemAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.activity_plan_route, container, false)
        // Back presses and outside touches no longer close the dialog; only the close button or a
        // route choice does.
        isCancelable = false

        // isTablet reads resources, which needs an attached context, so the null check comes
        // first.
        if (context != null && isTablet) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // Window features must be requested before the window's content is set, so this stays in
        // onCreateView.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        view.findViewById<ImageButton>(R.id.plan_route_close).setOnClickListener {
            dismiss()
        }

        initAdapter(view)

        return view
    }

    /**
     * If the context is null, no list is built and the adapter stays null.
     */
    private fun initAdapter(view: View) {
        context?.let {
            val items = mutableListOf<PlanRouteItem>()

            if (!BoatData(it).didSetAnyBoatValues()) {
                // Tablets show a separate boat hint instead of a list item
                if (isTablet) {
                    view.findViewById<View>(R.id.route_plan_boat_container).visibility = View.VISIBLE
                    // Closing hides the container at once; its alpha is then animated back to 1
                    // over 500 ms while it stays gone.
                    view.findViewById<View>(R.id.route_plan_item_close).setOnClickListener {
                        val boatItemContainerView = view.findViewById<View>(R.id.route_plan_boat_container)
                        boatItemContainerView.alpha = 0f
                        boatItemContainerView.visibility = View.GONE
                        boatItemContainerView.animate()
                            .alpha(1.0f)
                            .setDuration(500)
                            .setListener(null)
                    }
                } else {
                    // The list is still empty here, so this card lands at index 0, which
                    // removeBoatItem depends on. Its button removes the card before opening the
                    // boat preferences, so the card is already gone when the user returns.
                    items.add(
                        PlanRouteItem(
                            0,
                            title = getString(R.string.my_boat),
                            message = getString(R.string.my_boat_desc),
                            buttonText = getString(R.string.my_boat_setup),
                            buttonBackground = R.color.iris,
                            buttonTextColor = R.color.white,
                            closeColor = R.color.white,
                            imageBackground = R.color.white,
                            imageColorFilter = R.color.dusk,
                            isMyBoat = true,
                            buttonListener = {
                                val intent = Intent(it, PreferenceContainerActivity::class.java)
                                intent.putExtra("pref_type", "my_boat")
                                removeBoatItem()
                                startActivity(intent)
                            },
                            removeButtonListener = {
                                removeBoatItem()
                            }
                        )
                    )
                }
            }

            // The three route cards share one style and differ only in text and result code. Their
            // remove listeners are empty, so their close control does nothing.
            items.add(
                PlanRouteItem(
                    0,
                    title = getString(R.string.plan_route_automatic),
                    message = getString(R.string.plan_route_automatic_desc),
                    buttonText = getString(R.string.start_route),
                    buttonBackground = R.color.white,
                    buttonTextColor = R.color.dusk,
                    closeColor = R.color.blue_grey,
                    imageBackground = R.color.tealish,
                    imageColorFilter = R.color.white,
                    isMyBoat = false,
                    buttonListener = {
                        routeEntity?.let {
                            // Calls onActivityResult directly instead of going through an
                            // activity, so the routes fragment receives null as data.
                            val resultCode = PlanRouteActivity.RESULT_AUTOMATIC
                            it.onActivityResult(PlanRouteActivity.REQUEST_CODE, resultCode, null)
                        }
                        dismiss()
                    },
                    removeButtonListener = {}
                )
            )
            items.add(
                PlanRouteItem(
                    0,
                    title = getString(R.string.plan_route_custom),
                    message = getString(R.string.plan_route_custom_desc),
                    buttonText = getString(R.string.start_route),
                    buttonBackground = R.color.white,
                    buttonTextColor = R.color.dusk,
                    closeColor = R.color.blue_grey,
                    imageBackground = R.color.tealish,
                    imageColorFilter = R.color.white,
                    isMyBoat = false,
                    buttonListener = {
                        routeEntity?.let {
                            // Same path as the automatic card, with RESULT_MANUAL.
                            val resultCode = PlanRouteActivity.RESULT_MANUAL
                            it.onActivityResult(PlanRouteActivity.REQUEST_CODE, resultCode, null)
                        }
                        dismiss()
                    },
                    removeButtonListener = {}
                )
            )
            items.add(
                PlanRouteItem(
                    0,
                    title = getString(R.string.plan_route_record),
                    message = getString(R.string.plan_route_record_desc),
                    buttonText = getString(R.string.start_route),
                    buttonBackground = R.color.white,
                    buttonTextColor = R.color.dusk,
                    closeColor = R.color.blue_grey,
                    imageBackground = R.color.tealish,
                    imageColorFilter = R.color.white,
                    isMyBoat = false,
                    buttonListener = {
                        routeEntity?.let {
                            // Same path again, with RESULT_TRACK.
                            val resultCode = PlanRouteActivity.RESULT_TRACK
                            it.onActivityResult(PlanRouteActivity.REQUEST_CODE, resultCode, null)
                        }
                        dismiss()
                    },
                    removeButtonListener = {}
                )
            )

            // On a phone with no boat values the list holds four cards, with the boat card at 0;
            // otherwise it holds three.
            adapter = PlanRouteItemAdapter(it, items)
            // Phones get a vertical list and tablets a horizontal row, matching the tablet hint
            // layout.
            view.findViewById<RecyclerView>(R.id.plan_route_recycler).layoutManager = LinearLayoutManager(it, if (!isTablet) LinearLayoutManager.VERTICAL else RecyclerView.HORIZONTAL, false)
            view.findViewById<RecyclerView>(R.id.plan_route_recycler).adapter = adapter
        }
    }

    /**
     * Always removes position 0 without checking what it holds. notifyItemRemoved follows the
     * removal so the RecyclerView animates the change.
     */
    fun removeBoatItem() {
        adapter?.items?.removeAt(0)
        adapter?.notifyItemRemoved(0)
    }

    /**
     * Resolved once, on first access, from a boolean resource that can vary by device
     * configuration; that first read needs the fragment attached.
     */
    private val isTablet: Boolean by lazy {
        resources.getBoolean(R.bool.tablet)
    }
}
