/*
 * Runs a balance transfer screen. The source card comes from the fragment arguments, and the
 * target is either another of the user's cards picked from a card list dialog or a card number
 * typed or scanned in. initViews reads hasMultipleCards to choose which target layout to show, so
 * readArguments has to have set it first. observeState feeds view model output back into the
 * screen: loading and error events, the transfer result, cards picked in the dialog and scanner
 * results. updatePayButtonState enables or disables the pay button and reads the views, so it can
 * only run after initViews.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputLayout
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.redmadrobot.inputmask.helper.Mask
import androidx.fragment.app.DialogFragment
import unnamed.CaretString
import com.talleza.app.R
import com.talleza.app.main.MainActivity
import com.talleza.app.main.ScreenNavigator
import kotlin.math.min

class TransferFragment : BaseLoadingFragment(R.layout.fragment_transfer) {

    val transferViewModel: TransferViewModel by viewModel()

    private val cardRenameViewModel: ActionViewModel by sharedViewModel()

    private val cardsViewModel: CardListViewModel by viewModel()

    private val scannerViewModel: QrCodeScannerViewModel by sharedViewModel()

    /** Whether the card dialog open now picks the card to transfer to. */
    private var selectingSecondCard = false

    @JvmField
    var transferParams: CardModel2? = null
    /**
     * Target card in card-to-card mode; the pay check needs it to be non-null and not equal to
     * transferParams.
     */
    @JvmField
    var lastTransferParams: CardModel2? = null

    /**
     * Chooses card-to-card mode over typed-number mode; it is set only from TransferArgsWithCards
     * with a cardCount above 1.
     */
    var hasMultipleCards = false

    /**
     * These views are bound in initViews; reading any of them earlier, including through
     * updatePayButtonState, throws UninitializedPropertyAccessException.
     */
    private lateinit var firstCardView: View
    private lateinit var secondCardView: View

    lateinit var cardNumberLayout: TextInputLayout
    lateinit var amountLayout: TextInputLayout

    lateinit var cardNumberInput: EditText
    lateinit var amountInput: EditText

    lateinit var firstCardName: TextView

    lateinit var firstCardNumber: TextView
    lateinit var firstAmount: TextView
    private lateinit var inputContainer: ConstraintLayout
    lateinit var secondCardName: TextView
    lateinit var secondCardNumber: TextView
    lateinit var secondAmount: TextView
    private lateinit var buttonPay: Button
    lateinit var cardFromImage: ImageView
    lateinit var cardToImage: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentInjector.inject(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only results for request code 1001 are handled; other codes are ignored.
        if (requestCode == 1001) {
            // An empty grantResults array comes from an interrupted request and is treated like a
            // denial; only the first entry is checked.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ScreenNavigator.startScanner(requireActivity() as MainActivity, CardModel.SCAN)
            } else {
                // A denial shows the dialog that leads to the app's settings page.
                PermissionDialogs.showCameraPermissionRationale(this, Permission.CAMERA)
            }
        }
    }

    override fun readArguments(bundle: Bundle?) {
        super.readArguments(bundle)
        // Read from the arguments under "transfer_balance_param". A missing bundle or key leaves
        // transferParams null.
        val transferParams =
            bundle?.getParcelable<TransferArgs>("transfer_balance_param")
        // The arguments are mapped to the CardModel2 form that the rest of the screen uses.
        this.transferParams = transferParams?.let(TransferParamsMapper::toCardModel)
        // For other TransferArgs subtypes, hasMultipleCards keeps its current value; for example,
        // cardCount 1 gives false and cardCount 3 gives true.
        if (transferParams is TransferArgs.TransferArgsWithCards) {
            hasMultipleCards = transferParams.cardCount > 1
        }
    }

    override fun initViews(view: View) {
        with(view) {
            firstCardView = findViewById(R.id.clFirstCard)
            secondCardView = findViewById(R.id.clSecondCard)

            cardNumberLayout = findViewById(R.id.tilCardNumber)
            amountLayout = findViewById(R.id.tilAmount)

            cardNumberInput = findViewById(R.id.etCardNumber)
            val cardNumberMaskWatcher =
                MaskedTextChangedListener("[0000] [0000] [0000] [00]", cardNumberInput)
            cardNumberInput.addTextChangedListener(cardNumberMaskWatcher)
            cardNumberInput.onFocusChangeListener = cardNumberMaskWatcher
            cardNumberInput.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus -> TabLayoutHelper.setFocusedState(cardNumberLayout, hasFocus) }
            cardNumberInput.addTextChangedListener(
                SwitchingTextWatcher(this@TransferFragment, 3)
            )

            val ibScanner: ImageButton = findViewById(R.id.ibScanner)
            // Opens the scanner to read the recipient's number, asking for the camera first.
            ibScanner.setOnClickListener(ActionClickListener(this@TransferFragment, 18))

            amountInput = findViewById(R.id.etAmount)
            amountInput.onFocusChangeListener = TextInputFocusListener(this@TransferFragment, 3)
            amountInput.addTextChangedListener(
                SwitchingTextWatcher(this@TransferFragment, 3)
            )
            firstCardName = findViewById(R.id.tvFirstCardName)
            firstCardNumber = findViewById(R.id.tvFirstCardNumber)
            firstAmount = findViewById(R.id.tvFirstAmount)

            inputContainer = findViewById(R.id.clInput)

            secondCardName = findViewById(R.id.tvSecondCardName)
            secondCardNumber = findViewById(R.id.tvSecondCardNumber)
            secondAmount = findViewById(R.id.tvSecondAmount)

            cardFromImage = findViewById(R.id.ivCardFrom)
            cardToImage = findViewById(R.id.ivCardTo)

            // Card-to-card mode hides the number input and shows the target slot as a prompt to
            // choose a card, with no number. Otherwise the target slot is hidden and the typed
            // number is the target.
            if (hasMultipleCards) {
                secondCardView.show()
                inputContainer.hide()
                secondCardName.setText(R.string.choose_card)
                secondCardName.setTextAppearance(R.style.SecondaryTextStyle)
                secondCardNumber.hide()
            } else {
                secondCardView.hide()
                inputContainer.show()
            }


            // Opens the card list to pick the source card.
            firstCardView.setOnClickListener {
                // With the flag false, the next picked card goes to the same handler that fills
                // the source header from transferParams in observeState.
                selectingSecondCard = false
                ClickHandler(this@TransferFragment, 12).onClick(it)
            }

            // Opens the card list without the source card to pick the card to transfer to.
            secondCardView.setOnClickListener {
                // Without a source card the dialog isn't opened, since the dialog is given that
                // card to leave out.
                val source = transferParams ?: return@setOnClickListener
                // Set before the dialog shows, so the selectedCard observer routes the pick to the
                // target handler.
                selectingSecondCard = true
                CardListDialogFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("card", source)
                        putBoolean("select_second_card", true)
                    }
                }.show(childFragmentManager, "")
            }

            buttonPay = findViewById(R.id.buttonPay)
            // Starts disabled until updatePayButtonState finds valid input.
            buttonPay.isEnabled = false
            buttonPay.setOnClickListener {
                transferParams ?: return@setOnClickListener
                // Focus is cleared and the keyboard hidden before the amount is read.
                cardNumberInput.clearFocus()
                amountInput.clearFocus()
                // Also clears focus held by any other view in the activity.
                activity?.currentFocus?.clearFocus()
                val keyboard = context?.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as? InputMethodManager
                // Flag 0 hides the keyboard no matter how it was opened.
                keyboard?.hideSoftInputFromWindow(buttonPay.windowToken, 0)
                ViewProvider(this@TransferFragment, 13).invoke()
            }
        }
    }

    override fun observeState() {
        // The header is filled once from transferParams when observing starts.
        transferParams?.let { StateConsumer(this, 15).invoke(it) }
        transferViewModel.events.observe(viewLifecycleOwner) {
            when (it) {
                // The button is disabled while the request runs, so a second tap can't start
                // another transfer.
                CardDetailEvent.ShowLoading -> {
                    showLoading()
                    buttonPay.isEnabled = false
                }
                // Hiding the loader does not re-enable the pay button; only the error branch and a
                // card pick re-run the check.
                CardDetailEvent.HideLoading -> dismissLoading()
                is CardDetailEvent.Error -> {
                    dismissLoading()
                    ErrorReporter.showError(this, it.error)
                    // Re-enables the button if the input is still valid, so the user can retry.
                    updatePayButtonState()
                }
                else -> {}
            }
        }
        // A finished transfer opens the result screen.
        transferViewModel.transferResultExposed.observe(viewLifecycleOwner) { UiStateHandler(14, this).invoke(it) }
        // Picking a card closes every dialog fragment held by this fragment. The card then goes to
        // the target or source handler, depending on selectingSecondCard, and the pay button is
        // rechecked.
        cardsViewModel.selectedCard.observe(viewLifecycleOwner) { card ->
            childFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismiss() }
            if (selectingSecondCard) FragmentCallback(9, this).invoke(card) else StateConsumer(this, 15).invoke(card)
            updatePayButtonState()
        }
        // A number read by the scanner fills the recipient field.
        scannerViewModel.scanResult.observe(viewLifecycleOwner) { result ->
            result.handledBy(fail = {}, success = { ClickRouter(this, 22).invoke(it) })
        }
    }

    /**
     * The amount must be at least 10 and at most the smaller of the source balance and 10000. A
     * balance of 25000 allows 10..10000, a balance of 500 allows 10..500, and a balance under 10
     * or no source card (balance 0) allows no amount.
     */
    fun updatePayButtonState() {
        val amount = AmountParser.parse(amountInput.text.toString())

        val transfer = transferParams
        val balance = transfer?.balance ?: 0

        val isValidAmount = if (balance > 10000) {
            amount in 10..10000
        } else {
            amount in 10..balance
        }

        // Card-to-card mode ignores the typed number; it needs a source, a target that differs
        // from it, and a valid amount.
        if (hasMultipleCards) {
            val isDifferentCards = transfer != null
                    && lastTransferParams != null
                    && isValidAmount
                    && transfer != lastTransferParams

            buttonPay.isEnabled = isDifferentCards
        } else {
            // Single-card mode needs a source card, exactly 14 digits in the number field and a
            // valid amount.
            val cardNumber = cardNumberInput.text.toString()
            // Strips the spaces of the card number mask, leaving only the digits
            val card = Mask("[00000000000000]", emptyList())
                .apply(
                    CaretString(
                        cardNumber,
                        cardNumber.length,
                        CaretString.CaretGravity.FORWARD(false)
                    )
                )
                .formattedText
            // For example, "1234 5678 9012 34" keeps 14 digits and passes, while "1234 5678" keeps
            // 8 and fails.
            val isValidCard = card.string.length == 14

            buttonPay.isEnabled = (transfer != null
                    && isValidCard
                    && isValidAmount)
        }
    }
}
