/*
 * Shows one card and routes the actions taken on it. readArguments turns the "card_detail_param"
 * argument into cardInfo (and, in parent-control mode, card) and hands both to cardViewModel.
 * initViews then finds the views and wires each click either to a route call or to a CardUiEvents
 * event sent to cardViewModel. observeState binds the argument card at once and rebinds on every
 * cardLiveData value, while viewState results show toasts, pop the back stack or open the unbind
 * popup. bindCardInfo writes into the views found in initViews, so it must not run before
 * initViews.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.talleza.app.R
import kotlin.Unit

class CardDetailFragment : BaseLoadingFragment(R.layout.fragment_card_detail) {

    /**
     * Chooses the mode: Info for an own card, ParentControl for a third-party card. When the
     * argument is missing it is null, and every when on it then takes its empty branch.
     */
    @JvmField var detailParam: CardParam? = null

    /**
     * The card on screen. Each non-null cardLiveData value replaces it, so later clicks route with
     * the latest data.
     */
    @JvmField var cardInfo: CardModel2? = null
    /**
     * Set only in ParentControl mode. The unbind click and the push switch need it, so in Info
     * mode both do nothing.
     */
    @JvmField var card: ThirdPartyCardModel? = null

    @JvmField var extraHelper: TransferDialog? = null

    private lateinit var cardNameView: TextView
    private lateinit var virtualCardImage: AppCompatImageView
    private lateinit var cardNumberView: TextView
    private lateinit var transferView: TextView
    private lateinit var balanceView: TextView
    private lateinit var tariffNameView: TextView
    private lateinit var cardTypeView: TextView
    private lateinit var cardSubTypeView: TextView

    private lateinit var paymentHistoryView: TextView
    private lateinit var replenishBalanceView: TextView

    private lateinit var renameCardView: TextView
    private lateinit var travelCardView: TextView

    private lateinit var cardStatusView: TextView

    private lateinit var makeMainCardView: TextView
    private lateinit var bindAccountsView: TextView
    private lateinit var blockCardView: TextView
    private lateinit var deleteCardView: TextView
    private lateinit var unbindCardView: TextView

    private lateinit var silentModeSwitch: SwitchCompat
    /**
     * True only while bindCardInfo sets the switch from code. The switch listener returns early
     * during that time.
     */
    private var bindingPushSwitch = false
    /**
     * The push value the user last picked in ParentControl mode. It stays null until the first
     * toggle; after that it overrides the argument's sendPush on every rebind.
     */
    private var pushEnabled: Boolean? = null

    private lateinit var subTypeLayout: View

    val cardViewModel: CardViewModel by viewModel()
    /**
     * Scoped to the activity, so this instance is shared with the screens of MainActivity.
     */
    val detailViewModel: ActionViewModel by sharedViewModel()
    /**
     * Lazy, because requireContext only works once the fragment is attached. Its dialog is reset
     * to null after the unbind confirmation and in onDestroyView.
     */
    val popupState by lazy { PopupState(requireContext()) }

    /**
     * Passed to the block, unblock and delete routes. In Info mode it becomes cardsCount; in
     * ParentControl mode it stays 1.
     */
    var cardIndex: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        FragmentInjector.inject(this)
    }

    override fun onDestroyView() {
        // Closes any open popup before the view goes away, then clears the reference so the next
        // display starts from no dialog.
        popupState.dialog?.dismiss()
        popupState.dialog = null
        super.onDestroyView()
    }

    override fun readArguments(bundle: Bundle?) {
        super.readArguments(bundle)

        // Read from the arguments. Without them, cardInfo and card stay null, and the actions
        // guarded by them do nothing.
        detailParam = bundle?.getParcelable("card_detail_param")

        // In ParentControl mode the shown card is a copy of the nested cardModel, with its name
        // replaced by the third-party model's name. Only the name changes; every other field comes
        // from the nested model.
        cardInfo = when (detailParam) {
            is CardParam.Info -> (detailParam as CardParam.Info).cardModel
            is CardParam.ParentControl -> {
                val model = (detailParam as CardParam.ParentControl).thirdPartyCardModel
                model.cardModel.copy(name = model.name)
            }
            else -> null
        }
        // A second pass over the same argument. Info takes the card count, ParentControl keeps the
        // third-party model in card, and a null argument changes neither.
        when (detailParam) {
            null -> {}
            is CardParam.Info -> cardIndex = (detailParam as CardParam.Info).cardsCount
            is CardParam.ParentControl -> card = (detailParam as CardParam.ParentControl).thirdPartyCardModel
        }
        // Either value may be null here; the view model receives them as they are.
        cardViewModel.card = cardInfo
        cardViewModel.thirdPartyCard = card
    }

    override fun initViews(view: View) {
        view.findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationIcon(R.drawable.ic_arrow_back_white)
            setTitle(R.string.detail)
            setTitleTextColor(ResourcesCompat.getColor(resources, android.R.color.white, null))

            // Back arrow goes through the activity's back handling, the same as the system back
            // key.
            setNavigationOnClickListener { requireActivity().onBackPressed() }
        }

        cardNameView = view.findViewById(R.id.tvCardName)
        cardNumberView = view.findViewById(R.id.tvCardNumber)
        virtualCardImage = view.findViewById(R.id.ivVirtualCard)

        balanceView = view.findViewById(R.id.tvBalance)
        transferView = view.findViewById(R.id.tvTransfer)

        tariffNameView = view.findViewById(R.id.tvTariffName)
        cardTypeView = view.findViewById(R.id.tvCardType)

        paymentHistoryView = view.findViewById(R.id.tvPaymentHistory)
        replenishBalanceView = view.findViewById(R.id.tvReplenishBalance)

        renameCardView = view.findViewById(R.id.tvRenameCard)
        travelCardView = view.findViewById(R.id.tvTravelCard)

        cardStatusView = view.findViewById(R.id.tvCardStatus)

        makeMainCardView = view.findViewById(R.id.tvMakeMainCard)
        bindAccountsView = view.findViewById(R.id.tvBindAccounts)
        blockCardView = view.findViewById(R.id.tvBlockCard)
        deleteCardView = view.findViewById(R.id.tvDeleteCard)
        unbindCardView = view.findViewById(R.id.tvUnbindCard)

        silentModeSwitch = view.findViewById(R.id.switchSilentMode)
        cardSubTypeView = view.findViewById(R.id.tvCardSubType)
        subTypeLayout = view.findViewById(R.id.llSubType)

        // Like rename, travel card, block and delete below, this does nothing while cardInfo is
        // null.
        transferView.setOnClickListener {
            cardInfo?.let {
                routeToTransfer(it)
            }
        }

        // Sends ParentControlsPayments only in Info mode. In ParentControl mode the click does
        // nothing.
        paymentHistoryView.setOnClickListener {
            when (detailParam) {
                null -> {}
                is CardParam.Info -> cardViewModel.sendUiEvent(CardUiEvents.ParentControlsPayments())
                is CardParam.ParentControl -> {  }
            }
        }

        replenishBalanceView.setOnClickListener {
            cardViewModel.sendUiEvent(CardUiEvents.ReplenishBalance())
        }

        travelCardView.setOnClickListener {
            cardInfo?.let {
                routeToTravelCard(it)
            }
        }

        renameCardView.setOnClickListener {
            cardInfo?.let {
                routeToRename(it)
            }
        }

        // One row, two meanings: MakeMainCardSend in Info mode, UnlinkCardSend in ParentControl
        // mode. bindCardInfo hides this row in ParentControl mode.
        makeMainCardView.setOnClickListener {
            when (detailParam) {
                null -> {}
                is CardParam.Info -> cardViewModel.sendUiEvent(CardUiEvents.MakeMainCardSend())
                is CardParam.ParentControl -> cardViewModel.sendUiEvent(CardUiEvents.UnlinkCardSend())
            }
        }

        bindAccountsView.setOnClickListener {
            cardViewModel.sendUiEvent(CardUiEvents.BindAccountsSend())
        }

        // Copies the text as displayed, so the masked form is what gets copied. Returning true
        // consumes the long press, so no click follows it.
        cardNumberView.setOnLongClickListener {
            copyToClipboard(cardNumberView.text)
            requireActivity().showToast(getString(R.string.copied))
            true
        }

        // The current block state picks the route. For example, a blocked card in ParentControl
        // mode opens unblock with parentControl = true, and an active card opens block with
        // cardIndex.
        blockCardView.setOnClickListener {
            cardInfo?.let {
                if (it.isBlocked()) {
                    routeToUnblockCard(cardIndex, it, parentControl = detailParam is CardParam.ParentControl)
                } else {
                    routeToBlockCard(cardIndex, it)
                }
            }
        }

        deleteCardView.setOnClickListener {
            cardInfo?.let {
                routeToDeleteCard(cardIndex, it)
            }
        }

        unbindCardView.setOnClickListener {
            card?.let {
                routeToUnbindCard(it)
            }
        }

        // In Info mode this toggles silent mode by card number. In ParentControl mode the choice
        // is saved in pushEnabled before the event is sent, so a later rebind shows what the user
        // picked.
        silentModeSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (bindingPushSwitch) return@setOnCheckedChangeListener
            when (detailParam) {
                null -> {}
                is CardParam.Info -> cardInfo?.number?.let {
                    cardViewModel.sendUiEvent(CardUiEvents.SilentModeSend(it, isChecked))
                }
                is CardParam.ParentControl -> card?.let {
                    pushEnabled = isChecked
                    cardViewModel.sendUiEvent(CardUiEvents.PushNotificationSend(it, isChecked))
                }
            }
        }
    }

    override fun observeState() {
        // Binds the argument card right away, so the screen is filled before cardLiveData first
        // emits.
        cardInfo?.let {
            bindCardInfo(it)
        }
        cardViewModel.cardLiveData.observe(
            viewLifecycleOwner,
            CardDetailObserver<CardModel2?> {
                // A null value is ignored and the previous card stays on screen.
                it?.let {
                    cardInfo = it
                    bindCardInfo(it)
                }
            }
        )

        cardViewModel.navigation.observe(viewLifecycleOwner) { routeTo(it) }
        cardViewModel.cardState.observe(viewLifecycleOwner) { StateConsumer(this, 5).invoke(it) }
        cardViewModel.events.observe(viewLifecycleOwner, FunctionObserver(3, EventDispatcher2(this, 2)))
        cardViewModel.viewState.observe(
            viewLifecycleOwner,
            CardDetailObserver<CardViewState> { state ->
                when (state) {
                    is CardViewState.ShowUnbindDialog -> {
                        // Confirming sends UnbindCard and closes the popup in the same way
                        // onDestroyView does.
                        popupState.display(UnbindCardPopup()) {
                            cardViewModel.sendUiEvent(CardUiEvents.UnbindCard())
                            popupState.dialog?.dismiss()
                            popupState.dialog = null
                        }
                    }
                    is CardViewState.MakeMainCard -> {
                        // Both outcomes leave the screen; only the toast text depends on makeMain.
                        if (state.makeMain) {
                            requireActivity().showToast(getString(R.string.card_is_made_main))
                            FragmentNavigator.popBackStack(requireActivity())
                        } else {
                            requireActivity().showToast(getString(R.string.card_is_unlinked))
                            FragmentNavigator.popBackStack(requireActivity())
                        }
                    }
                    is CardViewState.SilentMode -> {
                        requireActivity().showToast(
                            getString(
                                if (state.silent) R.string.silent_mode_enabled else R.string.silent_mode_disabled
                            )
                        )
                    }
                    is CardViewState.EnablePushNotification -> {
                        requireActivity().showToast(
                            getString(
                                if (state.enabled) R.string.enable_push_notification else R.string.disable_push_notification
                            )
                        )
                        // After a push change, requests the card list again with
                        // CardListByAdlidSend.
                        cardViewModel.sendUiEvent(CardUiEvents.CardListByAdlidSend())
                    }
                    is CardViewState.None -> {
                    }
                }
            }
        )
    }

    /**
     * Rebuilds every text and visibility from one card. It runs again on each cardLiveData value,
     * so each step must set both states of a view and not rely on the layout's defaults. Steps
     * that come later override earlier ones.
     */
    fun bindCardInfo(cardState: CardModel2) {
        val nameCard =
            if (cardState.name.isNullOrEmpty()) getString(R.string.card) else cardState.name
        cardNameView.text = nameCard
        cardNumberView.text = cardState.maskNumber("[0000] [0000] [0000] [00]")
        // Formats the balance with the R.string.price format string.
        balanceView.text = String.format(resources.getString(R.string.price), cardState.balance)

        // SBLOCKED gives the system-block label, ACTIVATED and CREATED give activated, and any
        // other value gives blocked.
        val status = when (cardState.status) {
            CardStatus.SBLOCKED -> R.string.blocked_by_system
            CardStatus.ACTIVATED, CardStatus.CREATED -> R.string.activated
            else -> R.string.blocked
        }

        cardStatusView.setText(status)
        // Resets what the VIRTUAL branch changes, so a non-virtual rebind shows the name and
        // rename again and hides the image.
        show(cardNameView)
        hide(virtualCardImage)
        show(renameCardView)

        when (cardState.cardType) {
            PassengerType.DEFAULT -> {
                cardTypeView.setText(R.string.single)
                tariffNameView.setText(R.string.base)
                hide(travelCardView)
                hide(subTypeLayout)
            }
            PassengerType.CHILD -> {
                cardTypeView.setText(R.string.school)

                // Only an UNLIMITED child plan shows the travel-card tariff and row; every other
                // plan type gets the base tariff.
                when (cardState.planType) {
                    LimitType.UNLIMITED -> {
                        tariffNameView.setText(R.string.travel_card)
                        show(travelCardView)
                    }
                    else -> {
                        tariffNameView.setText(R.string.base)
                        hide(travelCardView)
                    }
                }
                hide(subTypeLayout)
            }
            PassengerType.PREFERENTIAL -> {
                // A preferential subtype other than mother or disabled sets no type or tariff
                // text, so those views keep their previous text.
                when (cardState.cardSubType) {
                    PreferentialType.PREFERENTIAL_MOTHER -> {
                        cardTypeView.setText(R.string.tariff_social_card)
                        cardSubTypeView.setText(R.string.preferential_mother)
                        tariffNameView.setText(R.string.base)
                        hide(travelCardView)
                        show(subTypeLayout)
                    }
                    PreferentialType.PREFERENTIAL_DISABLED -> {
                        cardTypeView.setText(R.string.tariff_social_card)
                        cardSubTypeView.setText(R.string.preferential_disabled)
                        tariffNameView.setText(R.string.base)
                        hide(travelCardView)
                        show(subTypeLayout)
                    }
                    else -> {
                        hide(travelCardView)
                        hide(subTypeLayout)
                    }
                }
            }
            // Virtual cards show the image in place of the name, and they cannot be renamed,
            // blocked or deleted from here.
            PassengerType.VIRTUAL -> {
                cardTypeView.setText(R.string.single)
                tariffNameView.setText(R.string.base)

                hide(travelCardView)
                hide(subTypeLayout)
                hide(blockCardView)
                hide(deleteCardView)

                show(virtualCardImage)
                hide(cardNameView)
                hide(renameCardView)
            }
        }

        // Only an explicit true hides the row; false or null shows it.
        if (cardState.main == true) {
            hide(makeMainCardView)
        } else {
            show(makeMainCardView)
        }

        // A blocked card disables transfer and replenish, and the block row turns into a black
        // unblock action. An active card gets the block label in the error color.
        if (cardState.isBlocked()) {
            transferView.isEnabled = false
            replenishBalanceView.isEnabled = false

            blockCardView.setText(R.string.unblock_card)
            blockCardView.setTextColor(resources.getColor(R.color.colorBlack, null))
            blockCardView.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_block_black,
                0,
                R.drawable.ic_chevron_right,
                0
            )
        } else {
            transferView.isEnabled = true
            replenishBalanceView.isEnabled = true

            blockCardView.setText(R.string.block_card)
            blockCardView.setTextColor(resources.getColor(R.color.colorError, null))
            blockCardView.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_block,
                0,
                R.drawable.ic_chevron_right,
                0
            )
        }

        // Runs after the card-type branch, so it decides blockCardView visibility, except that an
        // unblocked VIRTUAL card keeps it hidden.
        if (status == R.string.blocked_by_system) {
            // A system block hides the row, so neither the block nor the unblock route can be
            // opened.
            hide(blockCardView)
        } else if (cardState.cardType != PassengerType.VIRTUAL || cardState.isBlocked()) {
            // Example: a VIRTUAL card that is not blocked matches neither branch and stays hidden
            // from the type branch; a blocked VIRTUAL card shows the row as unblock.
            show(blockCardView)
        }

        // Mode rules come last, so their hides override anything shown above.
        when (detailParam) {
            null -> {}
            is CardParam.Info -> {
                // The label is set, but the switch is then hidden in this mode, and so are unbind
                // and the travel card row, even for an unlimited child plan.
                silentModeSwitch.setText(R.string.silent_mode)
                hide(unbindCardView)
                hide(silentModeSwitch)
                hide(travelCardView)
            }
            is CardParam.ParentControl -> {
                silentModeSwitch.setText(R.string.push_notification)
                // The value last chosen by the user takes precedence over the argument. The
                // listener set in initViews ignores this assignment, so no PushNotificationSend is sent.
                bindingPushSwitch = true
                silentModeSwitch.isChecked = pushEnabled ?: (detailParam as CardParam.ParentControl).thirdPartyCardModel.sendPush
                bindingPushSwitch = false
                // In ParentControl mode only the view, history, replenish, rename, transfer,
                // unbind and push actions stay; delete, block, main card, bind accounts and travel
                // card are hidden.
                hide(deleteCardView)
                hide(blockCardView)

                hide(makeMainCardView)
                hide(bindAccountsView)
                hide(travelCardView)
            }
        }
    }

    /**
     * Both helpers pass the view to the View extension functions show and hide.
     */
    private fun show(view: View) = view.show()

    private fun hide(view: View) = view.hide()

    // Adapts a Transformer2 callback to a LiveData observer.
    class CardDetailObserver<T>(val delegate: Transformer2<T, Unit>) : Observer<T>, FunctionWrapper {

        // Gives equals the wrapped callback to compare against.
        override fun getFunctionDelegate(): Function<*> {
            return delegate
        }

        override fun onChanged(value: T) {
            delegate.invoke(value)
        }

        // Two observers are equal when they wrap the same delegate, and hashCode matches that
        // rule. So a second wrapper of the same callback counts as the same observer wherever
        // observers are compared with equals.
        override fun equals(other: Any?): Boolean {
            if (other is Observer<*> && other is FunctionWrapper) {
                return delegate == other.getFunctionDelegate()
            }
            return false
        }

        override fun hashCode(): Int {
            return delegate.hashCode()
        }
    }
}
