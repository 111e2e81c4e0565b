/*
 * Loads the boat's dimensions, name and AIS identifiers from default shared preferences and offers
 * checks and formatting built on them. A single instance is cached in the companion object;
 * getCached creates it on first use, and boatDataChanged replaces it whenever one of the watched
 * preference keys changes. syncBoatLocally goes the other way, writing a BoatObject's non-null
 * fields into preferences as strings, which loadData reads back on the next reload. Dimensions are
 * floats, and 0 means "not set" throughout.
 */
package nl.cyrevel.android.waterkaarten.modules.osm.data

import android.content.Context
import android.content.res.Resources

import androidx.preference.PreferenceManager

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.modules.config.remote.RemoteAppConfig
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.BoatDimensions
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue

import org.koin.java.KoinJavaComponent

class BoatData(val context: Context): BoatDimensions {
    companion object {
        const val DEFAULT_VALUE = 0.0f
        const val DEFAULT_NAME = ""
        private const val DO_NOT_SHOW_DECIMAL_THRESHOLD = 300f
        /**
         * Shared, process-wide instance; it is refreshed only through boatDataChanged or created
         * through getCached.
         */
        var cachedData: BoatData? = null

        /**
         * Only length, width, draft, height and the MMSI keys trigger a reload; a change to the
         * name or AIS user id returns false and leaves the cache as it is.
         */
        fun boatDataChanged(changedKey: String, context: Context): Boolean {
            val boatDataKeyChanged = arrayListOf(
                    context.resources.getString(R.string.boot_lengte),
                    context.resources.getString(R.string.boot_breedte),
                    context.resources.getString(R.string.boot_diepgang),
                    context.resources.getString(R.string.boot_hoogte),
                    context.resources.getString(R.string.boat_ais_mmsi)
            ).contains(changedKey)

            if (boatDataKeyChanged) {
                BoatData(context).apply {
                    loadData()
                    cachedData = this
                }
            }
            return boatDataKeyChanged
        }

        fun getCached(context: Context): BoatData {
            if (cachedData == null) {
                BoatData(context).apply {
                    loadData()
                    cachedData = this
                }
            }
            return cachedData!!
        }

        /**
         * Fields that are null on the boat leave their stored preference untouched, and numbers
         * are stored via toString, for example 2.5f becomes "2.5".
         */
        fun syncBoatLocally(boat: BoatObject, keyValue: KeyValue, resources: Resources?) {
            if (resources == null)
                return

            boat.aisUserId?.let {
                keyValue.setPref(resources.getString(R.string.boat_ais_user_id), it)
            }
            boat.boatName?.let {
                keyValue.setPref(resources.getString(R.string.boat_name), it)
            }
            boat.boatDraft?.let {
                keyValue.setPref(resources.getString(R.string.boot_diepgang), it.toString())
            }
            boat.boatHeight?.let {
                keyValue.setPref(resources.getString(R.string.boot_hoogte), it.toString())
            }
            boat.boatLength?.let {
                keyValue.setPref(resources.getString(R.string.boot_lengte), it.toString())
            }
            boat.boatWidth?.let {
                keyValue.setPref(resources.getString(R.string.boot_breedte), it.toString())
            }
        }
    }

    override var boatLength: Float = DEFAULT_VALUE

    override var boatWidth: Float = DEFAULT_VALUE
    override var boatDepth: Float = DEFAULT_VALUE
    override var boatHeight: Float = DEFAULT_VALUE
    var boatAisUserId: String? = null
    var boatMmsi: String? = null
    var boatPhoto: String? = null
    var boatName: String = DEFAULT_NAME
    var boatMmsiConfirmed: Boolean = true
    /**
     * The delegate is declared above the init block, so it is already in place when loadData reads
     * remoteAppConfig during construction.
     */
    val remoteAppConfig: RemoteAppConfig by KoinJavaComponent.inject(RemoteAppConfig::class.java)

    init {
        loadData()
    }

    private fun loadData() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        context.resources.apply {
            boatAisUserId = preferences.getString(getString(R.string.boat_ais_user_id), null)
            // While the feature flag is on, the stored MMSI and its confirmation are deleted, and
            // boatMmsi keeps its null initial value.
            if (remoteAppConfig.hideMMSIFeature.enabled) {
                // remove stored mmsi data while the mmsi feature is hidden
                preferences.edit().apply {
                    remove(getString(R.string.boat_ais_mmsi))
                    remove(getString(R.string.boat_ais_mmsi_confirmed))
                    apply()
                }
            } else {
                boatMmsi = preferences.getString(getString(R.string.boat_ais_mmsi), null)
            }

            boatName = preferences.getString(getString(R.string.boat_name), DEFAULT_NAME) ?: DEFAULT_NAME

            this@BoatData.boatLength = try {
                // A comma decimal is accepted by switching it to a dot, so "2,5" parses as 2.5f;
                // text that cannot be parsed falls back to 0.
                preferences.getString(getString(R.string.boot_lengte), "0")?.replace(",",".")?.toFloat() ?: DEFAULT_VALUE
            } catch (e: NumberFormatException) {
                DEFAULT_VALUE
            }

            this@BoatData.boatWidth = try {
                preferences.getString(getString(R.string.boot_breedte), "0")?.replace(",",".")?.toFloat() ?: DEFAULT_VALUE
            } catch (e: NumberFormatException) {
                DEFAULT_VALUE
            }

            this@BoatData.boatDepth = try {
                preferences.getString(getString(R.string.boot_diepgang), "0")?.replace(",",".")?.toFloat() ?: DEFAULT_VALUE
            } catch (e: NumberFormatException) {
                DEFAULT_VALUE
            }

            this@BoatData.boatHeight = try {
                preferences.getString(getString(R.string.boot_hoogte), "0")?.replace(",",".")?.toFloat() ?: DEFAULT_VALUE
            } catch (e: NumberFormatException) {
                DEFAULT_VALUE
            }
        }
    }

    /**
     * True as soon as one dimension is non-zero, whereas didSetAllValuesRequiredForRoutes needs
     * all four to be non-zero.
     */
    fun didSetAnyBoatValues(): Boolean {
        return (boatHeight != 0f || boatDepth != 0f || boatWidth != 0f || boatLength != 0f)
    }

    fun didSetAllBoatValues(): Boolean {
        return boatName.isNotBlank() && didSetAllValuesRequiredForRoutes()
    }

    /**
     * Some fields are not required. Boat name for example is optional
     */
    fun didSetAllValuesRequiredForRoutes(): Boolean {
        return (boatHeight != 0f && boatDepth != 0f && boatWidth != 0f && boatLength != 0f)
    }

    /**
     * Returns null only when all four dimensions are 0; a partly filled boat is still sent, with 0
     * for the missing values.
     */
    fun getBoatDataApi(): BoatDataApi? {
        return if (didSetAnyBoatValues()) {
            BoatDataApi(
                    boatDepth,
                    boatWidth,
                    boatHeight,
                    boatLength
            )
        } else {
            null
        }
    }

    fun getBoatForNoordHollandApi() =  BoatDataForNoordHollandApi(
                boatName,
                BoatDimensionsForNoordHollandApi(
                        boatDepth,
                        boatWidth,
                        boatHeight,
                        boatLength
                )
            )

    /**
     * Values of 300 and above lose their decimals, so 350f gives "350" and 12.5f gives "12.50";
     * String.format follows the default locale, which can change the decimal separator.
     */
    private fun getStringFrom(value: Float): String {
        return if (value >= DO_NOT_SHOW_DECIMAL_THRESHOLD) {
            value.run { String.format("%.0f", this) }
        } else {
            value.run { String.format("%.2f", this) }
        }
    }

    fun getDisplayableHeight() = getStringFrom(boatHeight)
    fun getDisplayableWidth() = getStringFrom(boatWidth)
    fun getDisplayableLength() = getStringFrom(boatLength)
}
