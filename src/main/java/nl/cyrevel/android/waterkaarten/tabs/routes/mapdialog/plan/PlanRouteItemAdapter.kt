/*
 * Draws PlanRouteItem cards in a RecyclerView, one view holder per card. Colours are looked up
 * from their resource ids each time a card is bound. Clicks go straight to the item's lambdas, so
 * the adapter keeps no selection state. The owning activity edits items directly and sends the
 * notify calls itself.
 */
package nl.cyrevel.android.waterkaarten.tabs.routes.mapdialog.plan

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import nl.cyrevel.android.anwbwaterkaarten.databinding.RoutePlanItemBinding
import nl.cyrevel.android.waterkaarten.utils.views.ButtonStyleUtil

/**
 * items is public and mutable and is shared with the activity. Any change to it has to be followed
 * by a matching notify call on this adapter.
 */
class PlanRouteItemAdapter(private val context: Context, var items: ArrayList<PlanRouteItem>) :
    RecyclerView.Adapter<PlanRouteItemAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding = RoutePlanItemBinding.inflate(inflater, parent, false)

        return ViewHolder(binding)

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val current = items[position]

        // Visibility and the listener are both set on every bind because holders are reused.
        // Setting an empty listener removes a close action left over from an earlier item.
        holder.closeButton.visibility = if (current.hasCloseButton) View.VISIBLE else View.GONE
        if (current.hasCloseButton) {
            // The lambda captures the item itself, not the position. It still runs the right
            // action after a removal shifts positions.
            holder.closeButton.setOnClickListener {
                current.closeButtonAction()
            }
        } else {
            holder.closeButton.setOnClickListener { }
        }

        holder.title.text = current.title
        holder.title.setTextColor(ContextCompat.getColor(context, current.titleColor))

        holder.desc.text = current.desc
        holder.desc.setTextColor(ContextCompat.getColor(context, current.descColor))

        holder.buttonText.text = current.buttonTitle
        holder.buttonText.setTextColor(ContextCompat.getColor(context, current.buttonTextColor))
        holder.button.setCardBackgroundColor(ContextCompat.getColor(context, current.buttonBackgroundColor))
        // The button and the whole card both run the same buttonAction.
        holder.button.setOnClickListener {
            current.buttonAction()
        }
        ButtonStyleUtil.buttonEffect(holder.button)

        holder.container.setCardBackgroundColor(ContextCompat.getColor(context, current.backgroundColor))
        holder.container.setOnClickListener {
            current.buttonAction()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns the item id as a Long. Every item built by PlanRouteActivity has id 0.
     */
    override fun getItemId(position: Int): Long {
        return items[position].id.toLong()
    }

    /**
     * Reads each binding view once per holder, so onBindViewHolder can use the fields directly.
     */
    class ViewHolder(val view: RoutePlanItemBinding) : RecyclerView.ViewHolder(view.root) {
        val title: TextView = view.routePlanItemTitle
        val desc: TextView = view.routePlanItemSubtitle
        val button: CardView = view.routePlanItemButton
        val buttonText: TextView = view.routePlanItemButtonText
        val container: CardView = view.routePlanItemContainer
        val closeButton: ImageButton = view.routePlanItemClose
    }
}
