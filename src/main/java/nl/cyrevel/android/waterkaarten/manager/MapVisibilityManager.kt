/*
 * Keeps per-item map visibility flags keyed by a VisibilityId plus a type string. A permanent list
 * is persisted as JSON in the default shared preferences, and a separate in-memory list holds
 * temporary overrides. The constructor loads the saved list only once the first-run flag has been
 * set, so the first construction starts empty. setVisibility clears any temporary override for the
 * pair, updates the permanent list, notifies listeners and then saves. getVisibility answers from
 * the permanent list, falling back to per-item defaults.
 */
package nl.cyrevel.android.waterkaarten.manager

import android.content.Context
import androidx.preference.PreferenceManager
import com.google.gson.GsonBuilder
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import nl.cyrevel.android.waterkaarten.model.VisibilityId
import nl.cyrevel.android.waterkaarten.utils.gson.VisibilityIdDeserializer
import nl.cyrevel.android.waterkaarten.utils.gson.VisibilityIdSerializer

class MapVisibilityManager(
    val context: Context,
    val mapManagerSupplier: MapManagerSupplier
) {
    /**
     * Permanent entries, rewritten in full to preferences by saveVisibilities after each
     * setVisibility; setVisibility adds at most one entry per id/type pair.
     */
    var visibilities: CopyOnWriteArrayList<Visibility> = CopyOnWriteArrayList()
    /**
     * Entries set to hidden by hideNonEssentialItemsForMemorySaving; they are never written to
     * preferences, and the entry for a pair is removed once setVisibility is called for that pair.
     */
    var temporaryVisibilities: CopyOnWriteArrayList<Visibility> = CopyOnWriteArrayList()

    private val listeners: ArrayList<MapVisibilityListener> = ArrayList()

    fun addListener(listener: MapVisibilityListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: MapVisibilityListener) {
        listeners.remove(listener)
    }

    /**
     * On the first construction only the flag is written, so visibilities stays empty; every later
     * construction loads the saved JSON.
     */
    init {
        if (didHandleFirstTime()) {
            readVisibilities()
        } else {
            handleFirstTime()
        }
    }

    private fun didHandleFirstTime(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean(FIRST_TIME_KEY, false)
    }

    private fun handleFirstTime() {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        sharedPreferences.edit().putBoolean(FIRST_TIME_KEY, true).apply()
    }

    private fun readVisibilities() {
        visibilities.clear()

        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val visibilitiesJson = sharedPreferences.getString(VISIBILITIES_KEY, null)

        // Without saved JSON, for example when nothing has been set yet, the list is left empty.
        if (visibilitiesJson == null) {
            return
        }

        val gson = GsonBuilder()
            .registerTypeAdapter(Visibility::class.java, VisibilityIdDeserializer())
            .create()

        val visibilityList = gson.fromJson(visibilitiesJson, Array<Visibility>::class.java)

        // Gson can leave the non-null Kotlin type field null when the JSON lacks it, so such
        // entries are dropped here.
        visibilities.addAll(visibilityList.filter { it.type != null })
    }

    fun setVisibility(id: VisibilityId, isVisible: Boolean, type: String) {
        // Drops any temporary hide for this pair so the explicit choice takes effect.
        overrideTemporaryVisibility(id, type)

        val existing = visibilities.firstOrNull { it.id == id && it.type == type }

        if (existing == null) {
            visibilities.add(Visibility(id, isVisible, type))
        } else {
            // Matching uses VisibilityId equality; when the matched stored id has a different
            // idArray length, the given id replaces it so the stored entry takes the caller's
            // form.
            if (id.idArray.size != existing.id.idArray.size) {
                existing.id = id
            }

            existing.visible = isVisible
        }

        // Notify listeners
        if (listeners.isNotEmpty()) {
            for (listener in listeners) {
                listener.onVisibilityChanged(id, type)
            }
        }

        // Saves after the listeners have run; apply writes asynchronously.
        saveVisibilities()
    }

    private fun overrideTemporaryVisibility(visibilityId: VisibilityId, type: String) {
        val temporaryExisting =
            temporaryVisibilities.firstOrNull { it.id == visibilityId && it.type == type }

        if (temporaryExisting != null) {
            temporaryVisibilities.remove(temporaryExisting)
        }
    }

    /**
     * Marks a pair hidden in the temporary list only, updating an existing entry in place;
     * listeners are notified but nothing is persisted.
     */
    private fun disableTemporaryVisibility(visibilityId: VisibilityId, type: String) {
        val existing = temporaryVisibilities.firstOrNull { it.id == visibilityId && it.type == type }

        if (existing == null) {
            temporaryVisibilities.add(Visibility(visibilityId, false, type))
        } else {
            if (visibilityId.idArray.size != existing.id.idArray.size) {
                existing.id = visibilityId
            }

            existing.visible = false
        }

        if (listeners.isNotEmpty()) {
            for (listener in listeners) {
                listener.onVisibilityChanged(visibilityId, type)
            }
        }
    }

    /**
     * Reads only the permanent list, where a stored value wins; with no entry, pairs in
     * LIST_DEFAULT_POI_OFF return false and everything else returns true. For example,
     * VisibilityId(29) with TYPE_POI and no entry gives false, while VisibilityId(29) with
     * TYPE_LINE gives true.
     */
    fun getVisibility(id: VisibilityId, type: String): Boolean {
        var value: Boolean? = visibilities.firstOrNull{ it.id == id && it.type == type }?.visible

        for (kv in LIST_DEFAULT_POI_OFF) {
            if (kv.key == id && kv.value == type && value == null) {
                return false
            }
        }

        return if (value != null) {
            value
        } else {
            return true
        }
    }

    private fun saveVisibilities() {
        val gson = GsonBuilder().registerTypeAdapter(Visibility::class.java, VisibilityIdSerializer()).create()
        val json = gson.toJson(visibilities)

        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        sharedPreferences.edit().putString(VISIBILITIES_KEY, json).apply()
    }

    /**
     * Pairs of raw id and type hidden by hideNonEssentialItemsForMemorySaving; ids 10 to 15 are
     * listed for both TYPE_POI and TYPE_STATIC_ITEM.
     */
    private var nonEssentialItems = listOf(
        1 to TYPE_STATIC_ITEM,
        3 to TYPE_STATIC_ITEM,
        6 to TYPE_STATIC_ITEM,
        7 to TYPE_STATIC_ITEM,
        8 to TYPE_STATIC_ITEM,
        9 to TYPE_STATIC_ITEM,
        10 to TYPE_POI,
        10 to TYPE_STATIC_ITEM,
        11 to TYPE_POI,
        11 to TYPE_STATIC_ITEM,
        12 to TYPE_POI,
        12 to TYPE_STATIC_ITEM,
        13 to TYPE_POI,
        13 to TYPE_STATIC_ITEM,
        14 to TYPE_POI,
        14 to TYPE_STATIC_ITEM,
        15 to TYPE_POI,
        15 to TYPE_STATIC_ITEM,
        17 to TYPE_STATIC_ITEM,
        19 to TYPE_STATIC_ITEM,
        20 to TYPE_STATIC_ITEM,
        21 to TYPE_STATIC_ITEM,
        22 to TYPE_STATIC_ITEM,
        23 to TYPE_STATIC_ITEM,
        24 to TYPE_STATIC_ITEM,
        25 to TYPE_STATIC_ITEM,
        26 to TYPE_STATIC_ITEM,
        27 to TYPE_STATIC_ITEM,
        28 to TYPE_STATIC_ITEM,
        29 to TYPE_STATIC_ITEM,
        30 to TYPE_STATIC_ITEM,
        32 to TYPE_STATIC_ITEM,
        35 to TYPE_STATIC_ITEM,
        36 to TYPE_STATIC_ITEM,
        37 to TYPE_STATIC_ITEM,
        38 to TYPE_STATIC_ITEM,
        40 to TYPE_STATIC_ITEM,
        49 to TYPE_STATIC_ITEM,
        55 to TYPE_STATIC_ITEM,
        56 to TYPE_STATIC_ITEM,
        64 to TYPE_STATIC_ITEM,
        66 to TYPE_STATIC_ITEM,
        67 to TYPE_STATIC_ITEM,
        70 to TYPE_STATIC_ITEM,
        71 to TYPE_STATIC_ITEM,
        72 to TYPE_STATIC_ITEM
    )

    /// Hides some non-essential items to free up memory
    fun hideNonEssentialItemsForMemorySaving() {
        for (kv in nonEssentialItems) {
            disableTemporaryVisibility(VisibilityId(kv.first), kv.second)
        }

        // After all pairs are marked, the overlay manager, if present, is told to reload using the
        // visibilities key; a null manager skips the reload.
        val overlayManager = mapManagerSupplier.overlayManager
        overlayManager?.reloadPreferences(VISIBILITIES_KEY)
    }

    companion object {
        /**
         * Set to true by the first construction; while it is absent, the saved list is not read.
         */
        const val FIRST_TIME_KEY = "map_visibilities_first_time"
        const val VISIBILITIES_KEY = "map_visibilities"
        const val TYPE_STATIC_ITEM = "static_item"
        const val TYPE_LINE = "line"
        const val TYPE_POLYGON = "polygon"
        const val TYPE_BUOY = "buoy"
        const val TYPE_POI = "poi"
        const val TYPE_INFOBOX = "infobox"

        /**
         * Pairs hidden by default until a stored entry exists; being a HashMap, it can hold only
         * one type for each VisibilityId key.
         */
        val LIST_DEFAULT_POI_OFF = hashMapOf(
            Pair(VisibilityId(2), TYPE_LINE),
            Pair(VisibilityId(3), TYPE_LINE),
            Pair(VisibilityId(34), TYPE_STATIC_ITEM),
            Pair(VisibilityId(29), TYPE_POI)
        )

        val LIST_DEFAULT_POI_ON = hashMapOf(
            Pair(VisibilityId(19), TYPE_STATIC_ITEM),
            Pair(VisibilityId(20), TYPE_STATIC_ITEM)
        )
    }

    /**
     * id and visible are vars so that existing entries are updated in place inside the lists
     * rather than replaced.
     */
    data class Visibility(var id: VisibilityId, var visible: Boolean, val type: String)
}
