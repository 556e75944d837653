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
import unnamed.CaretString
import com.talleza.app.R
import com.talleza.app.main.MainActivity
import com.talleza.app.main.ScreenNavigator
import kotlin.math.min

/**
 * Transfer screen. The source card is transferParams; the destination is either a typed card
 * number or a card chosen from favorites. The pay button stays disabled until updatePayButtonState
 * accepts the input.
 */
class TransferFragment : BaseLoadingFragment(R.layout.fragment_transfer) {

    private val transferViewModel: TransferViewModel by instance()

    private val cardRenameViewModel: ActionViewModel by instance()

    private val cardsViewModel: CardListViewModel by instanceFromParent<MainActivity>()

    /**
     * The source card. It is null until restored in onActivityCreated; while null, the pay click
     * does nothing.
     */
    private var transferParams: CardModel2? = null
    /**
     * The card last chosen from favorites. In multi-card mode the pay button requires it to differ
     * from transferParams.
     */
    private var lastTransferParams: CardModel2? = null

    /**
     * True only when the args report more than one card. It switches the screen from typing a card
     * number to picking a second card.
     */
    private var hasMultipleCards = false

    private lateinit var firstCardView: View
    private lateinit var secondCardView: View

    private lateinit var cardNumberLayout: TextInputLayout
    private lateinit var amountLayout: TextInputLayout

    private lateinit var cardNumberInput: EditText
    private lateinit var amountInput: EditText

    private lateinit var firstCardName: TextView

    private lateinit var firstCardNumber: TextView
    private lateinit var firstAmount: TextView
    private lateinit var inputContainer: ConstraintLayout
    private lateinit var secondCardName: TextView
    private lateinit var secondCardNumber: TextView
    private lateinit var secondAmount: TextView
    private lateinit var buttonPay: Button
    private lateinit var cardFromImage: ImageView
    private lateinit var cardToImage: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inject()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only request code 1001 is handled; results for other codes are ignored.
        if (requestCode == 1001) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ScreenNavigator.navigateTo(
                    requireActivity() as MainActivity,
                    menuTarget = MenuTarget.QR_SCANNER,
                    direction = SlideDirection.SLIDE_UP
                )
            } else {
                PermissionDialogs.showCameraPermissionRationale(this, Permission.CAMERA)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Read only from the saved state under "transfer_balance_param". A missing bundle or key
        // leaves transferParams null.
        val transferParams =
            savedInstanceState?.getParcelable<TransferArgs>("transfer_balance_param")
        this.transferParams = transferParams?.let(TransferParamsMapper::toCardModel)
        // A single card, or args of another type, keep hasMultipleCards false, so the number input
        // is used.
        if (transferParams is TransferArgs.TransferArgsWithCards) {
            hasMultipleCards = transferParams.cardsCount > 1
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
            // This replaces the mask watcher set above, so only CardNumberFocusListener receives
            // focus changes.
            cardNumberInput.onFocusChangeListener = CardNumberFocusListener(this@TransferFragment)
            cardNumberInput.addTextChangedListener(
                CardNumberTextWatcher(this@TransferFragment)
            )

            val ibScanner: ImageButton = findViewById(R.id.ibScanner)
            ibScanner.setOnClickListener {
                // The lambda given to CameraHandler shows the rationale dialog; the scanner is
                // opened from the checkPermission block.
                CameraHandler(lifecycle, requireActivity()) {
                    PermissionDialogs.showCameraPermissionRationale(
                        this@TransferFragment,
                        Permission.CAMERA
                    )
                }
                    .checkPermission {
                        ScreenNavigator.navigateTo(
                            activity as MainActivity,
                            menuTarget = MenuTarget.QR_SCANNER,
                            direction = SlideDirection.SLIDE_UP
                        )
                    }
            }

            amountInput = findViewById(R.id.etAmount)
            amountInput.onFocusChangeListener = TextInputFocusListener(this@TransferFragment)
            amountInput.addTextChangedListener(
                AmountTextWatcher(this@TransferFragment)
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

            // In multi-card mode the number input is hidden and the second card shows a "choose
            // card" placeholder with no number.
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


            // Opens the card list in favorites mode to pick the source card.
            firstCardView.setOnClickListener {
                ScreenNavigator.navigateTo(
                    activity as MainActivity,
                    extras = ArgsBundleScreen(
                        CardsViewModel.ARG_IS_FAVORITES_MODEL to true
                    )
                )
            }

            secondCardView.setOnClickListener {
                val args = Bundle().apply {
                    putParcelable(
                        PARAMS, Args.NavigationParams(
                            title = requireContext().getString(R.string.refresh_to_fav_cards)
                        )
                    )
                }
                ScreenNavigator.navigateTo(
                    activity as MainActivity,
                    extras = BundleScreen(args)
                )
            }

            buttonPay = findViewById(R.id.buttonPay)
            // Enabled only by updatePayButtonState.
            buttonPay.isEnabled = false
            buttonPay.setOnClickListener(
                DebouncedClickListener(600L) {
                    val targetCard = transferParams ?: return@DebouncedClickListener
                    // Focus is cleared and the keyboard hidden before the amount is read and
                    // navigation starts.
                    cardNumberInput.clearFocus()
                    amountInput.clearFocus()
                    activity?.currentFocus?.clearFocus()
                    val keyboard = context?.getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    ) as? InputMethodManager
                    keyboard?.hideSoftInputFromWindow(buttonPay.windowToken, 0)

                    val amount = AmountParser.parse(amountInput.text.toString())

                    // A non-null Transfer means success and opens the done screen. Null opens the
                    // error screen with the amount both raw and formatted via R.string.price.
                    val transferStatusCallback: (Transfer?) -> Unit = {
                        if (it != null) {
                            val transferArgsParcel =
                                TransferDoneArgsParcel(
                                    status = true,
                                    targetCard.isVirtual(),
                                    targetCard.maskedSuffix
                                )
                            val ar = ArgsBundleScreen(
                                TRANSFER_DONE_PARAM to Args.TransferDoneArgs(
                                    params = transferArgsParcel
                                )
                            )
                            ScreenNavigator.navigateTo(
                                activity as MainActivity,
                                MenuTarget.TRANSFER_DONE, extras = ar
                            )
                        } else {
                            val transferErrorArgsParcel =
                                TransferErrorArgsParcel(
                                    amount,
                                    requireContext().getString(R.string.price, amount),
                                    targetCard.isVirtual(),
                                    targetCard.maskedSuffix
                                )
                            val ar = ArgsBundleScreen(
                                Pair(
                                    TRANSFER_ERROR_PARAM,
                                    Args.TransferErrorArgs(transferErrorArgsParcel)
                                ),
                                true
                            )
                            ScreenNavigator.navigateTo(
                                activity as MainActivity,
                                menuTarget = MenuTarget.TRANSFER_ERROR, extras = ar
                            )
                        }
                    }

                    // The call is chosen by whether the source card is virtual. Both calls get the
                    // source card id and the parsed amount.
                    if (targetCard.isVirtual()) {
                        transferViewModel.transferVirtualToReal(
                            targetCard.id,
                            amount,
                            transferStatusCallback
                        )
                    } else {
                        transferViewModel.transferTwoCards(
                            targetCard.id,
                            amount,
                            transferStatusCallback
                        )
                    }
                }
            )
        }
    }

    override fun observeState() {
        with(transferViewModel) {
            // The header is filled once from transferParams when observing starts; it is not
            // redrawn if transferParams changes later.
            transferParams?.let { transfer ->
                firstAmount.text =
                    String.format(resources.getString(R.string.price, transfer.balance))
                if (transfer.isVirtual()) {
                    firstCardName.setText(R.string.virtual)
                    cardFromImage.setImageResource(R.drawable.ic_virtual_card_transfer)
                } else {
                    firstCardName.text =
                        transfer.name ?: resources.getString(R.string.my_card)
                    cardFromImage.setImageResource(R.drawable.ic_card)
                }
                firstCardNumber.text = transfer.maskedSuffix
            }
            // On success both inputs are cleared after the card count refresh is requested.
            cardLiveDataState.observe(viewLifecycleOwner) {
                when (it.status) {
                    Status.LOADING -> showProgress(it.message)
                    Status.SUCCESS -> {
                        hideProgress()
                        cardsViewModel.getTwoCardsCount {
                            cardsViewModel.showFullScreenMessage(
                                requireContext().getString(R.string.success_update_cards_data)
                            )
                        }
                        cardNumberInput.text?.clear()

                        amountInput.setText("")
                    }

                    Status.FAILED -> {
                        // extras holds an enum ordinal as an Int. INVALID_TOKEN is checked before
                        // SUSPENDED, so it wins if both enums share that ordinal. Returning here
                        // skips hideProgress.
                        if (it.extras != null &&
                            it.extras as? Int == TwoCardStatus.INVALID_TOKEN.ordinal
                        ) {
                            ScreenNavigator.navigateTo(
                                activity as MainActivity,
                                menuTarget = MenuTarget.AUTHORIZATION,
                                extras = BundleScreen(
                                    Bundle().apply {
                                        putInt(
                                            FAILED_AUTHORIZATION,
                                            TwoCardStatus.INVALID_TOKEN.ordinal
                                        )
                                    }
                                )
                            )
                            return@observe
                        }
                        if (it.extras != null &&
                            it.extras as? Int == VirtualCardStatus.SUSPENDED.ordinal
                        ) {
                            ScreenNavigator.navigateTo(
                                activity as MainActivity,
                                MenuTarget.TRANSFER_BLOCKED_CARD
                            )
                            return@observe
                        }
                        hideProgress()
                        // A message equal to PROGRESS_TAG produces no error screen.
                        if (it.message != LoadingErrorDialog.PROGRESS_TAG) {
                            showFullScreenError(it.message)
                        }
                    }
                }
            }

            cardsViewModel.favoriteUpdate.observe(viewLifecycleOwner) {
                // Only updates for page 1 change the selection; other pages just recompute the
                // button state.
                if (it.page == 1) {
                    it.currentCard?.let { currentCard ->
                        if (currentCard.isVirtual()) {
                            transferViewModel.postArgs(run {
                                currentCard.toCardModel2()
                            })
                            endProgressAndForceStatusBar()
                        } else {
                            transferViewModel.postArgs(run {
                                // The chosen card's balance minus 10, with negatives later clamped
                                // to 0. Example: source 500, chosen 250 gives secondCard 240 and
                                // payAmount 260. The prefill is then min(260, 240) = 240, capped
                                // at 10000.
                                val secondCard = currentCard.balance.minus(10)
                                val payAmount =
                                    (transferParams?.balance ?: 0).minus(secondCard.coerceAtLeast(0))
                                        .coerceAtLeast(0)

                                // The mask is stripped and spaces removed before the number is
                                // written back.
                                val cardNumber =
                                    cardNumberInput.text?.toString()
                                        ?.shrink()
                                        ?.unmasked
                                        ?.replace(" ", "")
                                cardNumberInput.setText(cardNumber)
                                // The amount is cleared before the prefill below is set.
                                amountInput.setText("")
                                lastTransferParams = currentCard

                                // lastTransferParams was just assigned, so this block always runs.
                                lastTransferParams?.let {
                                    amountInput.outlineColor(secondCard.coerceAtLeast(0), 0)
                                    val newAmount = min(
                                        if (payAmount >= 10000) 10000 else payAmount,
                                        secondCard.coerceAtLeast(0)
                                    )
                                    amountInput.setText((newAmount.format()))
                                }

                                // A null source card stays null in the posted args.
                                var targetCard = transferParams
                                if (targetCard != null) {
                                    targetCard = TransferParamsMapper.toTransferCard(targetCard)
                                }

                                // The posted args always report cardsCount = 1.
                                TransferArgs.TransferArgsWithCards(
                                    cards = listOf(currentCard.toCardEntity()).asIterable(),
                                    targetCard1 = targetCard,
                                    cardsCount = 1
                                )
                            })
                            endProgressAndForceStatusBar()
                        }
                    }
                }
                // Runs for every favoriteUpdate, whatever its page.
                updatePayButtonState()
            }

            cardsViewModel.error.observe(viewLifecycleOwner) {
                when (it.status) {
                    Status.LOADING -> showProgress(it.message)
                    Status.SUCCESS -> it.message?.let { message ->
                        endProgressAndForceStatusBar()
                        // A TWO_NUMBER message shows nothing.
                        if (message != TWO_NUMBER) {
                            if (it.extras != null &&
                                it.extras as? Int == TwoCardStatus.INVALID_TOKEN.ordinal
                            ) {
                                ScreenNavigator.navigateTo(
                                    activity as MainActivity,
                                    menuTarget = MenuTarget.AUTHORIZATION,
                                    extras = BundleScreen(
                                        Bundle().apply {
                                            putInt(
                                                FAILED_AUTHORIZATION,
                                                TwoCardStatus.INVALID_TOKEN.ordinal
                                            )
                                        }
                                    )
                                )
                            } else {
                                showFullScreenError(message)
                            }
                        }
                    }
                }
            }

            transferStatus.observe(viewLifecycleOwner) {
                when (it.status) {
                    Status.LOADING -> {
                        // Progress is shown and the button disabled only when a message is
                        // present.
                        it.message?.let { message ->
                            showProgress(
                                message,
                                progressDialogId = R.id.LoadingErrorDialog
                            )
                            buttonPay.isEnabled = false
                        }
                    }

                    Status.SUCCESS -> {
                        // RENEW_SUCCESS navigates away and returns before hideProgress.
                        if (it.extras != null &&
                            it.extras as? Int == VirtualCardStatus.RENEW_SUCCESS.ordinal
                        ) {
                            ScreenNavigator.navigateTo(
                                activity as MainActivity,
                                MenuTarget.VIRTUAL_CARD_EXPIRED_DONE
                            )
                            return@observe
                        }
                        hideProgress()
                        it.message?.let { message ->
                            if (message.isNotEmpty()) {
                                showSnakeBar(
                                    message,
                                    autoRemove = SnakeBarAutoRemoveDuration.SHORT
                                )
                            }
                        }
                    }

                    Status.FAILED -> {
                        // Checks run in order: ON_BLOCK_CARD, EXPIRED, ARCHIVED, then the generic
                        // error.
                        if (it.extras != null &&
                            it.extras as? Int == TwoCardStatus.ON_BLOCK_CARD.ordinal
                        ) {
                            ScreenNavigator.navigateTo(
                                activity as MainActivity,
                                MenuTarget.TRANSFER_BLOCKED_CARD
                            )
                        } else if (it.extras != null &&
                            it.extras as? Int == VirtualCardStatus.EXPIRED.ordinal
                        ) {
                            ScreenNavigator.navigateTo(
                                (activity as MainActivity),
                            )
                        } else {
                            if (it.extras != null &&
                                it.extras as? Int == VirtualCardStatus.ARCHIVED.ordinal
                            ) {
                                // For archived cards, OK reloads the cards and navigates once the
                                // count succeeds. Returning skips hideProgress.
                                showSnakeBar(it.message,
                                    listOf(Pair(android.R.string.ok) {
                                        cardRenameViewModel.loadCards()
                                        cardRenameViewModel.getTwoCardsCount(onSuccess = {
                                            ScreenNavigator.navigateTo(activity as MainActivity)
                                        })
                                    }))
                                return@observe
                            }
                            if (it.message != LoadingErrorDialog.PROGRESS_TAG) {
                                showFullScreenError(it.message)
                            }
                        }
                        // Reached for every FAILED case except archived.
                        hideProgress()
                    }
                }
            }

            cardRenameViewModel.message.observe(viewLifecycleOwner) {
                showFullScreenSuccess(it)
            }
        }
    }

    private fun updatePayButtonState() {
        val amount = AmountParser.parse(amountInput.text.toString())

        val transfer = transferParams
        val balance = transfer?.balance ?: 0

        // The allowed range is 10 up to min(balance, 10000). Balance 25000 gives 10..10000,
        // balance 300 gives 10..300, and a balance below 10 gives an empty range.
        val isValidAmount = if (balance > 10000) {
            amount in 10..10000
        } else {
            amount in 10..balance
        }

        if (hasMultipleCards) {
            // Both cards must be set and unequal by equals, and the amount must be in range.
            val isDifferentCards = transfer != null
                    && lastTransferParams != null
                    && isValidAmount
                    && transfer != lastTransferParams

            buttonPay.isEnabled = isDifferentCards
        } else {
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
            // The 14 matches the 14-digit card number mask.
            val isValidCard = card.string.length == 14

            buttonPay.isEnabled = (transfer != null
                    && isValidCard
                    && isValidAmount)
        }
    }
}
