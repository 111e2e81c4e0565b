/*
 * Binds one route row in a RecyclerView list and sends the user's taps on to a
 * RouteAdapterListener. setUpWithMyRoute fills the name and distance, sets the divider and hooks
 * up the start button and the two menu triggers. The row body and the more button both open a
 * MultiActionBottomSheetDialog on the given FragmentManager, and each of its entries passes the
 * bound Track back to the listener. The distance text switches between big and small units at
 * 1000, as worked out by UnitsService.
 */
package nl.cyrevel.android.waterkaarten.tabs.routes.section

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.model.Track
import nl.cyrevel.android.waterkaarten.modules.analytics.Analytics
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.tabs.profile.MultiActionBottomSheetDialog
import nl.cyrevel.android.waterkaarten.tabs.profile.preference.components.MultiActionItem
import nl.cyrevel.android.waterkaarten.utils.LookupType
import nl.cyrevel.android.waterkaarten.utils.Units
import nl.cyrevel.android.waterkaarten.utils.UnitsService
import nl.cyrevel.android.waterkaarten.utils.extensions.round
import nl.cyrevel.android.waterkaarten.utils.views.ButtonStyleUtil

/**
 * Helper transform the list_item row into a route row
 */
class CuratedRouteItemViewHolder(itemView: View,
                                 private val listener: RouteAdapterListener,
								 private val fragmentManager: FragmentManager,
								 private val unitsService: UnitsService
) : RecyclerView.ViewHolder(itemView) {

	/**
	 * Views are looked up once per holder and reused each time the row is bound to another track.
	 */
	private val routeName: TextView = itemView.findViewById(R.id.route_name)
	private val routeDistance: TextView = itemView.findViewById(R.id.route_distance)
	private val startButton: Button = itemView.findViewById(R.id.start_button)
	private val moreButton: ImageView = itemView.findViewById(R.id.more_button)
	private val imageLayout: LinearLayout = itemView.findViewById(R.id.route_images_layout)

	private val bottomDivider: View = itemView.findViewById(R.id.route_bottom_divider)
	private val container: LinearLayout = itemView.findViewById(R.id.route_item_container)

	/**
	 * Call this again on every rebind: each listener is replaced so that its lambda holds the
	 * current track.
	 */
	fun setUpWithMyRoute(track: Track, distanceUnits: Units, isLast: Boolean) {

		val context = itemView.context
		setDistanceText(context, distanceUnits, track.distance)

		// The divider shows only when isLast is true; every other row hides it with GONE, so it
		// takes no space.
		bottomDivider.visibility = if (!isLast) View.GONE else View.VISIBLE

		routeName.text = track.name

		startButton.setOnClickListener {
			Analytics.inst().log(AnalyticsKey.RouteStartButton)
			listener.onStartClick(track)
		}
		ButtonStyleUtil.buttonEffect(startButton)

		// Tapping the row and tapping the more button open the same sheet; only the analytics key
		// differs, which tells the two entry points apart.
		container.setOnClickListener {
			startPopupDialog(context, track)
			Analytics.inst().log(AnalyticsKey.RouteCellMenu)
		}

		moreButton.setOnClickListener {
			startPopupDialog(context, track)
			Analytics.inst().log(AnalyticsKey.RouteOptionMenu)
		}
	}

	/**
	 * Shows an option dialog
	 */
	private fun startPopupDialog(context: Context, track: Track) {

		// The sheet title is read from the name view, so it only matches the track once
		// setUpWithMyRoute has set the text.
		val title = routeName.text.toString()
		val shareTrack = context.getString(R.string.share_route)
		val renameRoute = context.getString(R.string.route_option_editname)
		val editRoute = context.getString(R.string.route_option_edit)
		val duplicateRoute = context.getString(R.string.route_option_duplicate)
		val deleteRoute = context.getString(R.string.route_option_delete)

		// The Bottom Sheet items
		val items = arrayListOf(MultiActionItem(shareTrack, R.drawable.icon_share) {
			listener.onShareClick(track, fragmentManager)
		}, MultiActionItem(renameRoute, R.drawable.icon_edit) {
			listener.onRenameClick(track)
		}, MultiActionItem(editRoute, R.drawable.icon_edit_points) {
			listener.onEditClick(track)
		}, MultiActionItem(duplicateRoute, R.drawable.icon_copy) {
			listener.onDuplicateClick(track)
		}, MultiActionItem(deleteRoute, R.drawable.icon_delete) {
			listener.onRemoveClick(track)
		})

		// The entries appear in the order of the list: share, rename, edit, duplicate, delete.
		val bottomSheetDialog = MultiActionBottomSheetDialog.newInstance(
				title = title,
				items =  items
		)

		// The tag "route_dialog" names this sheet in the fragment manager.
		bottomSheetDialog.show(fragmentManager, "route_dialog")
	}

	/**
	 * Distances above 1000 use the big distance unit with one decimal; all others use the small
	 * unit with none.
	 */
	private fun setDistanceText(context: Context, distanceUnits: Units, distance: Float) {
		if (isLongDistance(distance)) {
			// The raw value is passed in as km, and the converted result is divided by 1000 and
			// rounded to one decimal; with a factor of one, 2500 becomes 2.5.
			val distanceText = (unitsService.getConvertedValue(LookupType.BIG_DISTANCE, distance.toDouble(), convertFrom = Units.UNIT_KM) / 1000).round(1)

			routeDistance.text =  context.getString(R.string.route_distance,
				distanceUnits.format(
				unitsService,
				distanceText,
					1,
				true,
				unitsService.lookup(LookupType.BIG_DISTANCE))
			)
		} else {
			// Exactly 1000 lands here, so it is shown as a whole small-unit value rather than 1.0
			// of the big unit.
			val distanceText = unitsService.getConvertedValue(LookupType.SMALL_DISTANCE, distance.toDouble(), convertFrom = Units.UNIT_METER)

		routeDistance.text = context.getString(R.string.route_distance,  distanceUnits.format(
					unitsService,
					distanceText,
							0,
					true,
					unitsService.lookup(LookupType.SMALL_DISTANCE)))
		}
	}

	@SuppressLint("CheckResult")
	private fun addRouteImages(context: Context, imageUrlList: List<String>, parentLayout: LinearLayout) {
		// Set the photos in the layout
		val imageWidth = context.resources.getDimensionPixelSize(R.dimen.route_image_width)
		val imageHeight = context.resources.getDimensionPixelSize(R.dimen.route_image_height)
		val imageSideMargin = context.resources.getDimensionPixelSize(R.dimen.picture_side_margin)
		// One LayoutParams instance, with only a right-hand margin, is shared by every image view
		// added below.
		val layoutParams = LinearLayout.LayoutParams(imageWidth, imageHeight)
		layoutParams.setMargins(0, 0, imageSideMargin, 0)

		for (item in imageUrlList) {
			val imageView = ImageView(context)
			imageView.layoutParams = layoutParams

			// Set rounded corners
			val radius = context.resources.getDimension(R.dimen.curated_route_image_radius).toInt()
			val margin = context.resources.getDimension(R.dimen.curated_route_image_radius).toInt()
			val transformation = RoundedCornersTransformation(radius, margin)
			// Glide loads each URL on its own and draws it into the view once the load ends, which
			// may be after the view has been added.
			Glide.with(context)
				.load(item)
				.transform(transformation)
				.into(imageView)

			parentLayout.addView(imageView)
		}
	}

	/**
	 * The check is strict, so 1000 is not long.
	 */
	private fun isLongDistance(distance: Float): Boolean {
		return distance > 1000.0f
	}

	/**
	 * Route Options interface
	 */
	interface RouteAdapterListener {
		/**
		 * These callbacks are called from the start button and from the sheet entries, each with
		 * the track bound to the row.
		 */
		fun onStartClick(track: Track)
		fun onShareClick(track: Track, parentFragmentManager: FragmentManager)
		fun onEditClick(track: Track)
		fun onDuplicateClick(track: Track)
		fun onRenameClick(track: Track)
		fun onRemoveClick(track: Track)
	}
}
