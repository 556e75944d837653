/*
 * Shows the card from the arguments, with its balance and its current and next unlimited plans,
 * and buys a plan for it. Tapping a plan stores which one in selectedCardType and opens a
 * payment-type dialog, while tapping the card row is handed to ActionClickListener, and any card
 * later emitted by cardViewModel.selectedCard reopens that dialog. The dialog choice calls
 * travelViewModel.buyTravelCard, and its result or error events hide the loading indicator and
 * show a popup or an error.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems

import com.core.widget.TravelCardView
import com.talleza.app.R
import kotlin.Unit

class BuyTravelCardFragment : BaseLoadingFragment(R.layout.fragment_buy_travel_card) {

    private val cardViewModel: CardListViewModel by viewModel()

    val travelViewModel: TravelCardReplenishViewModel by viewModel()

    /**
     * The card the plan is bought for; while it is null, bindCard is not called and the plan taps
     * open no dialog.
     */
    @JvmField var card: CardModel2? = null

    /** The card the plan is paid from, picked in the card dialog. */
    var currentCard: CardModel2? = null
    /**
     * Set by each plan tap before the dialog opens and reused when selectedCard emits, so a card
     * chosen before any plan tap buys the CURRENT plan.
     */
    @JvmField var selectedCardType: TravelCardType = TravelCardType.CURRENT

    private lateinit var clFirstCard: View
    lateinit var tvFirstCardName: TextView
    lateinit var tvFirstCardNumber: TextView
    lateinit var tvFirstAmount: TextView
    private lateinit var tcvNext: TravelCardView
    private lateinit var tcvCurrent: TravelCardView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentInjector.inject(this)
    }

    override fun readArguments(bundle: Bundle?) {
        super.readArguments(bundle)
        // Read from the arguments; when there is none, card stays null and the plan views are
        // not bound.
        card = bundle?.getParcelable(EXTRA_CARD)
    }

    override fun initViews(view: View) {
        view.findViewById<Toolbar>(R.id.toolbar).run {
            setNavigationIcon(R.drawable.ic_arrow_back_white)
            setTitle(R.string.buy_travel_card)
            setTitleTextColor(resources.getColor(android.R.color.white, null))
            setNavigationOnClickListener { requireActivity().finish() }
        }
        clFirstCard = view.findViewById(R.id.clFirstCard)
        tvFirstCardName = view.findViewById(R.id.tvFirstCardName)
        tvFirstCardNumber = view.findViewById(R.id.tvFirstCardNumber)
        tvFirstAmount = view.findViewById(R.id.tvFirstAmount)
        tcvNext = view.findViewById(R.id.tcvNext)
        tcvCurrent = view.findViewById(R.id.tcvCurrent)
        // Shows loading before handing off the click; the selectedCard observer hides it again
        // when a card arrives.
        clFirstCard.setOnClickListener {
            changeLoadingVisibility(true)
            ActionClickListener(this, 4).onClick(it)
        }
        tcvCurrent.setOnClickListener {
            selectedCardType = TravelCardType.CURRENT
            changeLoadingVisibility(true)
            card?.let { showPaymentTypeDialog(it, selectedCardType.type) }
        }
        tcvNext.setOnClickListener {
            selectedCardType = TravelCardType.NEXT
            changeLoadingVisibility(true)
            card?.let { showPaymentTypeDialog(it, selectedCardType.type) }
        }
    }

    override fun observeState() {
        card?.let(::bindCard)
        // Each emission replaces currentCard and reopens the payment dialog for the last chosen
        // plan type; a null emission only clears currentCard and hides loading.
        cardViewModel.selectedCard.observe(viewLifecycleOwner) {
            currentCard = it
            changeLoadingVisibility(false)
            it?.let { result -> showPaymentTypeDialog(result, selectedCardType.type) }
        }
        // A purchase result hides loading, is passed to ClickRouter, then a popup reports that the
        // balance was updated.
        travelViewModel.result.observe(viewLifecycleOwner) {
            changeLoadingVisibility(false)
            ClickRouter(this, 1).invoke(it)
            showPopup(R.string.card_balance_is_update_paid_travel_card, onSuccess = false) {}
        }
        cardViewModel.favoriteUpdate.observe(viewLifecycleOwner) {
            showPopup(R.string.your_ride_added_to_favorites_message) {}
        }
        // Every event hides loading, but only Error events show a message.
        travelViewModel.events.observe(viewLifecycleOwner) {
            changeLoadingVisibility(false)
            if (it is CardDetailEvent.Error) ErrorReporter.showError(this, it.error)
        }
    }

    /**
     * Fills the card row and shows each plan view only when the card has that plan; planAvailable
     * counts as false when unlimitedPlanInfo or the flag is null.
     */
    fun bindCard(it: CardModel2) {
        tvFirstAmount.text = resources.getString(R.string.price, it.balance).format()
        tvFirstCardName.text = it.name ?: getString(R.string.my_card)
        tvFirstCardNumber.text = it.getMaskedSuffix()

        val currentPlan = it.unlimitedPlanInfo?.current
        val nextPlan = it.unlimitedPlanInfo?.next
        PlanMapper(4)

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

    /**
     * The tapped entry maps to PayTypeNFC only when its text equals the tulpar_card_balance string
     * exactly; any other entry becomes PayTypePOS. buyTravelCard gets both the fragment's card and
     * cardModel, so after a plan tap they are the same card, and after a selectedCard emission
     * cardModel is the emitted card.
     */
    fun showPaymentTypeDialog(cardModel: CardModel2, cardType: String) {
        val dialog = MaterialDialog(requireContext())
        dialog.title(R.string.select_payment_type)
        val selection: (MaterialDialog, Int, CharSequence) -> Unit = { _, _, text ->
            val value =
                if (text.toString() == resources.getString(R.string.tulpar_card_balance))
                    KartKiraPayType.PayTypeNFC.id
                else
                    KartKiraPayType.PayTypePOS.id
            changeLoadingVisibility(true)
            travelViewModel.buyTravelCard(card, cardModel, value, cardType)
        }
        // Fills the dialog list with the payment types; a tap fires the selection at once.
        val items = requireContext().resources.getStringArray(R.array.payment_type).toList()
        dialog.listItems(items = items, waitForPositiveButton = false, selection = selection)
        dialog.show()
    }

    companion object {

        /**
         * Key under which readArguments looks up the Parcelable card.
         */
        private const val EXTRA_CARD = "card"
    }
}
