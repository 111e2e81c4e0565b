/*
 * Builds the intents that the POI detail and route planner screens hand to other apps or
 * activities: a dialer intent, a mail intent, a browser intent, an explicit intent to
 * FacilitiesActivity, and a prefilled feedback mail. The context is used only to address
 * FacilitiesActivity and to resolve route point names. The localization service goes to fillIntent
 * and getDisplayName, and KeyValue supplies the account address for the feedback text. Each method
 * returns a new Intent and starts nothing.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import nl.cyrevel.android.waterkaarten.model.RoutePoint
import nl.cyrevel.android.waterkaarten.modules.osm.data.BoatData
import nl.cyrevel.android.waterkaarten.modules.poi.detail.FacilitiesActivity
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDetailContent
import nl.cyrevel.android.waterkaarten.modules.poi.models.Searchable
import nl.cyrevel.android.waterkaarten.modules.sharedpreferences.storage.KeyValue
import nl.cyrevel.android.waterkaarten.utils.LocalizationService

class IntentsHelperImpl(
    private val context: Context,
    private val localizationService: LocalizationService,
    private val keyValue: KeyValue
) : IntentsHelper {

    companion object {
        /**
         * Used twice in the feedback mail: as the address of the mailto URI and again in
         * EXTRA_EMAIL.
         */
        const val ROUTE_PLANNER_FEEDBACK_EMAIL = "routeplanner@charts.example"
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call is placed;
     * Uri.fromParts encodes the number as the scheme-specific part.
     */
    override fun generatePhoneIntent(phone: String): Intent =
        Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null))

    override fun generateMailIntent(email: String): Intent =
        Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null))

    /**
     * POI websites are often stored without a scheme ("www.example.nl"); those get "http://" so a
     * browser can open them.
     */
    override fun generateWebIntent(url: String): Intent {
        val withScheme = if (url.startsWith("http://", true) || url.startsWith("https://", true)) url else "http://$url"
        return Intent(Intent.ACTION_VIEW, Uri.parse(withScheme))
    }

    /**
     * Carries the extras FacilitiesActivity reads: the POI's pk, type, name and position
     * (Searchable.fillIntent) and the subset.
     */
    override fun generateFacilitiesIntent(poi: PoiDetailContent, subset: Int): Intent {
        val intent = Intent(context, FacilitiesActivity::class.java)
        (poi as? Searchable)?.fillIntent(intent, localizationService)
        // Put after fillIntent, so this value wins over any extra of the same key; a poi that is
        // not Searchable carries only this extra.
        intent.putExtra("subset", subset)
        return intent
    }

    /**
     * A mail to route planner support describing the points no route was found between and the
     * boat the route had to fit.
     */
    override fun generateRoutePlannerFeedbackIntent(
        origin: RoutePoint?,
        stopOvers: List<RoutePoint>,
        destination: RoutePoint?,
        boatData: BoatData
    ): Intent {
        val lines = mutableListOf<String>()
        lines += "Origin: ${describe(origin)}"
        // Stopovers are numbered from 1 in list order; two stopovers give "Stopover 1: …" and
        // "Stopover 2: …", and an empty list adds no line.
        stopOvers.forEachIndexed { index, stopOver -> lines += "Stopover ${index + 1}: ${describe(stopOver)}" }
        lines += "Destination: ${describe(destination)}"
        lines += ""
        lines += "Boat length: ${boatData.boatLength}"
        lines += "Boat width: ${boatData.boatWidth}"
        lines += "Boat height: ${boatData.boatHeight}"
        lines += "Boat draught: ${boatData.boatDepth}"
        lines += ""
        // Without a stored address the line reads "Account: ".
        lines += "Account: ${keyValue.getEmail() ?: ""}"
        lines += "Platform: Android ${Build.VERSION.RELEASE}, ${Build.MANUFACTURER} ${Build.MODEL}"

        return Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", ROUTE_PLANNER_FEEDBACK_EMAIL, null)).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf(ROUTE_PLANNER_FEEDBACK_EMAIL))
            putExtra(Intent.EXTRA_SUBJECT, "Route planner: no route found")
            putExtra(Intent.EXTRA_TEXT, lines.joinToString("\n"))
        }
    }

    /**
     * "name (lat, lon)"; a missing point or position is left out.
     */
    private fun describe(point: RoutePoint?): String {
        point ?: return "-"
        val name = point.getDisplayName(context, localizationService)
        val position = point.getGeoPoint()?.let { "(${it.latitude}, ${it.longitude})" }
        // A null name or position is dropped: "Harbour" at (52.1, 4.3) gives "Harbour (52.1,
        // 4.3)", a name without a position gives just "Harbour", and if both are missing the empty
        // join falls back to "-".
        return listOfNotNull(name, position).joinToString(" ").ifEmpty { "-" }
    }
}
