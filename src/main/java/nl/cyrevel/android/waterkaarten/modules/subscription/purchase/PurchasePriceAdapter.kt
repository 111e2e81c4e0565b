/*
 * Shows a list of subscription offers as selectable rows in a RecyclerView and reports the tapped
 * offer to a listener. Each row holds two layouts, and a remote config variant decides which one
 * is visible, but both are always filled with the same month count, price and label. The adapter
 * keeps the selected index itself: clicks update it, and the checkboxes read it only when a row is
 * bound. Discount or April action items get sale styling and a struck-through original price;
 * other items may get a "most popular" badge.
 */
package nl.cyrevel.android.waterkaarten.modules.subscription.purchase

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import nl.cyrevel.android.anwbwaterkaarten.R
import nl.cyrevel.android.anwbwaterkaarten.databinding.PurchasePriceItemBinding
import nl.cyrevel.android.waterkaarten.modules.analytics.Analytics
import nl.cyrevel.android.waterkaarten.modules.analytics.AnalyticsKey
import nl.cyrevel.android.waterkaarten.modules.config.remote.RemoteAppConfig

/**
 * selectedItemIndex is the initially checked position and changes on every row tap; isActionActive
 * hides the most-popular badge and highlight on items that are not action items.
 */
class PurchasePriceAdapter<T>(
    private val context: Context,
    private val purchaseDetailList: List<PurchaseDetail<T>>,
    private val listener: PurchaseAdapterListener<T>,
    private var selectedItemIndex: Int,
    private val isActionActive: Boolean,
    private val remoteAppConfig: RemoteAppConfig
) : RecyclerView.Adapter<PurchasePriceAdapter.ViewHolder>() {

    /**
     * Gets the PurchaseDetail of the row that was tapped, after the adapter has stored that row as
     * selected.
     */
    interface PurchaseAdapterListener<T> {
        fun onPurchaseSelected(purchaseDetail: PurchaseDetail<T>)
    }

    /**
     * Caches the views of both layouts in one item; variant0Layout and parentLayout refer to the
     * same view, as do variant1Layout and variantParentLayout.
     */
    class ViewHolder(binding: PurchasePriceItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val variant0Layout: LinearLayout = binding.itemParentLayout
        var validityTimeText: TextView = binding.validityTimeText
        var monthlyPriceText: TextView = binding.monthlyPrice
        var checkBox: CheckBox = binding.checkbox
        var mostPopularText: TextView = binding.mostPopularText
        var parentLayout: ViewGroup = binding.itemParentLayout
        val monthLabel: TextView = binding.purchaseItemMonthLabel
        val oldPrice: TextView = binding.oldMonthlyPrice

        val variant1Layout: LinearLayout = binding.variantItemParentLayout
        var variantValidityTimeText: TextView = binding.variantValidityTimeText
        var variantMonthlyPriceText: TextView = binding.variantTotalPrice
        var variantCheckBox: CheckBox = binding.variantCheckbox
        var variantParentLayout: ViewGroup = binding.variantItemParentLayout
        val variantMonthLabel: TextView = binding.variantPurchaseItemMonthLabel
        val variantOldTotalPrice: TextView = binding.variantOldTotalPrice
        val variantMonthlyPrice: TextView = binding.variantMonthlyPrice
    }

    /**
     * attachToRoot is false because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int) =
        ViewHolder(PurchasePriceItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        purchaseDetailList[position].let { purchaseDetail ->
            if (remoteAppConfig.subscriptionPageFeature.variant == 1) {
                holder.variant0Layout.isVisible = false
                holder.variant1Layout.isVisible = true

                holder.variantOldTotalPrice.text = purchaseDetail.oldTotalPrice
                holder.variantMonthlyPrice.text = context.getString(R.string.per_month, purchaseDetail.perMonthPrice)

                // isInvisible keeps the space, so the first row (position 0) blanks its old total
                // and per-month price while staying aligned with rows 1 and up.
                holder.variantOldTotalPrice.isInvisible = position == 0
                holder.variantMonthlyPrice.isInvisible = position == 0

                // Takes the flags of oldPrice and adds strike-through before assigning them to
                // variantOldTotalPrice.
                holder.variantOldTotalPrice.paintFlags = holder.oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                holder.variant0Layout.isVisible = true
                holder.variant1Layout.isVisible = false
            }

            // Both layouts are filled no matter which one is visible.
            holder.validityTimeText.text = purchaseDetail.monthAmount.toString()
            holder.variantValidityTimeText.text = purchaseDetail.monthAmount.toString()

            holder.monthlyPriceText.text = purchaseDetail.totalPrice
            holder.variantMonthlyPriceText.text = purchaseDetail.totalPrice

            // The plural form follows monthAmount under the locale's rules, for example 1 picks
            // the "one" form and 12 the "other" form in English.
            holder.monthLabel.text = context.resources.getQuantityText(R.plurals.month, purchaseDetail.monthAmount)
            holder.variantMonthLabel.text = context.resources.getQuantityText(R.plurals.month, purchaseDetail.monthAmount)

            setMostPopularViews(purchaseDetail = purchaseDetail, holder = holder)

            // adapterPosition is compared at bind time, so only the row whose index equals
            // selectedItemIndex shows both checkboxes as checked.
            val isChecked = selectedItemIndex == holder.adapterPosition
            holder.checkBox.isChecked = isChecked
            holder.variantCheckBox.isChecked = isChecked

            holder.parentLayout.setOnClickListener {
                // Uses the position captured at bind time: 0 logs the 1-month key, 1 the 3-month
                // key, 2 the 12-month key, and any higher position logs nothing.
                val key = when (position) {
                    0 -> AnalyticsKey.Profile1MonthSelected
                    1 -> AnalyticsKey.Profile3MonthsSelected
                    2 -> AnalyticsKey.Profile12MonthsSelected
                    else -> null
                }
                key?.let { Analytics.inst().log(it) }

                // Only the stored index changes here; checkboxes are updated on the next bind of
                // each row.
                selectedItemIndex = holder.adapterPosition
                listener.onPurchaseSelected(purchaseDetail = purchaseDetail)
            }

            // Same handling as the first layout, so a tap on either layout selects the row.
            holder.variantParentLayout.setOnClickListener {
                val key = when (position) {
                    0 -> AnalyticsKey.Profile1MonthSelected
                    1 -> AnalyticsKey.Profile3MonthsSelected
                    2 -> AnalyticsKey.Profile12MonthsSelected
                    else -> null
                }
                key?.let { Analytics.inst().log(it) }

                selectedItemIndex = holder.adapterPosition
                listener.onPurchaseSelected(purchaseDetail = purchaseDetail)
            }
        }
    }

    /**
     * Items that are neither action nor April items get default styling, and otherwise sale
     * styling; the April flag takes precedence over the 20% discount in text, background and
     * colour.
     */
    private fun setMostPopularViews(purchaseDetail: PurchaseDetail<T>, holder: ViewHolder) {
        if (!purchaseDetail.isActionItem && !purchaseDetail.isAprilActionEnabled) {
            with(holder) {
                mostPopularText.setText(R.string.purchase_most_popular)
                mostPopularText.setLines(2)
                mostPopularText.background = ContextCompat.getDrawable(context, R.drawable.most_popular_item_background)
                // The badge and highlighted background appear only when no action is active and
                // the item is marked most popular.
                mostPopularText.isVisible = !isActionActive && purchaseDetail.isMostPopular
                parentLayout.setBackgroundResource(
                    if (!isActionActive && purchaseDetail.isMostPopular) R.drawable.purchase_selected_item_background else R.drawable.purchase_item_background
                )
                monthlyPriceText.setTextColor(context.getColor(R.color.dusk))
                variantMonthlyPriceText.setTextColor(context.getColor(R.color.dusk))
                // Clears a struck-through price that a recycled sale row may have left behind.
                oldPrice.text = ""
            }
        } else {
            with(holder) {
                // The April title wins when both the April and action flags are set.
                mostPopularText.text = context.getString(if (purchaseDetail.isAprilActionEnabled) R.string.april_action_title else R.string.twenty_percent_discount)
                mostPopularText.setLines(1)
                mostPopularText.isVisible = true
                mostPopularText.background = ContextCompat.getDrawable(
                    context, if (purchaseDetail.isAprilActionEnabled) R.drawable.sale_item_background_april else R.drawable.sale_item_background
                )
                parentLayout.setBackgroundResource(
                    if (purchaseDetail.isAprilActionEnabled) R.drawable.purchase_selected_sale_item_background_april else R.drawable.purchase_selected_sale_item_background
                )
                variantParentLayout.setBackgroundResource(
                    if (purchaseDetail.isAprilActionEnabled) R.drawable.purchase_selected_sale_item_background_april else R.drawable.purchase_selected_sale_item_background
                )
                monthlyPriceText.setTextColor(if (purchaseDetail.isAprilActionEnabled) context.getColor(R.color.tangerine) else context.getColor(R.color.sale_purple))
                variantMonthlyPrice.setTextColor(if (purchaseDetail.isAprilActionEnabled) context.getColor(R.color.tangerine) else context.getColor(R.color.sale_purple))
                // The original total is shown struck through next to the discounted
                // monthlyPriceText.
                oldPrice.apply {
                    this.paintFlags = this.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    text = purchaseDetail.originalTotalPrice
                }
                holder.variantOldTotalPrice.paintFlags = holder.variantOldTotalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        }
    }

    /**
     * Row count equals the offer count; an empty list shows no rows.
     */
    override fun getItemCount() = purchaseDetailList.size
}
