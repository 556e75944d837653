/*
 * Drives a balance top-up screen for either the user's own card or a third-party card number.
 * readArguments picks the card from the parcelable param, and initViews binds views and listeners.
 * observeState chooses which of the two layouts is shown and subscribes to the card, balance and
 * scanner view models. observeState reads both the views bound in initViews and the param, so it
 * must run after both. The pay button starts disabled and is turned on either by
 * updatePayButtonState after a card selection or directly by a scan result.
 */
package unnamed

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.talleza.app.R
import com.talleza.app.main.MainActivity
import com.talleza.app.main.ScreenNavigator

class PaymentDetailStateFragment : BaseLoadingFragment(R.layout.fragment_replenish_balance) {

    private val cardViewModel by viewModel<CardListViewModel>()

    val balanceViewModel by viewModel<PaymentDetailStateViewModel>()

    /**
     * Its scanResult fills the third-party card input in observeState.
     */
    private val scannerViewModel by sharedViewModel<QrCodeScannerViewModel>()

    //viewsStuff
    private lateinit var firstCardView: View
    lateinit var firstCardNameView: TextView
    lateinit var firstCardNumberView: TextView
    lateinit var firstCardAmountView: TextView

    private lateinit var inputContainer: ConstraintLayout
    private lateinit var thirdPartyCardLayout: TextInputLayout
    private lateinit var thirdPartyCardInput: EditText

    lateinit var amountLayout: TextInputLayout
    lateinit var amountInput: EditText

    private lateinit var payButton: Button

    //data stuff
    private var cardParam: CardParam? = null
    /**
     * Null until readArguments finds an Info or ParentControl param; read by the card summary and
     * the pay button check.
     */
    @JvmField
    var selectedCard: CardModel2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentInjector.inject(this)

        // cardParam is set only in readArguments, so this reset to zero happens only if the param
        // was read before onCreate.
        if (cardParam is CardParam.ParentControl) {
            balanceViewModel.mutableCount.value = 0
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Camera permission result. An empty grant array, as from a cancelled request, counts as
        // denied and shows the rationale; a grant opens the scanner.
        if (requestCode == 1001) {
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                PermissionDialogs.showCameraPermissionRationale(this, Permission.CAMERA)
            } else {
                ScreenNavigator.startScanner(
                    requireActivity() as MainActivity,
                    CardModel.SCAN
                )
            }
        }
    }

    override fun readArguments(bundle: Bundle?) {
        super.readArguments(bundle)

        // Without a card param selectedCard stays null, and observeState leaves the inflated
        // layout unchanged.
        cardParam = bundle?.getParcelable<CardParam>("card_detail_param")

        // ParentControl carries the card inside its third-party card model, while Info carries it
        // directly.
        selectedCard = when (cardParam) {
            is CardParam.ParentControl -> (cardParam as CardParam.ParentControl).thirdPartyCardModel.cardModel
            is CardParam.Info -> (cardParam as CardParam.Info).cardModel
            else -> null
        }
    }

    override fun initViews(view: View) {
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white)
        toolbar.setTitle(R.string.replenish)
        toolbar.setTitleTextColor(ResourcesCompat.getColor(toolbar.resources, android.R.color.white, null))
        toolbar.setNavigationOnClickListener{ requireActivity().onBackPressed() }
        firstCardView = view.findViewById(R.id.clFirstCard)

        amountLayout = view.findViewById(R.id.tilAmount)
        amountInput = view.findViewById(R.id.etAmount)
        amountInput.onFocusChangeListener = TextInputFocusListener(this, 2)
        amountInput.addTextChangedListener(SwitchingTextWatcher(this, 2))

        firstCardNameView = view.findViewById(R.id.tvFirstCardName)
        firstCardNumberView = view.findViewById(R.id.tvFirstCardNumber)
        firstCardAmountView = view.findViewById(R.id.tvFirstAmount)
        firstCardView.setOnClickListener(ClickHandler(this, 10))

        inputContainer = view.findViewById(R.id.clInput)

        thirdPartyCardLayout = view.findViewById(R.id.tilThirdPartyCardNumber)
        thirdPartyCardInput = view.findViewById(R.id.etThirdPartyCardNumber)

        // The mask groups input as four, four, four and two digits, and the same listener also
        // handles focus changes.
        val t = MaskedTextChangedListener("[0000] [0000] [0000] [00]", thirdPartyCardInput)
        thirdPartyCardInput.addTextChangedListener(t)
        thirdPartyCardInput.onFocusChangeListener = t
        thirdPartyCardInput.addTextChangedListener(SwitchingTextWatcher(this, 2))

        val scannerButton = view.findViewById<ImageButton>(R.id.ibScanner)
        scannerButton.setOnClickListener(BindAccountsListener(this, 8))

        payButton = view.findViewById(R.id.buttonPay)
        // Stays off until a card selection or a scan result re-evaluates it.
        payButton.isEnabled = false
        payButton.setOnClickListener(ActionClickListener(this, 13))
    }

    override fun observeState() {
        // Info shows only the own-card summary; ParentControl shows only the number input,
        // prefilled with the card number.
        when (cardParam) {
            is CardParam.Info -> {
                inputContainer.gone()
                firstCardView.visible()
            }
            is CardParam.ParentControl -> {
                inputContainer.visible()
                firstCardView.gone()
                thirdPartyCardInput.setText(selectedCard?.number)
            }
            else -> Unit
        }

        // A null card name falls back to the my_card string.
        selectedCard?.let { card ->
            firstCardAmountView.text = String.format(getString(R.string.price, card.balance))
            firstCardNameView.text = card.name ?: getString(R.string.my_card)
                firstCardNumberView.text = card.getMaskedSuffix()
        }

        cardViewModel.selectedCard.observe(
            viewLifecycleOwner
        ) {
            // Any dialog child fragment open at selection is dismissed before the card is applied
            // and the button is re-checked.
            childFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { dialog -> dialog.dismiss() }
            StateConsumer(this, 11).invoke(it)
            updatePayButtonState()
        }

        balanceViewModel.events.observe(viewLifecycleOwner) { ClickRouter(this, 16).invoke(it) }
        balanceViewModel.paymentUrl.observe(viewLifecycleOwner) { EventDispatcher2(this, 16).invoke(it) }

        // A failed scan shows its message as a toast. A successful scan needs at least 20
        // non-whitespace characters, or the field shows an error.
        scannerViewModel.scanResult.observe(viewLifecycleOwner) { event ->
            event?.handledBy(
                fail = { throwable ->
                    requireActivity().showToast(throwable.message)
                },
                success = {
                    if (it.filterNot { c -> c.isWhitespace() }.length < 20) {
                        thirdPartyCardLayout.error = getString(R.string.error_card_number_short)
                    } else {
                        thirdPartyCardLayout.isErrorEnabled = false
                        thirdPartyCardInput.setText(it)

                        // Enabled when the scan has 16 or more digits and the amount field is
                        // non-empty and parses above zero, for example 20 digits with an amount of
                        // 50.
                        val isPayable = (it.count {
                            it1 -> it1.isDigit()
                        } >= 16) && (amountInput.text?.isNotEmpty() == true)
                            && (AmountParser.parse(amountInput.text.toString()) > 0)

                        payButton.isEnabled = (isPayable)
                    }

                }
            )
        }


    }

    // The pay button needs a selected card and an amount of at least 100
    fun updatePayButtonState() {
        // With a card selected, an amount parsing to 99 keeps the button disabled and 100 enables
        // it.
        val amount = AmountParser.parse(amountInput.text.toString())
        payButton.isEnabled = selectedCard != null && amount >= 100
    }
}
