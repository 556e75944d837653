package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talleza.app.R

/**
 * The user's cards on the add-card page: name (or "virtual"/"my card") with the masked number,
 * and the balance. A tap goes to the presenter with the card and its position.
 */
class CardListAdapter(
    private val cards: List<CardModel2>,
    @JvmField val presenter: CardPresenter
) : RecyclerView.Adapter<CardListAdapter.CardViewHolder>() {

    class CardViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_card_dialog, parent, false)
    ) {
        val cardDataView: TextView = itemView.findViewById(R.id.tvCardData)
        val amountView: TextView = itemView.findViewById(R.id.tvFirstAmount)
        val iconView: ImageView = itemView.findViewById(R.id.ivCard)
    }

    override fun getItemCount(): Int = cards.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder = CardViewHolder(parent)

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val card = cards[position]
        val res = holder.itemView.resources
        val name = if (card.isVirtual()) res.getString(R.string.virtual) else card.name ?: res.getString(R.string.my_card)
        holder.cardDataView.text = "$name ${card.getMaskedSuffixWithParens()}"
        holder.iconView.setImageResource(if (card.isVirtual()) R.drawable.ic_virtual_card_transfer else R.drawable.ic_card)
        holder.amountView.text = res.getString(R.string.price).format(card.balance)
        holder.itemView.setOnClickListener(ItemClickListener(this, card, holder))
    }
}

/** Opens the card screen for a card tapped in the add-card page's list. */
class CardPresenter(private val fragment: CardListFragment) {
    fun onCardClicked(card: CardModel2, position: Int?) {
        val detail = CardDetailFragment()
        detail.arguments = android.os.Bundle().apply {
            putParcelable("card_detail_param", CardParam.Info(card, itemCount()))
        }
        FragmentNavigator.openFragment(fragment.requireActivity(), detail, "CARD_DETAIL", SlideDirection.SLIDE)
    }

    private fun itemCount(): Int = fragment.cardListScreen.cards.value?.size ?: 1
}
