/*
 * Shows a route as a RecyclerView list: a fixed block of rows at the top, then the route's own
 * items, each drawn by one of four view holders chosen by the item's type. addAll rebuilds the
 * backing list, putting the static title and route-information rows first and, when there are
 * items, moving the closest POI to position 3 between two more title rows. Header and POI rows
 * compute distance and travel time from LocationManager's current location and
 * RoutePoiHelperService, formatted by formatDuration and getDistanceWithUnit. Warning rows keep
 * their collapsed state in the item itself.
 */
package nl.cyrevel.android.waterkaarten.modules.route

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import java.util.Locale

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.manager.LocationManager
import nl.cyrevel.android.waterkaarten.manager.route.RoutePoiHelperService
import nl.cyrevel.android.waterkaarten.modules.poi.models.Facility
import nl.cyrevel.android.waterkaarten.modules.poi.models.Searchable
import nl.cyrevel.android.waterkaarten.modules.route.models.TraversedRoute
import nl.cyrevel.android.waterkaarten.utils.LookupType
import nl.cyrevel.android.waterkaarten.utils.Units
import nl.cyrevel.android.waterkaarten.utils.UnitsService
import nl.cyrevel.android.waterkaarten.utils.extensions.round

import org.osmdroid.util.GeoPoint

/**
 * Main adapter to show route list in RecyclerView
 */
class RouteItemAdapter(context: Context,
                       private val traversedRoute: TraversedRoute,
                       private val unitsService: UnitsService,
                       private val routePoiHelperService: RoutePoiHelperService,
                       private val locationManager: LocationManager,
                       private val routeListItemList: ArrayList<RouteListItem> = ArrayList()) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Callback to show Poi item detail activity
    var showPoiDetail : ((poi: Searchable) -> Unit)? = null

    // Members for static items  at the top
    private val routeInfoTitle = RouteListItem(
        RouteListItem.RouteListType.TYPE_TITLE,
        context.getString(R.string.route_information),
        GeoPoint(0.0, 0.0))
    /**
     * The header row needs no title; its holder binds traversedRoute and ignores the item, so the
     * GeoPoint(0.0, 0.0) values on these static rows are placeholders.
     */
    private val routeInfo = RouteListItem(
        RouteListItem.RouteListType.TYPE_HEADER,
        null,
        GeoPoint(0.0, 0.0))
    private val nextPoiTitle = RouteListItem(
        RouteListItem.RouteListType.TYPE_TITLE,
        context.getString(R.string.detail_adapter_next_location_on_route),
        GeoPoint(0.0, 0.0))
    private val locationOnRouteTitle = RouteListItem(
        RouteListItem.RouteListType.TYPE_TITLE,
        context.getString(R.string.detail_adapter_locations_on_route),
        GeoPoint(0.0, 0.0))

    
    /**
     * viewType is the value returned by getItemViewType, so any RouteListItem whose type is not
     * one of these four constants throws here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            RouteListItem.RouteListType.TYPE_HEADER -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.route_information_header, parent, false)
                RouteHeaderViewHolder(view)
            }
            RouteListItem.RouteListType.TYPE_TITLE -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.route_information_title, parent, false)
                RouteTitleViewHolder(view)
            }
            RouteListItem.RouteListType.TYPE_POI -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.route_information_poi, parent, false)
                RoutePOIViewHolder(view)
            }
            RouteListItem.RouteListType.TYPE_WARNING -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.route_information_warning, parent, false)
                RouteWarningViewHolder(view)
            }
            else -> throw IllegalArgumentException("viewType not RouteTypeCell")
        }
    }

    override fun getItemViewType(position: Int): Int {
        return routeListItemList[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = routeListItemList[position]
        when (holder) {
            is RouteHeaderViewHolder -> {
                holder.bind(traversedRoute)
            }
            is RoutePOIViewHolder -> {
                // Position 3 is where addAll puts the closest POI. If getClosestPoi returned null,
                // position 3 holds the first of newItems, which then gets the arrival-time
                // treatment if it is a POI row.
                holder.bind(item, position == 3)
            }
            is RouteTitleViewHolder -> {
                holder.bind(item)
            }
            is RouteWarningViewHolder -> {
                holder.bind(item)
            }
        }
    }

    override fun getItemCount(): Int {
        return routeListItemList.size
    }

    fun addAll(newItems: List<RouteListItem>) {
        // The closest POI is read before the list is cleared and refilled.
        val nextPoi = routePoiHelperService.getClosestPoi()
        routeListItemList.clear()
        routeListItemList.addAll(newItems)

        routeListItemList.add(0, routeInfoTitle)
        routeListItemList.add(1, routeInfo)

        // With no route items, the list holds only the route-information title and header.
        if (newItems.isNotEmpty()) {
            routeListItemList.add(2, nextPoiTitle)
            nextPoi?.let {
                // Removes the first equal entry so the closest POI is not listed twice. If it is
                // absent, nothing is removed and it is still inserted. Example: newItems [A, B, C]
                // with nextPoi B gives [title, info, nextTitle, B, locationsTitle, A, C].
                routeListItemList.remove(nextPoi)
                routeListItemList.add(3, nextPoi)
            }
            routeListItemList.add(4, locationOnRouteTitle)
        }
        // Every row is rebound, so the header also recomputes distance and duration from the
        // current location.
        this.notifyDataSetChanged()
    }

    /**
     * Durations under 60 seconds are shown as raw seconds; longer ones go through
     * DateUtils.formatElapsedTime, which gives "MM:SS" or "H:MM:SS". Examples: 45 gives "45s", 125
     * gives "02:05" then "02m 05s", 7320 gives "2:02:00" then "2h 02 mins".
     */
    fun formatDuration(secDuration: Long): String {
        val durationDisp = if (secDuration < 60) "$secDuration" else DateUtils.formatElapsedTime(secDuration)
        // A zero duration is shown as a dash instead of "0s".
        if (durationDisp == "0") {
            return "-"
        } else if (durationDisp.isEmpty() || durationDisp.length in 1..2) {
            // e.g.: 5 (=5sec)
            return "${durationDisp}s"
        } else
            return when (durationDisp.split(':').size) {
                2 -> {
                    // minutes and seconds
                    val (min, sec) = durationDisp.split(':')
                    displayMinSec(min, sec)
                }
                3 -> {
                    // hours, minutes and seconds
                    val (hour, min, sec) = durationDisp.split(':')
                    "${hour}h ${displayMinSec(min, sec)}"
                }
                else -> {
                    // Any result without one or two colons is returned unchanged.
                    durationDisp
                }
            }
    }

    /**
     * Whole minutes drop the seconds part. The plural "mins" is used only when the minute count
     * parses above 1, so "01" and non-numeric text give "min".
     */
    private fun displayMinSec(min: String, sec: String): String {
        if (sec == "00") {
            return "$min ${if ((min.toIntOrNull() ?: 0) > 1) "mins" else "min"}"
        } else {
            return "${min}m ${sec}s"
        }
    }

    /**
     * distance must be in kilometres; it is converted to the unit configured for big distances,
     * rounded with round(2) and suffixed with that unit's short name.
     */
    private fun getDistanceWithUnit(distance: Double): String {
        val unitInfo = unitsService.lookup(LookupType.BIG_DISTANCE)
        val convertedValue = unitsService.getConvertedValue(LookupType.BIG_DISTANCE,
                distance,
                convertFrom = Units.UNIT_KM)
        return "${convertedValue.round(2)} ${unitInfo.shortName}"
    }

    // ViewHolder with binding methods
    inner class RouteHeaderViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        // Shows the remaining duration and distance based on the current location
        fun bind(traversedRoute: TraversedRoute) {
            // Without a known location, nothing is set, so a reused holder keeps whatever it
            // showed before.
            val currentLocation = locationManager.currentLocation
            if (currentLocation != null) {
                val userGeoPoint = GeoPoint(currentLocation.latitude, currentLocation.longitude)
                // Use the distance still to go along the route when on it,
                // otherwise the total route distance
                val distanceLeft = if (traversedRoute.isLocationOnRoute(userGeoPoint, TraversedRoute.USER_ON_ROUTE_TOLERANCE)) {
                    val segment = traversedRoute.findNearestRouteSegment(userGeoPoint)
                    // Remaining distance is the segment's routeRemainingDistance plus the
                    // straight-line distance from the user to the segment end. distanceToAsDouble
                    // returns metres.
                    segment.routeRemainingDistance + userGeoPoint.distanceToAsDouble(segment.end)
                } else {
                    traversedRoute.totalDistance
                }
                // The service's duration for the distance is truncated to whole seconds before
                // formatting.
                val secDuration = routePoiHelperService.getDurationForDistance(distanceLeft).toLong()
                val durationDisp = formatDuration(secDuration)
                view.findViewById<TextView>(R.id.total_duration_of_route).text = durationDisp

                // Metres to kilometres to match getDistanceWithUnit, e.g. 4500 becomes 4.5.
                val totalDistance = distanceLeft / 1000.0
                view.findViewById<TextView>(R.id.total_distance_of_route).text =
                        getDistanceWithUnit(totalDistance)
            }
        }
    }

    inner class RouteTitleViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Titles are upper-cased with Locale.ROOT, so the result does not depend on the device
         * language. If category_title is not a TextView, the cast yields null and nothing is set.
         */
        fun bind(item: RouteListItem) {
            (view.findViewById<View>(R.id.category_title) as? TextView)?.text = item.title?.uppercase(Locale.ROOT)
        }
    }

    inner class RoutePOIViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up once when the holder is created and reused on every rebind.
         */
        private val vhfText: TextView = view.findViewById(R.id.vhf_text)
        private val distanceText: TextView = view.findViewById(R.id.distance_text)
        private val recommendedText : TextView = view.findViewById(R.id.recommended_text)
        private val ratingBar: RatingBar = view.findViewById(R.id.rating_bar)
        private val detailText : TextView = view.findViewById(R.id.detail_text)
        private val timeArrivalText : TextView = view.findViewById(R.id.time_arrival_text)

        fun bind(item: RouteListItem, isNext: Boolean) {
            // poi image
            val poiIconView = view.findViewById<View>(R.id.poi_image) as? ImageView
            poiIconView?.setImageDrawable(item.icon)

            // vhf
            val vhf = item.searchable?.getVHFChannel()?.trim()
            vhfText.visibility = if (!vhf.isNullOrEmpty()) View.VISIBLE else View.GONE
            if (vhf != null) {
                vhfText.text =
                        view.context.resources.getString(R.string.vhf_placeholder,
                                vhf)
            }

            //Add distance to view
            if ((item.distance ?: 0.0) <= 0.0) {
                distanceText.visibility = View.GONE
            } else {
                // item.distance is in metres; null, zero or negative distances hide the text
                // instead.
                val distance = (item.distance ?: 0.0) / 1000
                distanceText.text = getDistanceWithUnit(distance = distance)
                distanceText.visibility = View.VISIBLE
            }

            // recommended
            if (item.searchable is Facility) {
                // The recommended label needs a Facility whose recommended flag is exactly true;
                // the rating bar shows for every Facility, with 0 when the rating is null.
                val favorite =
                        if ((item.searchable as Facility).recommended == true) View.VISIBLE else View.GONE
                recommendedText.visibility = favorite
                val rating = item.rating
                ratingBar.visibility = View.VISIBLE
                ratingBar.rating = rating ?: 0f
            } else {
                ratingBar.visibility = View.GONE
                recommendedText.visibility = View.GONE
            }


            // Add detail text to item
            detailText.text = item.title

            // Open the poi detail on click
            view.setOnClickListener {
                // The callback is read at click time, so a showPoiDetail set after binding is
                // still used. Clicks on items without a searchable do nothing.
                this@RouteItemAdapter.showPoiDetail?.let { callback ->
                    item.searchable?.let {
                        callback(it)
                    }
                }
            }

            // arrival time, only for the next poi
            timeArrivalText.visibility = if (isNext) View.VISIBLE else View.GONE
            if (isNext) {
                // The arrival time needs a positive distance; otherwise it stays hidden even on
                // the next-POI row.
                if ((item.distance ?: 0.0) > 0.0) {
                    val secDuration = routePoiHelperService.getDurationForDistance(item.distance ?: 0.0).toLong()
                    timeArrivalText.text =
                            view.context.resources.getString(R.string.route_poi_arival_time,
                                    formatDuration(secDuration))
                    timeArrivalText.visibility = View.VISIBLE
                } else {
                    timeArrivalText.visibility = View.GONE
                }
            }
        }
    }

    inner class RouteWarningViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private val warningDesc : TextView = view.findViewById(R.id.warning_desc)
        private val dropDownArrow: ImageView= view.findViewById(R.id.drop_down_arrow)
        fun bind(item: RouteListItem) {
            warningDesc.text = HtmlCompat.fromHtml(item.title ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
            // A collapsed warning is cut to two lines; an expanded one has no line limit.
            warningDesc.maxLines = if (item.isCollapsed) 2 else Int.MAX_VALUE
            val endAngle = if (item.isCollapsed) 0f else 180f
            // Runs on every bind, rotating the arrow from its current angle to 0 degrees when
            // collapsed or 180 when expanded over 500 ms.
            dropDownArrow.animate().rotation(endAngle).setDuration(500).start()
            view.setOnClickListener {
                // The state lives on the item, so it survives view recycling; the full rebind
                // redraws this row with the new line limit and arrow angle.
                item.isCollapsed = !item.isCollapsed
                this@RouteItemAdapter.notifyDataSetChanged()
            }
        }
    }
}
