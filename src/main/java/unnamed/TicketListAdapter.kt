/*
 * Paged RecyclerView adapter for ride tickets: DiffUtil matches rides by id and then by equality,
 * each bind fills the text fields and restyles the card by whether the ride is the first one, and
 * a tap hands the ride to the listener.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.talleza.app.R

class TicketListAdapter(val listener: TicketClickListener) :
    PagedListAdapter<RideModel, TicketListAdapter.TicketViewHolder>(diffCallback) {
    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<RideModel>() {
            // Identity is the id alone, so a ride whose price changes but keeps its id is rebound
            // in place instead of being removed and reinserted.
            override fun areItemsTheSame(oldItem: RideModel, newItem: RideModel) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: RideModel, newItem: RideModel) =
                oldItem == newItem
        }
    }

    /**
     * Null or UiState.Idle means a normal last row; any other value changes the view type reported
     * for the last position.
     */
    var loadMoreState: UiState<*>? = null

    /**
     * Layout ids double as view type ids: with 10 items and a non-Idle loadMoreState, position 9
     * reports item_load_more and positions 0 to 8 report item_ticket.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            itemCount - 1 -> when (loadMoreState) {
                UiState.Idle, null -> R.layout.item_ticket
                else -> R.layout.item_load_more
            }
            else -> R.layout.item_ticket
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ticket, parent, false)
        return TicketViewHolder(view)
    }

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        // PagedListAdapter gives null for a position not loaded yet, and such a row keeps whatever
        // it showed when last bound.
        val ride = getItem(position) ?: return

        holder.price.text = ride.price
        holder.busNumber.text = ride.transport
        holder.time.text = ride.time
        holder.date.text = ride.date
        holder.route.text = ride.route

        // Both branches set the same six views because holders are recycled; a branch that skipped
        // one would keep the look of the ride the holder showed before.
        val active = ride.isFirst
        when (active) {
            true -> {
                // The first ride gets a primary-colored bottom part and white text; the divider is
                // hidden.
                holder.dividerDash.hide()
                holder.ticketBottomPart.setBackgroundColor(
                    ResourcesCompat.getColor(holder.itemView.resources, R.color.colorPrimary, null)
                )
                holder.time.setTextColor(
                    ResourcesCompat.getColor(holder.itemView.resources, android.R.color.white, null)
                )
                holder.date.setTextColor(
                    ResourcesCompat.getColor(holder.itemView.resources, android.R.color.white, null)
                )
                holder.timeTitle.setTextColor(
                    ResourcesCompat.getColor(holder.itemView.resources, R.color.colorWhite_70, null)
                )
                holder.dateTitle.setTextColor(
                    ResourcesCompat.getColor(holder.itemView.resources, R.color.colorWhite_70, null)
                )

            }
            false -> {
                holder.dividerDash.show()
                holder.ticketBottomPart.setBackgroundColor(
                    ResourcesCompat.getColor(holder.itemView.resources, android.R.color.transparent, null)
                )
                holder.time.setTextColor(
                    ResourcesCompat.getColor(holder.itemView.resources, R.color.colorPrimary, null)
                )
                holder.date.setTextColor(
                    ResourcesCompat.getColor(holder.itemView.resources, R.color.colorPrimary, null)
                )
                holder.timeTitle.setTextColor(
                    ResourcesCompat.getColor(holder.itemView.resources, R.color.colorGray, null)
                )
                holder.dateTitle.setTextColor(
                    ResourcesCompat.getColor(holder.itemView.resources, R.color.colorGray, null)
                )
            }
        }

        // The else branch hides virtualCard again on recycled holders, so only VIRTUAL rides show
        // it.
        when (ride.cardType) {
            PassengerType.VIRTUAL -> holder.virtualCard.show()
            else -> holder.virtualCard.hide()
        }

        // A new listener is set on every bind, so the lambda captures the ride now in this holder
        // and not one from an earlier binding.
        holder.itemView.setOnClickListener {
            listener.invoke(ride)
        }
    }

    /**
     * Child views are looked up once, when the holder is created; since the fields are non-null, a
     * missing id fails here and not during binding.
     */
    inner class TicketViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ticketBottomPart: View = itemView.findViewById(R.id.ticketBottomPart)
        val price: TextView = itemView.findViewById(R.id.tvPrice)
        val busNumber: TextView = itemView.findViewById(R.id.tvBusNumber)
        val time: TextView = itemView.findViewById(R.id.tvTime)
        val date: TextView = itemView.findViewById(R.id.tvDate)
        val route: TextView = itemView.findViewById(R.id.tvRoute)
        val timeTitle: TextView = itemView.findViewById(R.id.tvTimeTitle)
        val dateTitle: TextView = itemView.findViewById(R.id.tvDateTitle)
        val dividerDash: View = itemView.findViewById(R.id.dividerDash)
        val virtualCard: MaterialCardView = itemView.findViewById(R.id.mcvVirtual)
    }
}
