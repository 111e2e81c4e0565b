/*
 * Builds the row of small icon and text views shown for a point of interest, and rebuilds it from
 * scratch on each call. renderAccessory clears the row and hides the panel below it, then hands
 * the model to one private renderer per AccessoryModel subtype, and each renderer appends views to
 * layout in a fixed order. Text views come from newTextView so they pick up the accessory text
 * style, and most views are added with one of the two shared right-margin LayoutParams. Only the
 * facility renderer uses the reviews and the screen width, to fit a price between its icons and a
 * rating bar.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.detail.accessories

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.Space
import android.widget.TextView

import androidx.core.content.ContextCompat

import kotlin.math.abs

import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.waterkaarten.modules.poi.detail.extensions.setText
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.AccessoryModel
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.BoatDimensions
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Reviews
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Text
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.bridgeColor
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.SearchableLite.BridgeColor
import nl.cyrevel.android.waterkaarten.utils.extensions.roundedExceptZero

/**
 * layout receives the accessory views. belowAccessoryLayout and belowAccessoryText form a second
 * line that only the facility renderer shows. dimensions feeds the bridge colour choice.
 */
internal class AccessoryRendererImpl(
    private val layout : LinearLayout,
    private val belowAccessoryLayout : LinearLayout,
    private val belowAccessoryText: TextView,
    private var dimensions: BoatDimensions) : AccessoryRenderer {
    /**
     * This is lazy, but the margin fields below read it while they are built, so it resolves to
     * layout's context during construction.
     */
    private val context: Context by lazy { layout.context }

    /**
     * One LayoutParams object is reused for every view added with it; it sets only a right margin,
     * which spaces each item from the one that follows.
     */
    private val smallMargin = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.MATCH_PARENT).apply {
        setMargins(0, 0, context.resources.getDimension(R.dimen.poi_accessory_margin_small).toInt(), 0)
    }

    /**
     * Same as smallMargin but with the larger gap; it follows text items such as channels and lock
     * measurements.
     */
    private val largeMargin = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.MATCH_PARENT).apply {
        setMargins(0, 0, context.resources.getDimension(R.dimen.poi_accessory_margin_large).toInt(), 0)
    }

    /**
     * Each call starts from an empty row with the below-row panel hidden, so switching models
     * never leaves stale views; a null model or a lighthouse leaves the row empty.
     */
    override fun renderAccessory(accessoryModel: AccessoryModel?, reviews : Reviews?, screenWidth : Int) {
        layout.removeAllViews()
        belowAccessoryLayout.visibility = View.GONE
        when (accessoryModel) {
            null -> return
            is AccessoryModel.Facility -> renderFacility(accessoryModel, reviews, screenWidth)
            is AccessoryModel.LocksBridge -> renderLocksBridge(accessoryModel)
            is AccessoryModel.FuelStation -> renderFuelStation(accessoryModel)
            is AccessoryModel.Slipway -> renderSlipway(accessoryModel)
            is AccessoryModel.BoatingTogether -> renderBoatingTogether(accessoryModel)
            is AccessoryModel.Restaurant -> renderRestaurant(accessoryModel)
            is AccessoryModel.VHF -> renderVHF(accessoryModel)
            is AccessoryModel.RealtimeWaterDepth  -> renderRealtimeWaterDepth(accessoryModel)
            is AccessoryModel.LightHouse -> return
        }
    }

    /**
     * Lays out facility icons while keeping a width budget, so the nightly price is dropped when
     * it would not fit beside the rating bar.
     */
    private fun renderFacility(accessory: AccessoryModel.Facility, reviews : Reviews?, screenWidth : Int) {
        val smallMarginSize = context.resources.getDimension(R.dimen.poi_accessory_margin_small).toInt()
        val iconWidth = context.resources.getDimension(R.dimen.poi_accessory_default_width).toInt()
        val priceWidth = context.resources.getDimension(R.dimen.poi_accessory_default_width).toInt()
        val ratingWidth = context.resources.getDimension(R.dimen.poi_accessory_rating_width).toInt()

        val firstWidthStop = iconWidth + smallMarginSize
        val secondWidthStop = firstWidthStop + priceWidth
        // Take, say, a 40 px icon, a 4 px small margin, a 40 px price, an 80 px rating and a 1080
        // px screen: firstWidthStop is 44, secondWidthStop is 84 and availableWidth is 1080 - 44 -
        // 80 = 956.
        var availableWidth = screenWidth - firstWidthStop - ratingWidth

        // Facility rating
        val ratingBar = reviews?.let {
            // The bar is created only when reviews exist. It is an indicator only, a missing
            // average shows as 0 stars, and secondary progress is tinted transparent.
            RatingBar(context, null, android.R.attr.ratingBarStyleSmall).apply {
                setIsIndicator(true)
                numStars = 5
                rating = reviews.averageRating?.toFloat() ?: 0F
                progressTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.tangerine
                    )
                )
                secondaryProgressTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.transparent
                    )
                )
            }
        }

        with(accessory) {
            // The VHF channel goes first and does not reduce availableWidth.
            vhfChannel?.let {
                newTextView().apply {
                    text = it.toString()
                    setIcon(R.drawable.ic_poi_acc_vhf)
                }.also {
                    layout.addView(it, largeMargin)
                }
            }

            // Each icon costs firstWidthStop from the budget; with all four icons in the example,
            // 956 - 4 × 44 = 780.
            if (hasWifi) {
                availableWidth-=firstWidthStop
                layout.addView(ImageView(context).apply {
                    setImageResource(R.drawable.ic_poi_acc_wifi)
                }, smallMargin)
            }
            if (hasElectricity) {
                availableWidth-=firstWidthStop
                layout.addView(ImageView(context).apply {
                    setImageResource(R.drawable.ic_poi_acc_ac)
                }, smallMargin)
            }
            // Showers and toilets are only shown when there is no nightly price.
            if (hasShowers && priceNight == null) {
                availableWidth-=firstWidthStop
                layout.addView(ImageView(context).apply {
                    setImageResource(R.drawable.ic_poi_acc_shower)
                }, smallMargin)
            }
            if (hasToilets && priceNight == null) {
                availableWidth-=firstWidthStop
                layout.addView(ImageView(context).apply {
                    setImageResource(R.drawable.ic_poi_acc_wc)
                }, smallMargin)
            }
            priceNight?.let {price ->
                // Only show the price when there is room left for it
                if(availableWidth==-1 || availableWidth -ratingWidth <= secondWidthStop)
                    return@let
                layout.addView(newTextView().apply {
                    // The absolute value is shown and the icon carries the currency: a pound for
                    // "GBP", a euro for anything else, including null.
                    setText(Text.Raw(abs(price).toString()))
                    val drawable = when (accessory.rateCurrency) {
                        "GBP" -> R.drawable.ic_poi_acc_pound
                        else -> R.drawable.ic_poi_acc_euro
                    }
                    setIcon(drawable)
                }, smallMargin)
            }
            // The rating bar is added last, after any price, with default layout params.
            ratingBar?.also {layout.addView(it)}
        }
        with(belowAccessoryLayout) {
            // The second line appears only for facilities that welcome visitors; its text is set
            // either way.
            visibility = if (accessory.visitorsWelcome) View.VISIBLE else View.GONE
        }

        belowAccessoryText.text = context.getString(R.string.poi_welcome_visitors)
    }

    /**
     * Adds a bridge or lock label, then one item for each non-zero measurement, then the VHF
     * channel and the passage fee, in that order.
     */
    private fun renderLocksBridge(accessory: AccessoryModel.LocksBridge) {
        if (accessory.isBridge) {
            // The label colour follows bridgeColor for the stored boat dimensions and the bridge
            // parameters; the when covers each BridgeColor value.
            val color = dimensions.bridgeColor(accessory.paramMap)
            val textResource = when (color) {
                BridgeColor.GREEN -> R.color.marker_dot_movable_bridge_green
                BridgeColor.ORANGE -> R.color.marker_dot_movable_bridge_orange
                BridgeColor.RED -> R.color.marker_dot_movable_bridge_red
            }
            layout.addView(newTextView().apply {
                setText(when (accessory.isMovable) {
                    true -> R.string.poi_acc_bridge_movable
                    false -> R.string.poi_acc_bridge_static
                })
                setTextColor(ContextCompat.getColor(context, textResource))
            },largeMargin)
        } else layout.addView(
            newTextView().apply { text = context.getText(R.string.locksbridges_lock) },
            largeMargin
        )


        // An open height of zero counts as none; otherwise it is scaled and formatted like the
        // other measurements.
        val heightOpen = accessory.heightOpen.takeUnless { it == 0.0 }?.let { height ->
            (abs(height) * 10).roundedExceptZero()
        }

        // Heights are multiplied by ten and formatted with roundedExceptZero; when there is an
        // open height the text reads "<height>-><heightOpen>". A zero closed height hides the item
        // even when heightOpen is set.
        accessory.height.takeUnless { it == 0.0 }?.also { height ->
            layout.addView(newTextView().apply {
                text = heightOpen?.let {
                    (abs(height) * 10).roundedExceptZero() + "->$heightOpen"
                } ?: (abs(height) * 10).roundedExceptZero()
                setIcon(R.drawable.ic_poi_acc_height)
            }, largeMargin)
        }


        accessory.depth.takeUnless { it == 0.0 }?.also { depth ->
            layout.addView(newTextView().apply {
                text = (abs(depth) * 10).roundedExceptZero()
                setIcon(R.drawable.ic_poi_acc_depth)
            }, largeMargin)
        }

        // Width text comes from getWidthText instead of the times-ten rule used for height, depth
        // and length.
        accessory.width.takeUnless { it == 0.0 }?.also {
            layout.addView(newTextView().apply {
                text = accessory.getWidthText()
                setIcon(R.drawable.ic_poi_acc_width)
            }, largeMargin)
        }

        accessory.length.takeUnless { it == 0.0 }?.also { length ->
            layout.addView(newTextView().apply {
                text = (abs(length) * 10).roundedExceptZero()
                setIcon(R.drawable.ic_poi_acc_length)
            }, largeMargin)
        }

        // Blank or whitespace-only channels are skipped.
        accessory.channel?.takeIf { it.trim().isNotEmpty() }?.also { channel ->
            layout.addView(newTextView().apply {
                text = channel
                setIcon(R.drawable.ic_poi_acc_vhf)
            }, largeMargin)
        }


        accessory.passageFee?.also { fee ->
            var iconResource = R.drawable.ic_poi_acc_euro
            // The pound icon is chosen only when the fee mentions GBP or £ and mentions neither
            // EUR nor €; mixed or unmarked fees keep the euro icon.
            if (!fee.contains("EUR") && !fee.contains("€") && (fee.contains(
                    "GBP"
                ) || fee.contains("£"))
            ) iconResource = R.drawable.ic_poi_acc_pound

            // Remove the currency, the icon already shows it
            val text = fee.trim().replace("EUR", "").replace("GBP", "").replace("£", "")
                .replace("€", "").trim().split(" ").firstOrNull()

            // For "EUR 5,00 per passage", the stripping leaves "5,00 per passage", and the first
            // space-separated token "5,00" is shown on a single line.
            layout.addView(newTextView().apply {
                setText(text)
                maxLines = 1
                setIcon(iconResource)
            }, largeMargin)
        }
    }

    /**
     * Shows the channel with the VHF icon, or nothing if it is blank.
     */
    private fun renderVHF(accessory : AccessoryModel.VHF) {
        accessory.channel.takeIf { it.trim().isNotEmpty() }?.also { channel ->
            layout.addView(newTextView().apply {
                text = channel
                setIcon(R.drawable.ic_poi_acc_vhf)
            }, largeMargin)
        }
    }
    /**
     * Builds a tinted badge holding the depth and the centimetre unit, a fixed spacer, and a
     * column with the reference and the measurement time; the status supplies the colours.
     */
    private fun renderRealtimeWaterDepth(accessory: AccessoryModel.RealtimeWaterDepth){
        layout.addView(LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            setBackgroundResource(R.drawable.realtime_water_depth_background)
            // Tints the background that was just set, so this line must follow
            // setBackgroundResource.
            background.setTint(ContextCompat.getColor(context, accessory.status.color))
            gravity= Gravity.CENTER_VERTICAL
            context.resources.getDimension(R.dimen.margin_12).toInt().let { padding ->
                context.resources.getDimension(R.dimen.margin_4).toInt().let { paddingVertical ->
                    setPadding(padding,paddingVertical,padding,paddingVertical)
                }
            }

            addView(TextView(context).apply {
                text = accessory.waterDepthString
                setTextColor(ContextCompat.getColor(context, accessory.status.textColor))
                setTypeface(Typeface.DEFAULT_BOLD)
                textSize = 24f
            })
            addView(TextView(context).apply {
                setText(R.string.centimeter)
                setTextColor(ContextCompat.getColor(context, accessory.status.textColor))
                setTypeface(Typeface.DEFAULT_BOLD)
                textSize = 16f
            })

        })
        // The spacer's width is the margin_8 dimension, which keeps the badge apart from the text
        // column.
        layout.addView(Space(context).apply {
            layoutParams = LinearLayout.LayoutParams(context.resources.getDimension(R.dimen.margin_8).toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
        })
        layout.addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply {
                text = context.getString(R.string.in_reference) + " " + accessory.reference.text
                setTextColor(ContextCompat.getColor(context, accessory.status.color))
                setTypeface(Typeface.DEFAULT_BOLD)
                textSize = 16f
            })
            addView(TextView(context).apply {
                // lastUpdate fills the format argument of the timestamp string.
                text = context.getString(R.string.depth_measurement_timestamp, accessory.lastUpdate)
                setTextColor(ContextCompat.getColor(context, R.color.blue_grey))
                setTypeface(Typeface.DEFAULT_BOLD)
                textSize = 14f
            })

        })
    }
    private fun renderFuelStation(accessory: AccessoryModel.FuelStation) {
        // Nothing is added without fuel types; the item is added without margin params.
        accessory.fuelTypes?.also {fuelTypes ->
            layout.addView(newTextView().apply {
                setText(fuelTypes)
                setIcon(R.drawable.ic_poi_acc_checkmark)
            })
        }
    }

    /**
     * Adds one icon per true flag in this fixed order, with no width check, unlike renderFacility.
     */
    private fun renderRestaurant(accessory: AccessoryModel.Restaurant) {
        if (accessory.hasWifi) {
            layout.addView(ImageView(context).apply {setImageResource(R.drawable.ic_poi_acc_wifi)}, smallMargin)
        }
        if (accessory.hasDogAllowed) {
            layout.addView(ImageView(context).apply {setImageResource(R.drawable.ic_poi_acc_dog)}, smallMargin)
        }
        if (accessory.hasDelivery) {
            layout.addView(ImageView(context).apply {setImageResource(R.drawable.ic_poi_acc_delivery)}, smallMargin)
        }
        if (accessory.hasSmoking) {
            layout.addView(ImageView(context).apply {setImageResource(R.drawable.ic_poi_acc_smoking)}, smallMargin)
        }
        if (accessory.hasReservation) {
            layout.addView(ImageView(context).apply {setImageResource(R.drawable.ic_poi_acc_reservation)}, smallMargin)
        }
        if (accessory.hasWeelchair) {
            layout.addView(ImageView(context).apply {setImageResource(R.drawable.ic_poi_acc_wheelchair)}, smallMargin)
        }
    }

    private fun renderSlipway(accessory: AccessoryModel.Slipway) {
        accessory.gradeRes?.also { resource ->
            layout.addView(newTextView().apply {
                setText(resource)
                setIcon(R.drawable.ic_poi_acc_gradient)
            }, largeMargin)
        }

        // The surface item is added without a margin, unlike the grade item.
        accessory.surfaceRes?.also { resource ->
            layout.addView(newTextView().apply {
                setText(resource)
                setIcon(R.drawable.ic_poi_acc_surface)
            })
        }
    }

    private fun renderBoatingTogether(accessory: AccessoryModel.BoatingTogether) {
        // Shows the junction in the boating marker colour, or nothing when it is null.
        accessory.junction?.also { junction ->
            layout.addView(newTextView().apply {
                text = junction
                setTextColor(ContextCompat.getColor(context, R.color.marker_dot_boating))
            }, smallMargin)
        }
    }

    /**
     * Wrapping the context in the poi_accessory_text style applies that style's attributes to
     * every accessory text view, with no default style attribute.
     */
    private fun newTextView() =
        TextView(ContextThemeWrapper(context, R.style.poi_accessory_text),null,0)

}
