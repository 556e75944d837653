package unnamed

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider

import com.core.widget.TravelCardView
import com.talleza.app.R

/**
 * Shows a card's current and next travel plans and starts a purchase for the one tapped, or for
 * the selected type after a payment type is picked.
 */
class BuyTravelCardFragment : BaseLoadingFragment(R.layout.fragment_buy_travel_card) {

    /**
     * ViewModelProvider(this) scopes both models to this fragment, so they are not shared with the
     * activity.
     */
    private val cardViewModel by lazy { ViewModelProvider(this)[CardViewModel::class.java] }

    private val travelViewModel by lazy { ViewModelProvider(this)[TravelCardViewModel::class.java] }

    private var card: CardModel? = null
    /**
     * Defaults to CURRENT; the plan taps overwrite it, and the payment dialog reads it later when
     * cardResult arrives.
     */
    var selectedCardType: TravelCardType = TravelCardType.CURRENT

    private lateinit var clFirstCard: View
    private lateinit var tvFirstCardName: TextView
    private lateinit var tvFirstCardNumber: TextView
    private lateinit var tvFirstAmount: TextView
    private lateinit var tcvNext: TravelCardView
    private lateinit var tcvCurrent: TravelCardView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Read only from saved state; when there is none, card stays null and the plan views are
        // not bound.
        card = savedInstanceState?.getParcelable(EXTRA_CARD)
    }

    override fun initViews(view: View) {
        view.findViewById<Toolbar>(R.id.toolbar).run {
            setNavigationIcon(R.drawable.ic_arrow_back_white)
            setTitle(R.string.buy_travel_card)
            setTitleTextColor(resources.getColor(android.R.color.white, null))
            // The back arrow finishes the whole activity rather than popping this fragment.
            setNavigationOnClickListener { requireActivity().finish() }
        }
        clFirstCard = view.findViewById(R.id.clFirstCard)
        tvFirstCardName = view.findViewById(R.id.tvFirstCardName)
        tvFirstCardNumber = view.findViewById(R.id.tvFirstCardNumber)
        tvFirstAmount = view.findViewById(R.id.tvFirstAmount)
        tcvNext = view.findViewById(R.id.tcvNext)
        tcvCurrent = view.findViewById(R.id.tcvCurrent)
        // The loader shown here is hidden by the cardResult observer.
        clFirstCard.setOnClickListener {
            changeLoadingVisibility(true)
            cardViewModel.getCard()
        }
        tcvCurrent.setOnClickListener {
            selectedCardType = TravelCardType.CURRENT
            changeLoadingVisibility(true)
            // selectedCardType is recorded before paying, and payCard runs only when a card is
            // set.
            card?.let { travelViewModel.payCard(it, selectedCardType.type) }
        }
        tcvNext.setOnClickListener {
            selectedCardType = TravelCardType.NEXT
            changeLoadingVisibility(true)
            card?.let { travelViewModel.payCard(it, selectedCardType.type) }
        }
    }

    override fun observeState() {
        // Binds any restored card before the observers attach.
        card?.let(::bindCard)
        cardViewModel.cardResult.observe(viewLifecycleOwner) {
            changeLoadingVisibility(false)
            // A null result only hides the loader; a card opens the payment dialog for the last
            // selected plan type.
            it?.let { result -> showPaymentTypeDialog(result, selectedCardType.type) }
        }
        cardViewModel.purchaseResult.observe(viewLifecycleOwner) {
            changeLoadingVisibility(false)
            showPopup(R.string.card_balance_is_update_paid_travel_card, onSuccess = false) {}
        }
        travelViewModel.favoriteUpdate.observe(viewLifecycleOwner) {
            showPopup(R.string.your_ride_added_to_favorites_message) {}
        }
        travelViewModel.error.observe(viewLifecycleOwner) {
            changeLoadingVisibility(false)
            it.error(requireActivity())
        }
    }

    fun bindCard(it: CardModel) {
        tvFirstAmount.text = resources.getString(R.string.price, it.balance).format()
        // Falls back to a generic name when the card has none.
        tvFirstCardName.text = it.name ?: getString(R.string.my_card)
        tvFirstCardNumber.text = it.getMaskedSuffix()

        val currentPlan = it.unlimitedPlanInfo?.currentPlan
        val nextPlan = it.unlimitedPlanInfo?.nextPlan
        PlanMapper(4)

        // Each plan view is hidden when its plan is missing; planAvailable counts as false when
        // the plan info is null.
        if (currentPlan == null) {
            tcvCurrent.gone()
        } else {
            tcvCurrent.visible()
            tcvCurrent.bindCard(PlanMapper.toPlanUi(currentPlan), it.unlimitedPlanInfo?.planAvailable == true)
        }

        if (nextPlan == null) {
            tcvNext.gone()
        } else {
            tcvNext.visible()
            tcvNext.bindCard(PlanMapper.toPlanUi(nextPlan), it.unlimitedPlanInfo?.planAvailable == true)
        }
    }

    fun showPaymentTypeDialog(cardModel: CardModel, cardType: String) {
        val dialog = PopupDialog(requireContext())
        PopupDialog.applyDefaults(dialog)
        PopupDialog.setTitle(dialog, R.string.select_payment_type)
        // The tapped item is matched by its text: the card-balance label selects NFC, any other
        // label POS.
        val selection: (PopupDialog, Int, CharSequence) -> Unit = { _, _, text ->
            val value =
                if (text.toString() == resources.getString(R.string.tulpar_card_balance))
                    KartKiraPayType.PayTypeNFC.id
                else
                    KartKiraPayType.PayTypePOS.id
            changeLoadingVisibility(true)
            cardViewModel.buyTravelCard(cardModel, value, cardType)
        }
        // Fills the dialog list with the payment types, reusing an existing list adapter if there is one.
        val context = dialog.windowContext
        val items = context.resources.getStringArray(R.array.payment_type).toList()
        // A dialog that already has a list gets its adapter's items and selection replaced instead
        // of a second adapter; only a PlainListAdapter can be updated, anything else throws.
        if (DialogListSupport.getListAdapter(dialog) != null) {
            Log.w("MaterialDialogs", "Prefer calling updateListItems(...) over listItems(...) again.")
            val updatedItems = context.resources.getStringArray(R.array.payment_type).toList()
            val adapter = DialogListSupport.getListAdapter(dialog)
            if (adapter !is PlainListAdapter) {
                throw IllegalStateException("updateListItems(...) can't be used before you've created a plain list dialog.")
            }
            adapter.items = updatedItems
            adapter.selection = selection
            adapter.notifyDataSetChanged()
        } else {
            // Taps fire the selection at once without waiting for a positive button, and no item
            // is disabled.
            val adapter = PlainListAdapter(0)
            adapter.dialog = dialog
            adapter.items = items
            adapter.waitForPositiveButton = false
            adapter.selection = selection
            adapter.disabledIndices = IntArray(0)
            DialogListSupport.setListAdapter(dialog, adapter)
        }
        dialog.show()
    }

    companion object {

        private const val EXTRA_CARD = "card"
    }
}
