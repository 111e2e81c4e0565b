/*
 * Models a boating message as a searchable POI that also supplies detail-screen content: a
 * raw-name header with a warning icon, the description as a message section, and null or false for
 * every other section. xmlToBoatingMessage builds one from an XML element's lat, lng, address and
 * name attributes plus the text of its first infowindow element, and returns null when the
 * coordinates don't parse. combine groups messages lying within 150 metres of a group's key point
 * and merges each multi-member group into one message with a concatenated HTML description.
 * getLite turns a message into a BoatingMessageLite and passes it through postProcess with the
 * supplied helpers.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models

import android.content.Context
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.manager.MapVisibilityManager
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.AccessoryModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.ConnectedChannel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.DetailsModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.FacilitiesModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.HeaderModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Icon
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.InformationModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.MessagesModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PhotosModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDetailContent
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.ReviewsModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Text
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.TimesModel
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.BoatingMessageLite
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.SearchableLite
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Bridge
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.BridgeOpening
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.LockChamber
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.poi.room.ResolveRelationsLevel
import nl.cyrevel.android.waterkaarten.utils.LocalizationService
import nl.cyrevel.android.waterkaarten.utils.Logger
import org.osmdroid.util.GeoPoint
import org.w3c.dom.Element

data class BoatingMessage(
    val messageID: Long,
    val gtLat: Double,
    val gtLong: Double,
    val address: String,
    val name: String,
    val desc: String
) : PoiDetailContent, Searchable() {
    /**
     * Reads always return messageID, and any assignment is discarded, so the ID can't diverge from
     * messageID.
     */
    override var searchableID: Long
        get() = messageID
        set(value) = Unit

    override fun getCityName(): String = address

    override fun getReference(localizationService: LocalizationService): String = name

    override fun getLatitude(mode: CoordinateMode): Double = gtLat

    // Shifted slightly east of the stored position
    override fun getLongitude(mode: CoordinateMode): Double = gtLong + 0.0004

    override fun getPoiID() = messageID

    override fun getNameField(localizationService: LocalizationService): String = name

    override fun resolveRelations(poiRoomHelper: PoiRoomHelper, level: ResolveRelationsLevel) = Unit

    override fun getTypePoi(): Int = 18

    override fun isTemporary(): Boolean = false

    /**
     * The detail identifier is the same value as the POI ID and searchableID.
     */
    override val identifier get() = messageID

    /**
     * The header holds the name as raw text and the warning drawable; its nullable fields are null
     * and its three flags false.
     */
    override val headerModel get() = HeaderModel(
        Text.Raw(name),
        Icon.Resource(R.drawable.poi_warning),
        null,
        null,
        null,
        false,
        false,
        false
    )

    /**
     * The title comes from a string resource and the body is desc verbatim, which for a combined
     * message contains HTML line breaks.
     */
    override val message: MessagesModel get() {
        return MessagesModel(
            R.string.detailadapter_mededeling,
            Text.Raw(desc)
        )
    }

    /**
     * Apart from the header and message, every detail section returns null or false, so only those
     * two carry content.
     */
    override val accessory: AccessoryModel? get() = null

    override val chambers: List<LockChamber>? get() = null

    override val childBridges: List<Bridge>? get() = null

    override val connectedChannels: List<ConnectedChannel>? get() = null

    override val details: List<DetailsModel>? get() = null

    override val facilities: FacilitiesModel? get() = null

    override val information: List<InformationModel>? get() = null

    override val openings: List<BridgeOpening>? get() = null

    override val photos: PhotosModel? get() = null

    override val ratings: ReviewsModel? get() = null

    override val shouldUseNewPhotoReviewApi get() = false


    override fun openingTimes(context: Context?): TimesModel? = null

    override fun getLite(
        poiRoomHelper: PoiRoomHelper,
        mapVisibilityManager: MapVisibilityManager,
        localizationService: LocalizationService,
        data: BoatData?,
        context: Context
    ): SearchableLite {
        // The position comes from the getters, so the lite gets the shifted longitude, e.g. stored
        // 5.0 becomes 5.0004.
        val lite = BoatingMessageLite(messageID, name, getLatitude(), getLongitude(), address)
        // This message is handed over as the source searchable along with the helpers.
        lite.postProcess(
            poiRoomHelper = poiRoomHelper,
            visibilityManager = mapVisibilityManager,
            localizationService = localizationService,
            context = context,
            searchable = this
        )

        return lite
    }

    companion object {
        fun xmlToBoatingMessage(node: Element, id: Long): BoatingMessage? {
            val lng: Double
            val lat: Double
            // Both values are parsed inside one try, so a failure in either one logs the exception
            // and yields no message.
            try {
                lng = node.getAttribute("lng").toDouble()
                lat = node.getAttribute("lat").toDouble()
            } catch (e: NumberFormatException) {
                Logger.error(e)
                return null
            }

            val address = node.getAttribute("address")
            val name = node.getAttribute("name")
            // getElementsByTagName searches all descendants, and only the first match's text is
            // used. Without a match, desc is empty.
            val infowindows = node.getElementsByTagName("infowindow")
            val desc = if (infowindows.length > 0) {
                infowindows.item(0).textContent
            } else {
                ""
            }

            return BoatingMessage(id, lat, lng, address, name, desc).apply {
                searchableID = id
            }
        }

        /**
         * This function combines boatingMessages based on their distance between each other. If they are closer than 150
         * meters, they get combined within the same message.
         */
        fun combine(items: List<BoatingMessage>, context: Context): ArrayList<BoatingMessage> {
            // Each key is the point of the first message of its group and never moves, so grouping
            // depends on input order. For example, with B 140 m and C 280 m from A, B joins A's
            // group, but C starts its own even though it is 140 m from B. The result follows
            // HashMap value order, not input order.
            val processedItems = HashMap<GeoPoint, ArrayList<BoatingMessage>>()

            items.forEach { message ->

                val newPoint = GeoPoint(message.getLatitude(), message.getLongitude())

                // Try to find an existing GeoPoint within 150m
                val existingPoint = processedItems.keys.find { newPoint.distanceToAsDouble(it) <= 150 }

                // If a GeoPoint within 150m has been found, add the message to that list
                existingPoint?.let {
                    // The message joins the list of the matched key's group.
                    processedItems[it]?.add(message) ?: run { processedItems[newPoint] = arrayListOf(message) }
                }
                    // Else create a new GeoPoint
                    ?: run {
                        // No key lies within 150 m, so the message's own point becomes a new key.
                        processedItems[newPoint] =
                            arrayListOf(message)
                    }
            }

            // Now combine all multiple values if possible and return an ArrayList
            return ArrayList(processedItems.values.map { messagesWithinRange ->
                if (messagesWithinRange.size == 1) {
                    // A single-member group returns the original instance unchanged.
                    messagesWithinRange.first()
                } else {
                    // The ID, coordinates, address and name of the combined message come from the
                    // group's first message.
                    val reference = messagesWithinRange.first()

                    // Add all descriptions to a single message
                    var newDesc = context.getString(R.string.warning_multiple_boating_messages)
                    // Each entry appends three breaks, a label numbered from 1, two breaks and
                    // that message's desc. Two messages give: header, breaks, label 1, breaks,
                    // descA, breaks, label 2, breaks, descB.
                    messagesWithinRange.forEachIndexed { index, message ->
                        newDesc += "<br><br><br>" + context.getString(
                            R.string.boating_message_x,
                            index + 1
                        ) + "<br><br>" + message.desc
                    }

                    // The combined message takes its other fields from the first message
                    BoatingMessage(
                        messageID = reference.messageID,
                        gtLat = reference.gtLat,
                        gtLong = reference.gtLong,
                        address = reference.address,
                        name = reference.name,
                        desc = newDesc
                    ).apply {
                        searchableID = reference.searchableID
                    }
                }
            })
        }
    }
}
