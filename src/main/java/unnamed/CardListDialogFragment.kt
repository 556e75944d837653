/*
 * Bottom sheet that lists the user's cards and hands a tapped card back through a view model
 * shared with the parent fragment. setArguments stores the selected card and a flag, and
 * onViewCreated uses both to decide what getCards receives. Each emission of the cards LiveData
 * replaces the adapter. The row binding reads the stored card to bold the matching row, and a row
 * tap forwards that row's card to the view model's onCardClick.
 */
package unnamed

import android.content.res.Resources
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talleza.app.ClientApplication
import com.talleza.app.R

class CardListDialogFragment : BottomSheetDialogFragment() {

    private lateinit var recyclerView: RecyclerView
    /**
     * Scoped to the parent fragment, so the parent gets this same instance and sees its cards and
     * clicks. requireParentFragment throws if the sheet is not shown from a fragment. Being lazy,
     * it is first created in onViewCreated.
     */
    private val viewModel by lazy { ViewModelProvider(requireParentFragment(), appViewModelFactory())[CardListViewModel::class.java] }

    private var card: CardModel2? = null
    private var selectSecondCard = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity().application as ClientApplication)
            .appComponent
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_dialog_card_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerView = view.findViewById(R.id.rvCards)
        recyclerView.setupRecycler()
        // A card is passed only when the arguments held both a card and select_second_card=true. A
        // missing card forces the flag to true, but card is then null, so getCards(null) is called
        // anyway.
        viewModel.getCards(if (selectSecondCard) card else null)
        viewModel.cards.observe(viewLifecycleOwner) {
            // Each emission builds a fresh adapter, and null entries are dropped first so binding
            // never sees a null card.
            recyclerView.adapter = CardAdapter(it.filterNotNull())
        }
    }

    /**
     * Runs before the view exists, so card and selectSecondCard are set by the time onViewCreated
     * reads them.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        card = args?.getParcelable("card")
        selectSecondCard = args?.getBoolean("select_second_card") ?: false
        if (card == null) {
            selectSecondCard = true
        }
    }

    inner class CardAdapter(
        private val cards: List<CardModel2>
    ) : RecyclerView.Adapter<CardAdapter.CardViewHolder>() {

        override fun getItemCount(): Int = cards.size

        override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
            val card = cards[position]
            val cardView = holder.itemView
            val res: Resources = cardView.resources

            val iconView = holder.iconView
            val cardDataView = holder.cardDataView
            if (card.isVirtual()) {
                val text = "${res.getString(R.string.virtual)} ${card.getMaskedSuffixWithParens()}"
                val drawable = R.drawable.ic_virtual_card_transfer
                cardDataView.text = text
                iconView.setImageResource(drawable)
            } else {
                // Unnamed cards fall back to the "my card" string, then get the masked suffix,
                // e.g. "My card (…1234)".
                var text = card.name
                if (text == null) {
                    text = requireContext().getString(R.string.my_card)
                }
                text += " ${card.getMaskedSuffixWithParens()}"
                val drawable = R.drawable.ic_card
                cardDataView.text = text
                iconView.setImageResource(drawable)
            }
            // Bolds only the row whose number equals the fragment's stored card number. Other rows
            // are reset to normal because views are recycled.
            cardDataView.setTypeface(null, if (card.number == this@CardListDialogFragment.card?.number) Typeface.BOLD else 0)
            // The price string is a format pattern, and the card's balance fills its placeholder.
            holder.amountView.text = res.getString(R.string.price)
                .format(card.balance)

            holder.itemView.setOnClickListener {
                // The card here is the bound row's local card, not the fragment's stored one.
                card?.let(viewModel.onCardClick)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
            return CardViewHolder(LayoutInflater.from(parent.context), parent)
        }

        inner class CardViewHolder(
            inflater: LayoutInflater, parent: ViewGroup
        ) : RecyclerView.ViewHolder(
            inflater.inflate(R.layout.item_card_dialog, parent, false)
        ) {

            val cardDataView: TextView = itemView.findViewById(R.id.tvCardData)
            val amountView: TextView = itemView.findViewById(R.id.tvFirstAmount)
            val iconView: ImageView = itemView.findViewById(R.id.ivCard)
        }
    }
}
