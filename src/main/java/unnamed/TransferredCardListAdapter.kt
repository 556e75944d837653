package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talleza.app.R

/**
 * The favourite cards, the saved transfer recipients: name (or "my card") and number of each. A tap
 * transfers to the card, a long press offers renaming or deleting it.
 */
class TransferredCardListAdapter(
    private val itemListener: FavoriteCardItemListener,
    private val menuListener: FavoriteCardMenuListener
) :
    RecyclerView.Adapter<TransferredCardListAdapter.CardViewHolder>() {

    /** The cards shown; callers change them and notify. */
    val items: MutableList<CardModel2> = ArrayList()

    val currentList: List<CardModel2> get() = items

    fun submitList(cards: List<CardModel2>?) {
        items.clear()
        if (cards != null) items.addAll(cards)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder =
        CardViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_card_dialog, parent, false))

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val card = items[position]
        val context = holder.itemView.context
        holder.cardData.text = String.format(
            "%s %s",
            card.name ?: context.getString(R.string.my_card),
            card.maskNumber("[0000] [0000] [0000] [00]")
        )
        holder.amount.hide()
        holder.itemView.setOnClickListener { itemListener.onClick(card) }
        holder.itemView.setOnLongClickListener {
            menuListener.onMenu(card, holder.bindingAdapterPosition)
            true
        }
    }

    class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cardData: TextView = itemView.findViewById(R.id.tvCardData)
        val amount: TextView = itemView.findViewById(R.id.tvFirstAmount)
    }
}
