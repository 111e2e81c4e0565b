/*
 * Models one marina-like point of interest as flat fields, most of them "j"/"n" strings or
 * numbers, and turns them into the detail-screen, search and map models that PoiDetailContent and
 * Searchable ask for. Facility rows come from three ordered tables of (text resource, field key,
 * icon resource) triples in the companion object. formattedValueForKey reads a field through
 * getField by that key and renders it with units or a currency sign, and every caller then drops
 * null, empty, "0" and "n" results. The type code comes from getFacilityType, a first-match
 * decision over the name, the coordinates and the cat_1 to cat_10 flags, and is cached in
 * typeCached. resolveRelations rewrites the berth flags and the name, so it has to run before the
 * first getTypePoi call for those changes to reach the cached type.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.extensions.isTrue
import nl.cyrevel.android.waterkaarten.manager.MapVisibilityManager
import nl.cyrevel.android.waterkaarten.model.FacilitySectionItem
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.AccessoryModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.ConnectedChannel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.ContentType
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.DetailsModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.FacilitiesModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.FacilityItem
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.HeaderModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Icon
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.InformationModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.MessagesModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PhotosModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDetailContent
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.ReviewsModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Text
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.TimesModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.toMeasurement
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.toPlain
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.toPlainRes
import nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews.api.ApiPoiType
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.FacilityLite
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.SearchableLite
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Bridge
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.BridgeOpening
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.LockChamber
import nl.cyrevel.android.waterkaarten.modules.poi.room.PoiRoomHelper
import nl.cyrevel.android.waterkaarten.modules.poi.room.ResolveRelationsLevel
import nl.cyrevel.android.waterkaarten.tabs.search.SearchCategory
import nl.cyrevel.android.waterkaarten.utils.LocalizationService
import nl.cyrevel.android.waterkaarten.utils.Units
import nl.cyrevel.android.waterkaarten.utils.extensions.round

/**
 * Most service fields hold "j"/"n" flags or plain numbers and are reached by their property names
 * as key strings from the companion tables. name, passantenligplaatsen and ligplaatsen are var
 * because resolveRelations rewrites them after construction. When displayLat and displayLon are
 * set, they take precedence over gtLat and gtLong for every coordinate this class returns.
 */
data class Facility(
    val facilityID: Long,
    val anwb_id: Int?,
    val cat_1: String?,
    val cat_2: String?,
    val cat_3: String?,
    val cat_4: String?,
    val cat_5: String?,
    val cat_6: String?,
    val cat_7: String?,
    val cat_8: String?,
    val cat_9: String?,
    val cat_10: String?,

    val gtLat: Double,
    val gtLong: Double,

    var name: String?,
    val adres: String?,
    val postcode: String?,
    val woonplaats: String?,
    val provincie: String?,
    val land: String?,
    val telefoon: String?,
    val web: String?,
    val email: String?,

    val ligging_jachthaven: String?,
    val blauwe_vlag: String?,
    val bijz_haveningang: String?,
    val havenmeester: String?,
    val telefoon_havenkantoor: String?,
    val telefoon_havenmeester: String?,
    var passantenligplaatsen: String?,
    val p_aantal: Int?,
    val p_tarief_overdag: Double?,
    val p_tarief_nacht: Double?,
    val p_lengteMax: Double?,
    val p_diepgangMax: Double?,
    var ligplaatsen: String?,
    val l_maxBreedte: Double?,
    val l_maxVerblijf: Int?,
    val o_elec_stijger: String?,
    val l_aantal: Double?,

    val o_toiletten: String?,
    val o_wastafels: String?,
    val o_brandstof_diesel: String?,
    val o_brandstof_euro: String?,
    val o_brandstof_super: String?,
    val o_telefooncel: String?,
    val o_supermarkt: String?,
    val o_speelplaats: String?,
    val o_wasserette: String?,
    val o_stortplaats: String?,
    val o_vuilwatertank: String?,
    val o_bilgewater: String?,
    val o_douches: String?,
    val o_douches_gratis: String?,
    val o_drinkwater: String?,
    val o_fietsverhuur: String?,
    val o_gehandicapten: String?,
    val o_gasflessen_verkoop: String?,
    val o_restaurant: String?,
    val o_zwembad: String?,
    val o_wifi: String?,

    val o_oliestort: String?,
    val o_vuilniscontainers: String?,
    val o_afspuitplaats: String?,

    val o_rep_motor: String?,
    val o_rep_motor_bub: String?,
    val o_rep_motor_bub_allemerken: String?,
    val o_rep_motor_bib: String?,
    val o_rep_motor_bib_allemerken: String?,

    val o_rep_boot: String?,
    val o_rep_boot_romp_staal: String?,
    val o_rep_boot_romp_pol: String?,
    val o_rep_boot_zeil: String?,
    val o_rep_boot_tuigage: String?,
    val o_rep_boot_wal: String?,
    val o_rep_boot_romp_hout: String?,
    val o_rep_boot_romp_alu: String?,
    val o_rep_boot_electra: String?,
    val o_stalling_winter: String?,

    val o_hef: String?,
    val o_hef_mast: String?,
    val o_hef_max_KG: Int?,
    val o_hef_max_DIEP: Double?,
    val o_lift: String?,
    val o_lift_maxKG: Int?,
    val o_lift_maxDiep: Double?,
    val o_lift_mast: String?,
    val o_mast: String?,
    val o_mast_maxKG: Int?,
    val o_mast_maxLengte: Double?,
    val o_trailer: String?,
    val o_trailer_maxKG: Int?,
    val o_trailer_maxDiep: Double?,
    val o_trailer_stootbalk: String?,
    val o_helling: String?,
    val o_helling_maxKG: Int?,
    val o_helling_maxDiep: Double?,
    val o_jollen: String?,
    val o_kampeer: String?,
    val o_kampeer_waterligging: String?,
    val o_aed: String?,
    val o_watersporwinkel: String?,
    val o_laadpunt_electrisch: String?,
    val p_tbelasting: Double?,
    val rateCurrency: String?,
    val displayLat: Double?,
    val displayLon: Double?,
    val isHidden: Boolean?,
    val recommended: Boolean?,
    val waterwayIDs: List<Long>?,

    val toelichting: String?,
    @SerializedName("marifoonkanaal")
    val vhfChannelWaterway: Int?,
    @SerializedName("marifoon_haven")
    val vhfChannelMarina: Int?
) : Searchable(), PoiDetailContent {

    // Builds three facility groups from the companion tables, keeping each table's order and at
    // most the first eight entries whose formatted value is non-empty and not "0" or "n". Each
    // FacilityItem gets the icon drawable with available set to true, so each "any { it.available
    // }" flag is true exactly when its list is non-empty.
    override val facilities: FacilitiesModel get() {
        val primaryItems = primaryMap().filter {
            val string = formattedValueForKey(it.second, true)
            // A numeric zero never reaches this check, because formattedValueForKey already
            // returns null for it. A "j" flag passes, and so does a formatted number such as "18
            // kg".
            string?.isNotEmpty() == true && string != "0" && string != "n"
        }.take(8).map { FacilityItem(it.third, true) }

        val generalItems = generalMap().filter {
            val string = formattedValueForKey(it.second, true)
            string?.isNotEmpty() == true && string != "0" && string != "n"
        }.take(8).map { FacilityItem(it.third, true) }

        val technicalItems = technicalMap().filter {
            val string = formattedValueForKey(it.second, true)
            string?.isNotEmpty() == true && string != "0" && string != "n"
        }.take(8).map { FacilityItem(it.third, true) }

        // The argument order pairs each list with its own availability flag, in primary, general,
        // technical order.
        return FacilitiesModel(
            primaryItems,
            primaryItems.any { it.available },
            generalItems,
            generalItems.any { it.available },
            technicalItems,
            technicalItems.any { it.available }
        )
    }

    // subset is expected to be VOORZIENINGEN_PRIMAIR, VOORZIENINGEN_ALGEMEEN or
    // VOORZIENINGEN_TECHNISCH. Any other value yields an empty list. Unlike facilities, no
    // eight-item limit applies here.
    fun getDetailList(subset: Int, title: String): List<FacilitySectionItem> {
        return generateSectionsForSubset(subset, title)
    }

    private fun generateSectionsForSubset(subset: Int, title: String): ArrayList<FacilitySectionItem> {

        val facilitySectionItems: ArrayList<FacilitySectionItem> = arrayListOf()
        // getServicesMapping returns null for an unknown subset, and the empty list is returned at
        // once.
        val mapping = getServicesMapping(subset) ?: return facilitySectionItems
        // Each triple is (text resource, field key, icon resource). Entries whose value is
        // filtered out return null and are skipped, so the output keeps the table order minus the
        // absent services.
        mapping.forEach {
            createFacilitySectionList(it.first, it.second, it.third, title)
                ?.let { item -> facilitySectionItems.add(item) }
        }

        return facilitySectionItems

    }

    // Turns one table entry into a section row, or returns null when the service is absent. The
    // same emptiness test as facilities keeps the two screens consistent.
    private fun createFacilitySectionList(
        textLabelId: Int,
        key: String,
        imageLabelId: Int,
        title: String
    ): FacilitySectionItem? {

        val value = formattedValueForKey(key, true)
        if (value == null || value.isEmpty() || value == "0" || value == "n") {
            return null
        }

        return when {
            // A plain "j" flag has no value worth showing, so the row carries only its icon and
            // label with an empty value string.
            value == "j" -> {
                FacilitySectionItem(0, title, imageLabelId, textLabelId, "")
            }
            // Only p_tarief_nacht takes the price path. Its primaryMap icon is ic_poi_acc_rateday,
            // which the GBP branch below swaps for the pound icon.
            isPriceElement(key) -> {
                getFacilitySectionItemForPriceElement(
                    title,
                    textLabelId,
                    imageLabelId,
                    value
                )
            }
            else -> {
                // Numeric fields arrive here already formatted, for example l_maxVerblijf 14 gives
                // "14" and o_mast_maxKG 500 gives "500 kg". Any other non-"j" string is shown as
                // it stands.
                FacilitySectionItem(0, title, imageLabelId, textLabelId, value)
            }
        }
    }

    private fun getFacilitySectionItemForPriceElement(
        title: String,
        textLabelId: Int,
        imageLabelId: Int,
        value: String
    ): FacilitySectionItem {
        // Stays null unless the GBP branch matches one of the two rate icons. The fallback below
        // then keeps the icon from the table.
        var item: FacilitySectionItem? = null
        // for GB ports only
        if (rateCurrency == "GBP") {
            // Example: with rateCurrency "GBP" and icon ic_poi_acc_rateday, the row uses
            // ic_poi_acc_pound. For any other currency the original icon is kept.
            item = when (imageLabelId) {
                R.drawable.ic_poi_acc_rateday ->
                    FacilitySectionItem(0, title, R.drawable.ic_poi_acc_pound, textLabelId, value)
                R.drawable.ic_poi_acc_ratenight ->
                    FacilitySectionItem(0, title, R.drawable.ic_poi_acc_ratenight_gb, textLabelId, value)
                else -> null
            }
        }

        return item ?: FacilitySectionItem(0, title, imageLabelId, textLabelId, value)
    }

    private fun isPriceElement(key: String): Boolean {
        return key == "p_tarief_nacht"
    }

    // Reads the field as a string through getStringField. Non-numeric strings come back unchanged,
    // numeric zero becomes null, and other numbers are formatted with comma decimals and dot
    // grouping. A unit or currency sign is then added, chosen from the lowercased key. Example:
    // p_tarief_nacht 12.5 gives "12,50" and then "€ 12,50", or "£ 12,50" when rateCurrency is
    // "GBP".
    private fun formattedValueForKey(key: String, shortUnits: Boolean): String? {
        var value = getStringField(key)

        // The key is lowercased so the suffix and name checks below match mixed-case keys such as
        // "o_hef_max_KG" and "p_diepgangMax".
        val fieldName = key.lowercase(Locale.getDefault())

        if (fieldName == "blauwe_vlag") {
            // For this key an empty value becomes "n", so callers treat a missing blue-flag value
            // as absent rather than as an empty string.
            return value.ifEmpty { "n" }
        }

        // Only unsigned digits and dots count as numeric. "j", "n", "" (the regex needs at least
        // one character) and negative numbers such as "-1" return unchanged.
        val isDigit = value.matches("[0-9.]+".toRegex())
        if (!isDigit) return value

        val floatValue = value.toFloat()

        // A zero such as "0.0" returns null, so zero-valued counts, prices and limits are hidden
        // the same way as missing ones.
        if (floatValue == 0f) return null

        val endsWithKg = fieldName.endsWith("kg")
        val endsWithDiep = fieldName.endsWith("diep")

        // "kg" keys are excluded first, because "o_mast_maxKG" and similar keys must never get
        // metres. Example: "o_mast_maxlengte" contains "lengte" and is a meter field, while
        // "o_hef_max_diep" is one through its "diep" suffix.
        val isMeter =
            !endsWithKg && (endsWithDiep
                    || fieldName.contains("lengte")
                    || fieldName == "p_diepgangmax" || fieldName == "l_maxbreedte")
        // Currency only applies when the key is neither kg nor meter. So "p_tarief_overdag" and
        // "p_tbelasting" get a currency sign, while a key with both "tarief" and "lengte" would be
        // treated as metres.
        val isCurrency =
            !endsWithKg && !isMeter && (fieldName.contains("tarief") || fieldName == "p_tbelasting")

        val formatter = getDecimalFormatter()

        formatter.minimumIntegerDigits = 1

        if (isMeter || isCurrency) {
            // Metres and money always show two decimals, for example 1.8 gives "1,80 m". Counts
            // and weights show none unless the value has a fraction, such as 2.5 giving "2,5".
            formatter.minimumFractionDigits = 2
        } else {
            formatter.minimumFractionDigits = 0
        }

        // With grouping on, 1234.5 as a currency gives "1.234,50".
        value = formatter.format(floatValue)

        // Only one suffix applies, checked in the order currency, meter, kg. Values that are none
        // of these, such as p_aantal 40, stay as the bare "40".
        value = value.let {
            if (isCurrency) {
                val euroSign: Char
                euroSign = when (rateCurrency) {
                    "GBP" -> {
                        '\u00A3'
                    }
                    else -> '\u20AC'
                }
                return@let "$euroSign $it"
            }
            if (isMeter) {
                // shortUnits chooses between "1,80 m" and "1,80 meter". Every call in this class
                // passes true.
                return@let if (shortUnits) "$it m" else "$it meter"
            }
            if (endsWithKg) {
                return@let "$it kg"
            }
            it
        }
        return value
    }

    // Booleans are turned into the "j"/"n" flags the other fields use
    private fun getStringField(key: String): String {
        // A null field becomes "", which formattedValueForKey returns unchanged and every caller
        // filters out. Numbers use toString, so Int 40 gives "40" and Double 1.8 gives "1.8",
        // which then match the numeric regex.
        return when (val field = getField(key)) {
            is String -> field
            is Double, is Int, is Float -> field.toString()
            is Boolean -> if (field) "j" else "n"
            null -> ""
            else -> field.toString()
        }
    }

    // Builds a new formatter on each call, with the decimal and grouping separators fixed to ','
    // and '.' whatever the device locale. Callers set the fraction digits on the returned
    // instance, so no shared formatter state is changed.
    private fun getDecimalFormatter(): DecimalFormat {
        val formatter = DecimalFormat()
        val formatSymbols = DecimalFormatSymbols.getInstance()
        formatSymbols.decimalSeparator=','
        formatSymbols.groupingSeparator='.'
        formatter.decimalFormatSymbols= formatSymbols
        formatter.groupingSize = 3
        formatter.isGroupingUsed = true
        return formatter
    }

    // Compares the current value, which resolveRelations may have raised from "n" to "j".
    fun visitorsWelcome(): Boolean = passantenligplaatsen == "j"

    // Fuel means diesel, or either petrol field set to "j". This flag decides between type 31 and
    // type 1.
    private fun hasFuel(): Boolean = hasDiesel() || hasGas()

    private fun hasDiesel(): Boolean = o_brandstof_diesel == "j"

    private fun hasGas(): Boolean = o_brandstof_euro == "j" || o_brandstof_super == "j"


    // Holds the first result of getTypePoi for the life of this instance. There is no reset, so
    // later changes to name or passantenligplaatsen do not change the returned type.
    private var typeCached: Int? = null

    // Returns the cached code when present. Otherwise it passes the display-preferred coordinates,
    // the category flags and hasFuel to getFacilityType and caches the result.
    override fun getTypePoi(): Int {
        typeCached?.let {
            return it
        }

        // name is replaced by "" when null, so the name rules in getFacilityType see no "wsv" and
        // take the non-club path.
        val type = getFacilityType(
            name = name ?: "",
            lat = getLatitude(),
            lon = getLongitude(),
            cat_1 = cat_1,
            cat_2 = cat_2,
            cat_3 = cat_3,
            cat_4 = cat_4,
            cat_5 = cat_5,
            cat_6 = cat_6,
            cat_7 = cat_7,
            cat_8 = cat_8,
            cat_9 = cat_9,
            cat_10 = cat_10,
            recommended = recommended,
            passantenligplaatsen = passantenligplaatsen,
            hasFuel = hasFuel()
        )

        typeCached = type

        return type
    }

    // Uses no category or name rules, only fuel: 31 with fuel and 1 without, the same codes as
    // indexForMarina.
    override fun getSearchableTypePoi(): Int {
        val typePoi = if (hasFuel()){
            31
        } else {
            1
        }
        return typePoi

    }

    // Always reads facilityID. Assignments are accepted and ignored.
    override var searchableID: Long
        get() = facilityID
        set(value) {}


    // Codes 1 and 31 both map to the marina label. 16, 0, 99 and any other code fall to
    // detailadapter_overig.
    private fun getTypeStringRes(): Int {
        val typePoi = getTypePoi()
        return when (typePoi) {
            1 -> R.string.detailadapter_jachthaven
            31 -> R.string.detailadapter_jachthaven
            30 -> R.string.searchable_sail_repair
            17 -> R.string.searchable_tmc
            11 -> R.string.detailadapter_nautischeboekhan
            13 -> R.string.detailadapter_jachtwerf
            14 -> R.string.detailadapter_jachtverhuurder
            15 -> R.string.detailadapter_vaarschool
            10 -> R.string.searchable_watersport
            12 -> R.string.searchable_recreation
            else -> R.string.detailadapter_overig
        }
    }

    // Joins the non-null parts of street, postcode and town with ", ", for example "Havenweg 1,
    // 1234 AB" when the town is null. Returns null only when all three are null.
    private fun getFormattedAddress(): String? {
        val addressList = listOf(this.adres, this.postcode, this.woonplaats)
            .filterNotNull()
        return if (addressList.isNotEmpty()) addressList.joinToString(separator = ", ") else null
    }

    private fun getFormattedTelephones(): List<String> {
        // The set removes a harbour-master number equal to the main number, and the main number
        // stays first. The header shows that first entry.
        val filteredSet = setOf(telefoon, telefoon_havenmeester).filterNotNull()
        return filteredSet.toList()
    }

    override val photos: PhotosModel
        get() = PhotosModel.Remote(
            type = ApiPoiType.FACILITY
        )

    override val ratings: ReviewsModel
        get() = ReviewsModel.Remote(
            type = ApiPoiType.FACILITY,
            contentType = ContentType.FULL
        )

    override val message: MessagesModel?
        get() = null

    // A name of exactly "Marina" is replaced by a localized resource, and a null or blank name by
    // the unknown-name resource. Any other name is shown as it stands.
    override val headerModel: HeaderModel get() {
        val title = if (name == "Marina") {
            Text.Resource(R.string.legenda_jachthaven)
        } else {
            name?.takeIf { it.isNotBlank() }?.let {
                Text.Raw(name ?: "")
            } ?: Text.Resource(R.string.bridge_name_unknown)
        }

        // Codes 1, 31, 16, 0, 99 and other unlisted codes all get the marina icon.
        val typeDrawable = when (getTypePoi()) {
            17 -> R.drawable.ic_poi_tmc
            11 -> R.drawable.ic_poi_book_store
            12 -> R.drawable.poi_recreation
            13 -> R.drawable.ic_poi_shipyard
            14 -> R.drawable.poi_rental
            15 -> R.drawable.ic_poi_school
            30 -> R.drawable.ic_poi_sail_repair
            10 -> R.drawable.ic_poi_watersports
            else -> R.drawable.ic_poi_marina
        }

        return HeaderModel(
            title = title,
            icon = Icon.Resource(resourceId = typeDrawable),
            email = email,
            phone = getFormattedTelephones().firstOrNull(),
            website = web,
            recommended = recommended == true
        )
    }

    // The VHF channel prefers the marina channel and falls back to the waterway channel, the same
    // order as getVHFChannel.
    override val accessory: AccessoryModel get() = AccessoryModel.Facility(
        hasWifi = this.o_wifi == "j",
        hasElectricity = this.o_laadpunt_electrisch == "j",
        hasShowers = this.o_douches == "j",
        hasToilets = this.o_toiletten == "j",
        priceNight = this.p_tarief_nacht,
        rateCurrency = this.rateCurrency,
        visitorsWelcome = this.visitorsWelcome(),
        vhfChannel = this.vhfChannelMarina ?: this.vhfChannelWaterway
    )

    override fun getVHFChannel(): String? =
        this.vhfChannelMarina?.toString() ?: this.vhfChannelWaterway?.toString()

    // Rows are added in the order contact, address, website, then one Phone row for each distinct
    // number, and a row is skipped when its source is null.
    override val information: List<InformationModel> get() = buildList {
        havenmeester?.let { this.add(InformationModel.Contact(name = it)) }
        getFormattedAddress()?.let { this.add(InformationModel.Location(address = it)) }
        web?.let { this.add(InformationModel.Website(url = it)) }
        getFormattedTelephones().forEach {
            this.add(InformationModel.Phone(number = it))
        }
    }

    override val childBridges: List<Bridge>?
        get() = null

    override val openings: List<BridgeOpening>?
        get() = null

    override val connectedChannels: List<ConnectedChannel>
        get() = emptyList()

    // Collects the company type, harbour entrance, three size limits and the explanation text,
    // skipping each one that is null or rejected by its converter. Returns null instead of an
    // empty list when nothing remains.
    override val details: List<DetailsModel>? get() {
        val details = ArrayList<DetailsModel>()
        getTypeStringRes().toPlainRes(R.string.detailadapter_soortbedrijf)?.let { details.add(it) }
        // Only the first character is title-cased with the default locale. The rest of the
        // entrance text is kept.
        bijz_haveningang?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }?.toPlain(
            keyRes = R.string.detailadapter_haveningang
        )?.let { details.add(it) }
        // The limits are stored in metres and shown in decimetres, so 1.85 becomes 18.5 before
        // round(1) and toMeasurement with UNIT_DECIMETER.
        this.p_diepgangMax?.let {
            (it * 10).round(1).toMeasurement(
                keyRes = R.string.facility_maximumdiepgang,
                units = Units.UNIT_DECIMETER
            )?.let { model -> details.add(model) }
        }
        this.p_lengteMax?.let {
            (it * 10).round(1).toMeasurement(
                keyRes = R.string.facility_maximumlengte,
                units = Units.UNIT_DECIMETER
            )?.let { model -> details.add(model) }
        }
        this.l_maxBreedte?.let {
            val round = (it * 10).round(1)
            round.toMeasurement(
                keyRes = R.string.facility_maximumbreedte,
                units = Units.UNIT_DECIMETER
            )?.let { model -> details.add(model) }
        }
        toelichting?.toPlain(keyRes = R.string.detailadapter_toelichting)?.let { details.add(it) }
        return details.takeUnless { it.isEmpty() }
    }


    override fun openingTimes(context: Context?): TimesModel? = null

    override fun isTemporary(): Boolean = false

    override val shouldUseNewPhotoReviewApi: Boolean
        get() = false

    override fun getPoiID(): Long = facilityID

    override val identifier: Long
        get() = facilityID

    override fun searchableCategory(): SearchCategory = SearchCategory.MARINA

    // Follows the same "Marina" and blank-name rules as headerModel's title, but resolves them to
    // strings through localizationService.
    override fun getNameField(localizationService: LocalizationService): String? {
        return if (name == "Marina") {
            localizationService.getString(R.string.legenda_jachthaven)
        } else {
            name?.takeIf { it.isNotBlank() } ?: localizationService.getString(R.string.bridge_name_unknown)
        }
    }

    override fun getCityName(): String? = woonplaats

    // Returns ligging_jachthaven when it is non-null and otherwise the display name. The inner
    // return only takes effect in that fallback case.
    override fun getReference(localizationService: LocalizationService): String? {
        return ligging_jachthaven
            ?: return getNameField(
                localizationService
            )
    }

    // The mode argument is ignored. The display latitude wins when present.
    override fun getLatitude(mode: CoordinateMode) = this.displayLat ?: this.gtLat

    override fun getLongitude(mode: CoordinateMode) = this.displayLon ?: this.gtLong

    override val chambers: List<LockChamber>?
        get() = null

    // Returns early when already resolved at this level, so repeated calls at the same level
    // change nothing. Only an explicit "n" is raised to "j" when the matching count is positive,
    // and null flags stay null. Example: ligplaatsen "n" with l_aantal 12.0 becomes "j".
    override fun resolveRelations(poiRoomHelper: PoiRoomHelper, level: ResolveRelationsLevel) {
        if (relationsResolvedLevel == level) return
        relationsResolvedLevel = level

        this.l_aantal?.let { count ->
            if (ligplaatsen == "n" && count > 0.0) {
                ligplaatsen = "j"
            }
        }
        this.p_aantal?.let { count ->
            if (this.passantenligplaatsen == "n" && count > 0) {
                this.passantenligplaatsen = "j"
            }
        }
        // Every two-space sequence in the name is removed, not collapsed to one space, and a null
        // name stays null.
        this.name = this.name?.replace("  ", "")
    }

    companion object{
        /**
         * The value returned by getPoiOnRouteTolorance for every facility.
         */
        private const val FACILITY_ON_ROUTE_TOLORANCE = 300.0

        /**
         * The subset values that getDetailList accepts, mapped to the three tables by
         * getServicesMapping.
         */
        const val VOORZIENINGEN_PRIMAIR = 1
        const val VOORZIENINGEN_ALGEMEEN = 2
        const val VOORZIENINGEN_TECHNISCH = 3

        private fun getServicesMapping(type: Int): List<Triple<Int, String, Int>>? {
            return when(type) {
                VOORZIENINGEN_PRIMAIR -> primaryMap()
                VOORZIENINGEN_ALGEMEEN -> generalMap()
                VOORZIENINGEN_TECHNISCH -> technicalMap()
                else -> null
            }
        }

        /**
         * Each triple is (label string, field key, icon). Table order is display order, so
         * reordering changes which eight entries facilities shows. The key is both the name passed
         * to getField and the text whose suffixes formattedValueForKey inspects for units.
         */
        private fun primaryMap() = listOf(
            Triple(R.string.facility_ligplaatsenvoorpassanten, "p_aantal", R.drawable.ic_poi_acc_berth_number),
            Triple(R.string.facility_aantalpassantenligplaatsen, "passantenligplaatsen", R.drawable.ic_poi_acc_mooring),
            Triple(R.string.facility_tariefsnachts, "p_tarief_nacht", R.drawable.ic_poi_acc_rateday),
            Triple(R.string.facility_toeristenbelastingpppd, "p_tbelasting", R.drawable.ic_poi_acc_tax),
            Triple(R.string.facility_elektraopsteiger, "o_elec_stijger", R.drawable.ic_poi_acc_ac),
            Triple(R.string.facility_maximumdiepgang, "p_diepgangMax", R.drawable.ic_poi_acc_draught),
            Triple(R.string.facility_maximumverblijfsduurdagen, "l_maxVerblijf", R.drawable.ic_poi_acc_duration),
            Triple(R.string.facility_maximumlengte, "p_lengteMax", R.drawable.ic_poi_acc_length),
            Triple(R.string.facility_maximumbreedte, "l_maxBreedte", R.drawable.ic_poi_acc_max_width),
            Triple(R.string.facility_toiletten, "o_toiletten", R.drawable.ic_poi_acc_wc),
            Triple(R.string.facility_douches, "o_douches", R.drawable.ic_poi_acc_shower),
            Triple(R.string.facility_wastafels, "o_wastafels", R.drawable.ic_poi_acc_basin),
            Triple(R.string.facility_drinkwater, "o_drinkwater", R.drawable.ic_poi_acc_drinkwater),
            Triple(R.string.facility_voorzieningenvoorgehandicapten, "o_gehandicapten", R.drawable.ic_poi_acc_disabled),
            Triple(R.string.facility_brandstofdiesel, "o_brandstof_diesel", R.drawable.ic_poi_acc_fdiesel),
            Triple(R.string.facility_brandstofbenzine, "o_brandstof_euro", R.drawable.ic_poi_acc_fpetrol),
            Triple(R.string.facility_electrischlaadpunt, "o_laadpunt_electrisch", R.drawable.ic_poi_acc_charging),
            Triple(R.string.facility_verkoopgasflessen, "o_gasflessen_verkoop", R.drawable.ic_poi_acc_gas)
        )

        private fun generalMap() = listOf(
            Triple(R.string.facility_aed, "o_aed", R.drawable.ic_poi_acc_defrib),
            Triple(R.string.facility_watersportwinkel, "o_watersporwinkel", R.drawable.ic_poi_acc_shop),
            Triple(R.string.facility_wasserette,"o_wasserette", R.drawable.ic_poi_acc_laundry),
            Triple(R.string.facility_stortplaatsafgewerkteolie, "o_oliestort", R.drawable.ic_poi_acc_oil),
            Triple(R.string.facility_vuilniscontainers,"o_vuilniscontainers", R.drawable.ic_poi_acc_rubbish),
            Triple(R.string.facility_afspuitplaats,"o_afspuitplaats", R.drawable.ic_poi_acc_hose),
            Triple(R.string.facility_stortplaatschemischtoilet,"o_stortplaats", R.drawable.ic_poi_acc_chemical),
            Triple(R.string.facility_aftappuntvuilwatertank,"o_vuilwatertank", R.drawable.ic_poi_acc_wastewater),
            Triple(R.string.facility_aftappuntbilgewater,"o_bilgewater", R.drawable.ic_poi_acc_bilge),
            Triple(R.string.facility_jollensteiger,"o_jollen", R.drawable.ic_poi_acc_slipway),
            Triple(R.string.facility_kampeerterrein, "o_kampeer", R.drawable.ic_poi_acc_camping),
            Triple(R.string.facility_kampeerterreinaanhetwater, "o_kampeer_waterligging", R.drawable.ic_poi_acc_campwater),
            Triple(R.string.facility_supermarkt,"o_supermarkt", R.drawable.ic_poi_acc_supermarket),
            Triple(R.string.facility_restaurant,"o_restaurant", R.drawable.ic_poi_acc_restaurant),
            Triple(R.string.facility_kinderspeelgelegenheid,"o_speelplaats", R.drawable.ic_poi_acc_recreation),
            Triple(R.string.facility_zwembad,"o_zwembad", R.drawable.ic_poi_acc_swimming),
            Triple(R.string.facility_telefooncel,"o_telefooncel", R.drawable.ic_poi_acc_phone),
            Triple(R.string.facility_fietsverhuur,"o_fietsverhuur", R.drawable.ic_poi_acc_bicycle),
            Triple(R.string.facility_wifi,"o_wifi", R.drawable.ic_poi_acc_wifi)
        )

        private fun technicalMap() = listOf(
            Triple(R.string.facility_bootreparatie, "o_rep_boot",  R.drawable.ic_poi_acc_repairboat),
            Triple(R.string.facility_reparatierompstaal, "o_rep_boot_romp_staal", R.drawable.ic_poi_acc_repairhulls),
            Triple(R.string.facility_reparatieromphout, "o_rep_boot_romp_hout",R.drawable.ic_poi_acc_repairhullw),
            Triple(R.string.facility_reparatieromppolyester, "o_rep_boot_romp_pol", R.drawable.ic_poi_acc_repairhullp),
            Triple(R.string.facility_reparatierompaluminium, "o_rep_boot_romp_alu", R.drawable.ic_poi_acc_repairhulla),
            Triple(R.string.facility_reparatiezeiltuigage, "o_rep_boot_zeil",R.drawable.ic_poi_acc_repairsails),
            Triple(R.string.facility_reparatietuigage, "o_rep_boot_tuigage",R.drawable.ic_poi_acc_repairrigging),
            Triple(R.string.facility_reparatieelektronica, "o_rep_boot_electra", R.drawable.ic_poi_acc_repairelec),
            Triple(R.string.facility_reparatieopdewalmogelijk, "o_rep_boot_wal", R.drawable.ic_poi_acc_repairquay),
            Triple(R.string.facility_winterstalling, "o_stalling_winter",R.drawable.ic_poi_acc_winter),
            Triple(R.string.facility_hefkraan, "o_hef", R.drawable.ic_poi_acc_hoist),
            Triple(R.string.facility_botenlift, "o_lift",R.drawable.ic_poi_acc_boatlift),
            Triple(R.string.facility_mastenkraan, "o_mast", R.drawable.ic_poi_acc_hoist),
            Triple(R.string.facility_maxhefvermogenmast, "o_mast_maxKG",R.drawable.ic_poi_acc_hoist),
            Triple(R.string.facility_maxmastlengte, "o_mast_maxLengte", R.drawable.ic_poi_acc_hoist),
            Triple(R.string.facility_trailerhelling, "o_trailer", R.drawable.ic_poi_acc_slipway),
            Triple(R.string.facility_scheepshelling, "o_helling", R.drawable.ic_poi_acc_slipway),
            Triple(R.string.facility_motorreparatie, "o_rep_motor",R.drawable.ic_poi_acc_repairmotor),
            Triple(R.string.facility_reparatiebuitenboordmotor, "o_rep_motor_bub",R.drawable.ic_poi_acc_repairmotorout),
            Triple(R.string.facility_reparatieallemerkenbuitenboordmo, "o_rep_motor_bub_allemerken",R.drawable.ic_poi_acc_repairmotoroutall),
            Triple(R.string.facility_reparatiebinnenboordmotor, "o_rep_motor_bib",R.drawable.ic_poi_acc_repairmotorin),
            Triple(R.string.facility_reparatieallemerkenbinnenboordmo, "o_rep_motor_bib_allemerken",R.drawable.ic_poi_acc_repairmotorinall)
        )

        /**
         * The first matching rule wins. An exact coordinate pair returns 17. Names with "wsv" or
         * "w.s.v." go straight to 10 unless passantenligplaatsen is "j". "verhuur" or "charter"
         * names give 14. When cat_3 is set, the result is a marina code if visitors are welcome
         * and 10 otherwise. Without cat_3, cat_4 to cat_6 give 11, 12 and 13, cat_7 gives 14, and
         * cat_8 to cat_10, cat_1 and cat_2 decide the rest. Example: "Jachthaven Noord" with only
         * cat_1 set, fuel present and recommended false gives 31, and with recommended true it
         * gives 99.
         */
        fun getFacilityType(
            name: String,
            lat: Double,
            lon: Double,
            cat_1: String?,
            cat_2: String?,
            cat_3: String?,
            cat_4: String?,
            cat_5: String?,
            cat_6: String?,
            cat_7: String?,
            cat_8: String?,
            cat_9: String?,
            cat_10: String?,
            recommended: Boolean?,
            passantenligplaatsen: String?,
            hasFuel: Boolean
        ): Int {
            val lowerName = name.lowercase(Locale.ROOT)
            // Doubles are compared with ==, so only these exact stored coordinates match.
            if (lat == 52.396995 && lon == 4.877567) {
                return 17
            }
            // Water sports clubs only count as a marina when they welcome visitors
            if ((!lowerName.contains("wsv") && !lowerName.contains("w.s.v.")) || passantenligplaatsen == "j") {
                if (lowerName.contains("verhuur") || lowerName.contains("charter")) {
                    return 14
                }
                if (!cat_3.isTrue()) {
                    if (cat_4.isTrue()) return 11
                    if (cat_5.isTrue()) return 12
                    if (cat_6.isTrue()) return 13
                    if (!cat_7.isTrue()) {
                        return when {
                            cat_8.isTrue() -> 15
                            // Type 16 is also the fallback when no category matches. Both the
                            // fallback and this branch can be replaced by 99 for recommended
                            // facilities.
                            cat_9.isTrue() -> getTypeOrRecommended(16, recommended)
                            cat_10.isTrue() -> 30
                            cat_1.isTrue() -> getTypeOrRecommended(indexForMarina(hasFuel), recommended)
                            cat_2.isTrue() -> getTypeOrRecommended(0, recommended)
                            else -> getTypeOrRecommended(16, recommended)
                        }
                    }
                    return 14
                }
                if (passantenligplaatsen == "j") {
                    return indexForMarina(hasFuel)
                }
            }
            // Reached by water sports clubs without visitor berths and by cat_3 facilities whose
            // passantenligplaatsen is not "j".
            return 10
        }

        /**
         * Recommendation only overrides the category branches that call this helper. Codes such as
         * 11, 14 or 30 are never replaced by 99.
         */
        private fun getTypeOrRecommended(type: Int, recommended: Boolean?): Int {
            return if (recommended == true) 99 else type
        }

        private fun indexForMarina(hasFuel: Boolean): Int {
            return if (hasFuel) 31 else 1
        }
    }

    // Copies the search-relevant subset of fields into a FacilityLite, with a null recommended
    // stored as false. postProcess then receives this full Facility along with the helpers.
    override fun getLite(
        poiRoomHelper: PoiRoomHelper,
        mapVisibilityManager: MapVisibilityManager,
        localizationService: LocalizationService,
        data: BoatData?,
        context: Context
    ): SearchableLite {
        val result = FacilityLite(
        facilityID = this.facilityID,
        name = this.name,
        woonplaats = this.woonplaats,
        gtLat = this.gtLat,
        gtLong = this.gtLong,
        displayLat = this.displayLat,
        displayLon = this.displayLon,
        cat_1 = this.cat_1,
        cat_2 = this.cat_2,
        cat_3 = this.cat_3,
        cat_4 = this.cat_4,
        cat_5 = this.cat_5,
        cat_6 = this.cat_6,
        cat_7 = this.cat_7,
        cat_8 = this.cat_8,
        cat_9 = this.cat_9,
        cat_10 = this.cat_10,
        ligging_jachthaven = this.ligging_jachthaven,
        recommended = this.recommended ?: false,
        passantenligplaatsen = this.passantenligplaatsen,
        o_brandstof_diesel = this.o_brandstof_diesel,
        o_brandstof_euro = this.o_brandstof_euro,
        o_brandstof_super = this.o_brandstof_super)
        result.postProcess(poiRoomHelper, mapVisibilityManager, localizationService, context, this)
        return result
    }

    override fun getPoiOnRouteTolorance(): Double = FACILITY_ON_ROUTE_TOLORANCE
}
