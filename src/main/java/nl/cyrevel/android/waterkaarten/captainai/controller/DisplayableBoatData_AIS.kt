package nl.cyrevel.android.waterkaarten.captainai.controller

import android.app.AlertDialog
import android.content.DialogInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.captainai.api.CaptainAISSource
import nl.cyrevel.android.waterkaarten.manager.MapManagerSupplier
import nl.cyrevel.android.waterkaarten.modules.analytics.Analytics
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.modules.osm.data.DisplayableBoatData
import nl.cyrevel.android.waterkaarten.tabs.routes.utils.MaterialTextInputFragment

/**
 * Displays a dialog to show the user where they can enter their MMSI number.
 *
 * Parameter onFailure Callback to display an error message on failure.
 * Parameter mapManagerSupplier Map manager supplier passed to the AIS source.
 */
internal fun DisplayableBoatData.displayMmsiDialog(
    mapManagerSupplier: MapManagerSupplier,
    onFailure: (errorMessage: String) -> Unit
) {
    val context = this.boatData.context
    val prefs = sharedPrefs

    // Prefills the dialog with the stored MMSI, or empty when none is saved.
    val mmsi = prefs.getString(context.getString(R.string.boat_ais_mmsi), "")

    val mmsiInputFragment =
        MaterialTextInputFragment.newInstance(
            context.getString(R.string.preferences_ais_mmsi),
            "",
            mmsi,
            context.getString(R.string.save),
            context.getString(R.string.cancel),
            -1,
            null,
            null
        )
    mmsiInputFragment.setOnClickListener(object : MaterialTextInputFragment.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int, input: String?) {
            when (which) {
                DialogInterface.BUTTON_NEGATIVE -> {
                }
                // A null input becomes empty, which validateMmsi treats as deleting the saved
                // MMSI.
                DialogInterface.BUTTON_POSITIVE -> {
                    // save preferences
                    validateMmsi(mapManagerSupplier, input ?: "") { onFailure(it) }
                }
            }
        }
    })
    mmsiInputFragment.show(fragment.requireActivity().supportFragmentManager, "boatEdit")
}

/**
 * Validates the MMSI by confirming it against the captain.ai API.
 *
 * Parameter onFailure Callback to display an error message on failure.
 * Parameter mapManagerSupplier Map manager supplier passed to the AIS source.
 * Parameter mmsi The MMSI that was entered.
 */
internal fun DisplayableBoatData.validateMmsi(
    mapManagerSupplier: MapManagerSupplier,
    mmsi: String,
    onFailure: (errorMessage: String) -> Unit
) {
    // Without an attached context nothing happens and no callback fires.
    val context = this.fragment.context ?: return

    // The user has deleted the MMSI, remove the saved value.
    if (mmsi.isBlank()) {
        deleteResult(R.string.boat_ais_mmsi, context)
        boatUpdatedListener.boatDataUpdated()
        return
    }

    // Check the length and only numbers.
    val parts = "[0-9]+".toRegex()
    // Exactly nine digits: "244123456" passes, while "24412345" or "24412345a" fails.
    if (!parts.matches(mmsi) || mmsi.length != 9) {
        onFailure(context.getString(R.string.ais_invalid_mmsi_entry))
        return
    }

    // Check the first character.
    if (mmsi.first() != '2') {
        onFailure(context.getString(R.string.ais_invalid_mmsi_entry))
        return
    }

    // Signalled only after the local checks pass, so rejected input never starts an update.
    boatUpdatedListener.isUpdatingBoat()
    val service = CaptainAISSource(context, mapManagerSupplier)

    // The network lookup runs off the main thread; UI work is posted back to Main below.
    CoroutineScope(Dispatchers.IO).launch {
        try {
            // check against service
            val result = service.getShipInfo(listOf(mmsi))

            // Dialogs and listener calls must run on the main thread.
            CoroutineScope(Dispatchers.Main).launch {
                // The MMSI was not found.
                if (result.isEmpty()) {
                    // An unknown MMSI is still stored, but marked unconfirmed.
                    saveResults(
                        listOf(
                            R.string.boat_ais_mmsi to mmsi,
                            R.string.boat_ais_mmsi_confirmed to false
                        ),
                        context
                    )

                    Analytics.inst().log(AnalyticsKey.BoatMmsiNotFound)
                    return@launch
                }

                // Show the user the name of the boat and ask if it's theirs.
                val boat = result.first()
                // Only the first returned vessel is offered for confirmation.
                AlertDialog.Builder(context)
                    .setTitle(R.string.ais_is_this_your_vessel)
                    .setMessage(boat.name ?: "")
                    .setPositiveButton(R.string.yes) { dialog, which ->
                        val results: ArrayList<Pair<Int, Any>> = arrayListOf(
                            R.string.boat_ais_mmsi to mmsi,
                            R.string.boat_ais_mmsi_confirmed to true,
                            R.string.boat_name to (boat.name ?: "")
                        )

                        // Add dimensions if we have them.
                        boat.length?.let {
                            // Stored as a one-decimal string, e.g. 12.345 becomes "12.3"; the
                            // default locale may make the separator a comma.
                            results.add(R.string.boot_lengte to String.format("%.1f", it))
                        }
                        boat.width?.let {
                            results.add(R.string.boot_breedte to String.format("%.1f", it))
                        }
                        boat.draught?.let {
                            results.add(R.string.boot_diepgang to String.format("%.1f", it))
                        }

                        // Saved only on confirmation; the vessel name replaces the stored boat
                        // name.
                        saveResults(results, context)
                        Analytics.inst().log(AnalyticsKey.BoatMmsiChanged)
                    }
                    .setNegativeButton(R.string.no) { dialog, which ->
                        boatUpdatedListener.updateCancelled()
                    }
                    .setOnCancelListener {
                        boatUpdatedListener.updateCancelled()
                    }
                    .show()
            }
        } catch (e: Throwable) {
            // Any failure, including network errors, reports its message (empty if none) and ends
            // the updating state.
            CoroutineScope(Dispatchers.Main).launch {
                onFailure(e.message ?: "")
                boatUpdatedListener.updateCancelled()
            }
        }
    }
}
