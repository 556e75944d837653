/*
 * A bottom sheet that sends a transfer from the user's chosen card to a recipient card number.
 * onCreate reads the recipient from the arguments, and onViewCreated binds the views, wires the
 * masks, watchers and observers, and pre-fills the recipient number. The card list reports the
 * picked card through cardsViewModel.selectedCard. The transfer view model's events lock the pay
 * button while a transfer is loading and re-check it on error. A finished transfer closes the
 * sheet and opens the result screen. updatePayButton reads the bound views, so it only works after
 * onViewCreated.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.redmadrobot.inputmask.helper.Mask
import com.talleza.app.R
import com.talleza.app.main.MainActivity

/**
 * Transfer to a followed (parent control) card, as a bottom sheet: the recipient from the "card"
 * argument fills the number field, the user picks the card to pay from and the amount.
 */
class TransferDialog : BottomSheetDialogFragment() {

    val paymentViewModel by viewModel<TransferViewModel>()
    private val cardsViewModel by viewModel<CardListViewModel>()

    @JvmField
    var currentCard: CardModel2? = null
    /**
     * Stays null without a "card" argument, and the number field then starts empty.
     */
    private var recipient: CardModel2? = null

    /**
     * These views are set in onViewCreated; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tvFirstCardName: TextView
    lateinit var tvFirstCardNumber: TextView
    lateinit var tvFirstAmount: TextView
    lateinit var cardNumberLayout: TextInputLayout
    lateinit var amountLayout: TextInputLayout
    lateinit var etCardNumber: EditText
    lateinit var etAmount: EditText
    private lateinit var buttonPay: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentInjector.inject(this)
        recipient = arguments?.getParcelable("card")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_transfer, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvFirstCardName = view.findViewById(R.id.tvFirstCardName)
        tvFirstCardNumber = view.findViewById(R.id.tvFirstCardNumber)
        tvFirstAmount = view.findViewById(R.id.tvFirstAmount)
        cardNumberLayout = view.findViewById(R.id.tilCardNumber)
        amountLayout = view.findViewById(R.id.tilAmount)
        etCardNumber = view.findViewById(R.id.etCardNumber)
        etAmount = view.findViewById(R.id.etAmount)
        buttonPay = view.findViewById(R.id.buttonPay)
        // This sheet has no second-card panel, so it is hidden.
        view.findViewById<View>(R.id.clSecondCard).hide()

        // The mask groups 14 digits as 4-4-4-2, for example 1234 5678 9012 34.
        val mask = MaskedTextChangedListener("[0000] [0000] [0000] [00]", etCardNumber)
        etCardNumber.addTextChangedListener(mask)
        etCardNumber.onFocusChangeListener = FocusChangeHandler(this, 1)
        etCardNumber.addTextChangedListener(SwitchingTextWatcher(this, 4))
        etAmount.onFocusChangeListener = FocusChangeHandler(this, 0)
        etAmount.addTextChangedListener(SwitchingTextWatcher(this, 4))
        // setText goes through the mask and watchers added above, so the pre-filled number is
        // formatted like typed input.
        recipient?.let { etCardNumber.setText(it.number) }

        // The card to pay from is picked in the card list.
        view.findViewById<View>(R.id.clFirstCard).setOnClickListener {
            CardListDialogFragment().apply {
                arguments = Bundle().apply {
                    // The list receives the current card, which may be null, and
                    // select_second_card = false.
                    putParcelable("card", currentCard)
                    putBoolean("select_second_card", false)
                }
            }.show(childFragmentManager, "")
        }
        view.findViewById<View>(R.id.ibScanner).hide()

        // Disabled until updatePayButton finds the inputs valid.
        buttonPay.isEnabled = false
        buttonPay.setOnClickListener(ActionClickListener(this, 17))

        cardsViewModel.selectedCard.observe(viewLifecycleOwner) { card ->
            childFragmentManager.fragments.filterIsInstance<CardListDialogFragment>().forEach { it.dismiss() }
            EventDispatcher2(this, 19).invoke(card)
        }
        paymentViewModel.events.observe(viewLifecycleOwner) {
            when (it) {
                // While the transfer is loading the button is disabled, so it cannot be tapped
                // again.
                CardDetailEvent.ShowLoading -> buttonPay.isEnabled = false
                is CardDetailEvent.Error -> {
                    requireActivity().showToast(it.message)
                    // After an error the button state is worked out again from the current inputs
                    // instead of being left disabled.
                    updatePayButton()
                }
                else -> {}
            }
        }
        // A finished transfer closes the sheet and opens the result screen.
        paymentViewModel.transferResultExposed.observe(viewLifecycleOwner) { (cardTo, amount) ->
            val activity = requireActivity() as MainActivity
            dismiss()
            // The result screen receives the recipient number and the amount as "card_number" and
            // "amount".
            FragmentNavigator.replaceFragment(
                activity,
                TransferResultFragment().apply {
                    arguments = Bundle().apply {
                        putString("card_number", cardTo)
                        putInt("amount", amount)
                    }
                },
                "TRANSFER_RESULT",
                SlideDirection.SLIDE
            )
        }
    }

    /**
     * Enabled with a card to pay from, a full 14-digit recipient number and an amount from 10 up
     * to the card's balance (at most 10000).
     */
    fun updatePayButton() {
        // The amount comes from AmountParser, and the card balance defaults to 0 when no card is
        // picked.
        val amount = AmountParser.parse(etAmount.text.toString())
        val balance = currentCard?.balance ?: 0
        val number = etCardNumber.text.toString()
        // The 14-slot digit mask keeps only the digits of the formatted text, so "1234 5678 9012
        // 34" gives 14 digits and "1234 5678 9012 3" gives 13.
        val digits = Mask("[00000000000000]", emptyList())
            .apply(CaretString(number, number.length, CaretString.CaretGravity.FORWARD(false)))
            .formattedText.string
        // With a balance of 500 the amount must be in 10..500, and with 20000 it must be in
        // 10..10000. A balance under 10 makes the range empty, so the button stays disabled.
        buttonPay.isEnabled = currentCard != null && digits.length == 14 && amount in 10..minOf(balance, 10000)
    }
}
