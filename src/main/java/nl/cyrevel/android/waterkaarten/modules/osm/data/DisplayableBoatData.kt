/*
 * Wraps a boat's stored data for the profile screen, turning its measurements into display strings
 * and handling taps on each field. Each edit tap first passes a BoatHelper internet check, then
 * opens a text input dialog. The dialog's title, input type, min and max bounds and analytics key
 * are all chosen from the same string resource id, whose text is also the shared preferences key
 * the value is saved under. After each save the BoatUpdatedListener is told. Photo taps offer
 * camera or gallery, both started from the hosting fragment, with request codes 200 and 100.
 */
package nl.cyrevel.android.waterkaarten.modules.osm.data

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.FileProvider
import androidx.preference.PreferenceManager
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineExceptionHandler
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.app.base.BaseFragment
import nl.cyrevel.android.waterkaarten.app.messages.Messages
import nl.cyrevel.android.waterkaarten.captainai.controller.displayMmsiDialog
import nl.cyrevel.android.waterkaarten.manager.MapManagerSupplier
import nl.cyrevel.android.waterkaarten.manager.NetworkManager
import nl.cyrevel.android.waterkaarten.modules.analytics.Analytics
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.tabs.profile.boat.BoatHelper
import nl.cyrevel.android.waterkaarten.tabs.profile.boat.BoatListener
import nl.cyrevel.android.waterkaarten.tabs.profile.boat.BoatUpdatedListener
import nl.cyrevel.android.waterkaarten.tabs.routes.utils.MaterialTextInputFragment
import nl.cyrevel.android.waterkaarten.utils.Logger
import nl.cyrevel.android.waterkaarten.utils.dialogs.WATDialog

/**
 * Model container used by the UI. Has access to rich resources
 */
class DisplayableBoatData(
    val boatData: BoatData,
    val fragment: BaseFragment,
    val boatUpdatedListener: BoatUpdatedListener,
    val messages: Messages,
    val networkManager: NetworkManager,
    val mapManagerSupplier: MapManagerSupplier,
) : BoatListener {

    /**
     * Catches uncaught coroutine exceptions when placed in a coroutine context: it logs under the
     * "WKApp" tag and prints the stack trace instead of letting the exception propagate.
     */
    val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Log.e("WKApp", "Unhandled exception")
        throwable.printStackTrace()
    }

    /**
     * Set by takePicture to the absolute path of the temp file the camera writes into; it stays
     * null until a capture is prepared and is never cleared here.
     */
    var takePhotoPath: String? = null

    /**
     * Every read and write below goes through these default preferences, keyed by the text of a
     * string resource.
     */
    val sharedPrefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(boatData.context)

    /**
     * Only an empty name falls back to the placeholder; a blank name of spaces is shown as is.
     */
    val displayableName: String
        get() = boatData.boatName.ifEmpty { boatData.context.getString(R.string.boat_name_placeholder) }

    val displayableMmsi: String
        get() = boatData.boatMmsi ?: ""


    /**
     * Values of 100 or more drop the decimals and smaller ones keep two: 280f gives "280 m" and
     * 3.456f gives "3.46 m". String.format uses the default locale, so the separator may be a
     * comma, as in "3,46 m".
     */
    private fun getStringFrom(value: Float): String {
        return if (value >= 100) {
            String.format("%.0f", value) + " m"
        } else {
            String.format("%.2f", value) + " m"
        }
    }

    val displayableHeight: String
        get() = getStringFrom(boatData.boatHeight)

    val displayableWidth: String
        get() = getStringFrom(boatData.boatWidth)

    val displayableLength: String
        get() = getStringFrom(boatData.boatLength)

    val displayableDepth: String
        get() = getStringFrom(boatData.boatDepth)

    /**
     * Read fresh from preferences on every access and false when the key was never written.
     */
    val blueWaveBoolean
        get() = sharedPrefs.getBoolean(boatData.context.getString(R.string.noord_holland_activated), false)

    /**
     * The dialog callback's boolean picks the route: true goes to takePicture (camera) and false
     * to takePhoto (gallery).
     */
    override fun onPhotoClick() {
        val activity = fragment.requireActivity()
        BoatHelper.checkInternetAccess(networkManager, activity) {
            val context = boatData.context

            WATDialog(
                context,
                null,
                context.getString(R.string.boat_pick_or_choose_picture),
                context.getString(R.string.boat_pick_picture),
                context.getString(R.string.boat_choose_picture),
                true,
                onClickListener = { useCamera ->
                    if (useCamera) {
                        takePicture()
                    } else {
                        takePhoto()
                    }
                }
            ).show()

        }
    }

    /**
     * Select image from library
     */
    private fun takePhoto() {
        Analytics.inst().log(AnalyticsKey.MapPoiDetailPhotoChoose)
        // Picks from external image storage through a chooser with no title; the result returns to
        // the fragment under request code 100.
        val pickPhoto = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        val intent = Intent.createChooser(pickPhoto, null)
        fragment.startActivityForResult(intent, 100)
    }

    /**
     * If no app can handle the capture intent, resolveActivity returns null and nothing happens.
     * Otherwise a randomly named .jpg is created in the app's external pictures folder; if that
     * folder is null, createTempFile falls back to the system temp directory.
     */
    private fun takePicture() {
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
            // Ensure that there's a camera activity to handle the intent
            takePictureIntent.resolveActivity(boatData.context.packageManager)?.also {

                val storageDir: File? =
                    boatData.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                val file =
                    File.createTempFile(UUID.randomUUID().toString(), ".jpg", storageDir)
                // Stored before the try, so the path stays set even when getUriForFile throws and
                // no camera is started.
                takePhotoPath = file.absolutePath

                try {
                    // The authority string has to match a FileProvider declared for this app, or
                    // getUriForFile throws and the error is only logged.
                    val uri = FileProvider.getUriForFile(
                        boatData.context,
                        "nl.cyrevel.android.anwbwaterkaarten.providers",
                        file
                    )
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)

                    // The camera writes the full image to the EXTRA_OUTPUT uri; the result returns
                    // to the fragment under request code 200.
                    fragment.startActivityForResult(
                        takePictureIntent,
                        200
                    )
                } catch (exception: Exception) {
                    Logger.error(exception)
                }
            }
        }
    }

    /**
     * The name and measurement handlers pass the resource id whose text is the preference key;
     * displayDialog derives everything else from that id.
     */
    override fun onNameClick() {
        val activity = fragment.requireActivity()
        BoatHelper.checkInternetAccess(networkManager, activity) {
            displayDialog(R.string.boat_name)
        }
    }

    override fun onMmsiClick() {
        val activity = fragment.requireActivity()
        BoatHelper.checkInternetAccess(networkManager, activity) {
            // The MMSI is edited through its own dialog rather than displayDialog; any error it
            // reports is shown against the current activity.
            displayMmsiDialog(mapManagerSupplier) {
                messages.showError(it, fragment.requireActivity())
            }
        }
    }

    override fun onWidthClick() {
        val activity = fragment.requireActivity()
        BoatHelper.checkInternetAccess(networkManager, activity) {
            displayDialog(R.string.boot_breedte)
        }
    }

    override fun onDepthClick() {
        val activity = fragment.requireActivity()
        BoatHelper.checkInternetAccess(networkManager, activity) {
            displayDialog(R.string.boot_diepgang)
        }
    }

    override fun onHeightClick() {
        val activity = fragment.requireActivity()
        BoatHelper.checkInternetAccess(networkManager, activity) {
            displayDialog(R.string.boot_hoogte)
        }
    }

    override fun onLengthClick() {
        val activity = fragment.requireActivity()
        BoatHelper.checkInternetAccess(networkManager, activity) {
            displayDialog(R.string.boot_lengte)
        }
    }

    /**
     * Writes the inverse of the value read through blueWaveBoolean, so the first tap on a
     * never-set key stores true.
     */
    override fun onBlueWaveClick() {
        val prefKey = boatData.context.getString(R.string.noord_holland_activated)
        sharedPrefs.edit()?.putBoolean(prefKey, !blueWaveBoolean)?.apply()
    }

    private fun displayDialog(ref: Int) {
        // An id without a title mapping returns early, so no dialog opens.
        val title = getDialogTitle(ref) ?: return
        val context = boatData.context

        // The stored text prefills the dialog, so the user edits the current value rather than
        // typing from scratch.
        val currentValue = getValue(ref, context)
        // This local shadows the fragment property, which is why the show call below uses
        // this.fragment. Measurements get input type 2 and the name -1, with bounds only for
        // measurements.
        val fragment = MaterialTextInputFragment.newInstance(
            // dialogTitle
            context.getString(title),
            // dialogLabel
            "",
            // dialogText
            currentValue,
            // positiveButtonLabel
            context.getString(R.string.save),
            // negativeButtonLabel
            context.getString(R.string.cancel),
            //InputType
            if (isFloatValue(ref)) 2 else -1,
            getMinFilter(ref),
            getMaxFilter(ref),
        )

        fragment.setOnClickListener(object : MaterialTextInputFragment.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int, input: String?) {
                // Only the positive button saves; cancel or any other button leaves preferences
                // untouched.
                if (which != DialogInterface.BUTTON_POSITIVE) {
                    return
                }
                // The listener hears that an update is starting before the value is written, and
                // saveResult then reports boatDataUpdated.
                boatUpdatedListener.isUpdatingBoat()
                // A null input is saved as an empty string.
                saveResult(ref, context, input ?: "")

                // Name edits log nothing, since getAnalytics has no key for them.
                getAnalytics(ref)?.also { Analytics.inst().log(it) }
            }
        }
        )
        fragment.show(this.fragment.requireActivity().supportFragmentManager, "boatEdit")
    }

    /**
     * Get the title of the edit dialog for a boat property
     */
    private fun getDialogTitle(ref: Int): Int? {
        return when (ref) {
            R.string.boat_name -> R.string.preferences_name_of_boat
            R.string.boot_lengte -> R.string.preferences_lengtevanmijnboot
            R.string.boot_breedte -> R.string.preferences_breedtevanmijnboot
            R.string.boot_diepgang -> R.string.preferences_diepgangvanmijnboot
            R.string.boot_hoogte -> R.string.preferences_hoogtevanmijnboot
            else -> null
        }
    }

    /**
     * The default is an empty string for the name and "0.0" for measurements.
     * SharedPreferences.getString throws if the key holds a non-string value.
     */
    private fun getValue(ref: Int, context: Context): String {
        val key = context.getString(ref)
        val default = if (ref == R.string.boat_name) "" else "0.0"
        return sharedPrefs.getString(key, default) ?: ""
    }

    fun saveResult(ref: Int, context: Context, value: String) {
        val stringValue = context.getString(ref)
        // For measurements, "2,5" is stored as "2.5"; the name is kept exactly as typed, commas
        // included.
        saveString(stringValue, if (isFloatValue(ref)) value.replace(',', '.') else value)

        boatUpdatedListener.boatDataUpdated()
    }

    /**
     * Save a bulk of results.
     * Replace commas with points in so far a float value is expected
     */
    fun saveResults(results: List<Pair<Int, Any>>, context: Context) {
        // String values are saved as strings (with the comma fix) and Boolean values as booleans.
        // Any other value type is skipped without notice.
        results.forEach {
            val ref = it.first
            val value = it.second

            val stringValue = context.getString(ref)
            if (value is String) {
                saveString(
                    stringValue,
                    if (isFloatValue(ref)) value.replace(',', '.') else value
                )
            } else if (value is Boolean) {
                saveBoolean(stringValue, value)
            }
        }

        // Called once after the whole list, even when the list is empty.
        boatUpdatedListener.boatDataUpdated()
    }

    /**
     * Unlike the save methods, removing a key does not notify boatUpdatedListener.
     */
    fun deleteResult(ref: Int, context: Context) {
        val stringValue = context.getString(ref)
        sharedPrefs.edit()?.remove(stringValue)?.apply()
    }

    /**
     * Each call opens and applies its own editor, so a bulk save makes one asynchronous apply per
     * entry.
     */
    private fun saveString(stringRef: String, value: String) =
        sharedPrefs.edit()?.putString(stringRef, value)?.apply()

    private fun saveBoolean(stringRef: String, value: Boolean) =
        sharedPrefs.edit()?.putBoolean(stringRef, value)?.apply()

    /**
     * Only the four measurements get bounds; the name gets null here and in getMaxFilter.
     */
    private fun getMinFilter(ref: Int): Float? =
        when (ref) {
            R.string.boot_lengte -> MIN_BOAT_LENGTH
            R.string.boot_breedte -> MIN_BOAT_WIDTH
            R.string.boot_diepgang -> MIN_BOAT_DEPTH
            R.string.boot_hoogte -> MIN_BOAT_HEIGHT
            else -> null // could be boat_name
        }

    private fun getMaxFilter(ref: Int): Float? =
        when (ref) {
            R.string.boot_lengte -> MAX_BOAT_LENGTH
            R.string.boot_breedte -> MAX_BOAT_WIDTH
            R.string.boot_diepgang -> MAX_BOAT_DEPTH
            R.string.boot_hoogte -> MAX_BOAT_HEIGHT
            else -> null // could be boat_name
        }

    private fun getAnalytics(ref: Int): AnalyticsKey? =
        when (ref) {
            R.string.boot_lengte -> AnalyticsKey.BoatLengthChanged
            R.string.boot_breedte -> AnalyticsKey.BoatWidthChanged
            R.string.boot_diepgang -> AnalyticsKey.BoatDepthChanged
            R.string.boot_hoogte -> AnalyticsKey.BoatHeightChanged
            else -> null // could be boat_name
        }


    /**
     * Any id other than the name counts as a number, including ids the other lookups do not know.
     */
    private fun isFloatValue(ref: Int) = ref != R.string.boat_name

    /**
     * Limits passed to the input dialog. Every lower bound is 0, and lengths up to 280 can reach
     * the no-decimals branch of getStringFrom.
     */
    companion object {
        private const val MIN_BOAT_HEIGHT = 0f
        private const val MAX_BOAT_HEIGHT = 50f

        private const val MIN_BOAT_WIDTH = 0f
        private const val MAX_BOAT_WIDTH = 35f

        private const val MIN_BOAT_LENGTH = 0f
        private const val MAX_BOAT_LENGTH = 280f

        private const val MIN_BOAT_DEPTH = 0f
        private const val MAX_BOAT_DEPTH = 5f
    }
}
