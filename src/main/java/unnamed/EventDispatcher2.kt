/*
 * Turns UI events, models and flags into screen changes, with one branch for each numeric `kind`
 * passed at construction. Each `invoke` call casts `target` to the fragment, dialog, activity or
 * model that the branch expects and casts `input` to that branch's event or value type. A mismatch
 * on either cast throws ClassCastException. Navigation branches follow one pattern: fill a Bundle
 * under string keys, attach it to a new fragment, then pass the fragment to FragmentNavigator with
 * a tag and a slide direction. State persists between calls only through fields on the target,
 * such as `page`, `markerCache`, `currentCard` and `pendingUuid`.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageButton
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import com.talleza.app.R
import com.talleza.app.main.MainActivity
import com.talleza.app.main.ScreenNavigator
import kotlinx.coroutines.launch
import kotlin.NoWhenBranchMatchedException

/**
 * The `kind` and `target` pair is fixed at construction, so one instance always runs the same
 * branch against the same object. Constructing it with a `kind` whose branch casts `target` to
 * another type fails only on the first `invoke`, not here.
 */
class EventDispatcher2(val target: Any, val kind: Int) : Transformer2<Any?, Any?> {

    /**
     * Every branch evaluates to Unit except kind 3, which returns a Boolean. Any kind outside 0 to
     * 19 falls through to the final `else` branch.
     */
    override fun invoke(
        input: Any?
    ): Any? = when (kind) {
        // Kind 0 drives BusStopFragment's pull-to-refresh spinner from CardDetailEvent. Loading
        // starts it, Finished stops it, Error reports the message, and every other event is
        // ignored.
        0 -> {
            // The target type is non-null, so a null input also fails this cast.
            val event = input as CardDetailEvent

            (target as BusStopFragment).also {
                when (event) {
                    is CardDetailEvent.Loading -> it.swipeRefreshLayout.isRefreshing = true

                    is CardDetailEvent.Finished -> it.swipeRefreshLayout.isRefreshing = false

                    is CardDetailEvent.Error -> ErrorReporter.showError(
                        fragment = it,
                        error = event.message
                    )

                    else -> {}
                }
            }

            // An explicit Unit stops the branch from yielding the fragment that `also` returns.
            Unit
        }

        // Kind 1 shows a chosen card on BuyTravelCardFragment. It stores the card as
        // `currentCard`, calls `bindCard` with it, then fills the amount, name and number labels.
        1 -> {
            val card = input as CardModel2

            (target as BuyTravelCardFragment).also {
                it.currentCard = card

                it.bindCard(card)

                // `getString` already inserts `card.balance` into the price resource. The outer
                // `String.format` receives that finished text with no further arguments.
                it.tvFirstAmount.text = String.format(
                    it.resources.getString(R.string.price, card.balance)
                )

                // Only a null name falls back to the my_card string. An empty but non-null name is
                // shown as it is.
                val name = card.name ?: it.resources.getString(R.string.my_card)

                it.tvFirstCardName.text = name

                it.tvFirstCardNumber.text = card.getMaskedSuffix()
            }

            Unit
        }

        // Kind 2 maps CardDetailEvent onto CardDetailFragment's loading indicator. Loading shows
        // it, and five event types (Finished, HideLoading, Completed, Idle, Renamed) dismiss it.
        2 -> {
            val event = input as CardDetailEvent

            (target as CardDetailFragment).also {
                when (event) {
                    is CardDetailEvent.Loading -> it.showLoading()

                    is CardDetailEvent.Finished, is CardDetailEvent.HideLoading, is CardDetailEvent.Completed,
                    is CardDetailEvent.Idle, is CardDetailEvent.Renamed -> it.dismissLoading()

                    is CardDetailEvent.Error -> ErrorReporter.showError(
                        fragment = it,
                        error = event.message
                    )

                    else -> {}
                }
            }

            Unit
        }

        // Kind 3 is a predicate. It returns true when the input card and the target card have
        // equal `number` values, so two different CardModel2 objects both numbered "1234" match.
        3 -> {
            val it = input as CardModel2

            // The target is cast on every call, so it must itself be a CardModel2.
            it.number == (target as CardModel2).number
        }

        // Kind 4 maps an index chosen on CardInfoFragment to a screen. 0 opens transfer, 1 payment
        // history, 2 the page tagged REPLENISH_BALANCE and 3 card detail. Any other index matches
        // no branch and does nothing.
        4 -> {
            val index = input as Int

            (target as CardInfoFragment).also {
                when (index) {
                    // `requireNotNull` throws IllegalArgumentException when `card` is null, before
                    // any fragment is created. Indices 1 to 3 pass the card on without this check.
                    0 -> (it.X() as MainActivity).also { act ->
                        val card = requireNotNull(it.card)
                        val args = TransferArgs.TransferArgsWithCards(card = card, cardCount = it.cardCount)
                        val frg = TransferContainerFragment()

                        val bundleArg = Bundle()

                        // Bundle keys are plain strings, so this key and the one read by the
                        // opened fragment must be renamed together.
                        bundleArg.putParcelable("transfer_balance_param", args)

                        frg.c0(bundleArg)

                        FragmentNavigator.openFragment(
                            activity = act,
                            fragment = frg,
                            tag = "PAYMENT_TRANSFER_CONTAINER",
                            slideDirection = SlideDirection.SLIDE
                        )
                    }

                    // Indices 1, 2 and 3 all wrap the card and count in the same `CardParam.Info`
                    // under "card_detail_param". They differ only in the fragment class and the
                    // tag.
                    1 -> (it.X() as MainActivity).also { act ->
                        val cardParam = CardParam.Info(cardModel = it.card, cardsCount = it.cardCount)

                        val paymentHistoryFragment = PaymentHistoryFragment()

                        val bundle = Bundle()

                        bundle.putParcelable("card_detail_param", cardParam)

                        paymentHistoryFragment.c0(bundle)

                        FragmentNavigator.openFragment(
                            activity = act,
                            fragment = paymentHistoryFragment,
                            tag = "PAYMENT_HISTORY",
                            slideDirection = SlideDirection.SLIDE,
                        )
                    }

                    2 -> (it.X() as MainActivity).also { act ->
                        val cardParam = CardParam.Info(cardModel = it.card, cardsCount = it.cardCount)
                        val paymentDetailFragment = PaymentDetailStateFragment()
                        val bundle = Bundle()
                        bundle.putParcelable("card_detail_param", cardParam)

                        paymentDetailFragment.c0(bundle)

                        FragmentNavigator.openFragment(
                            activity = act,
                            fragment = paymentDetailFragment,
                            tag = "REPLENISH_BALANCE",
                            slideDirection = SlideDirection.SLIDE,
                        )
                    }

                    3 -> (it.X() as MainActivity).also { act ->
                        val cardParam = CardParam.Info(cardModel = it.card, cardsCount = it.cardCount)

                        val cardDetailFrg = CardDetailFragment()

                        val bundle = Bundle()

                        bundle.putParcelable("card_detail_param", cardParam)

                        cardDetailFrg.c0(bundle)

                        FragmentNavigator.openFragment(
                            activity = act,
                            fragment = cardDetailFrg,
                            tag = "CARD_DETAIL",
                            slideDirection = SlideDirection.SLIDE
                        )
                    }
                }
            }

            Unit
        }

        // Kind 5 reacts only to `PinEvent.SmsSent`. Other PinEvents do nothing and the branch
        // still returns Unit.
        5 -> {
            val event = input as PinEvent

            // `requireActivity` throws IllegalStateException if the fragment is no longer
            // attached, and the following cast fails if the activity is not MainActivity.
            if (event is PinEvent.SmsSent) (target as ChangePhoneFragment).requireActivity().also { act ->
                val mainAct = act as MainActivity

                val phone = event.phone
                val intent = SmsCodeIntent.CHANGE_PHONE
                val activation = event.activation
                val resendDelay = event.resendDelay
                val smsCodeFrg = SmsCodeFragment()

                val smsBundle = Bundle()

                smsBundle.putString("phone", phone)
                smsBundle.putString("activation", activation)
                smsBundle.putInt("resend_delay", resendDelay)
                // "from" holds the enum constant's name, "CHANGE_PHONE" here, and `valueOf` on the
                // enum can turn it back into the constant.
                smsBundle.putString("from", intent.name)
                val newPhone = event.newPhone

                // For a null or empty new phone the "new_phone" key is left out entirely, so the
                // receiver sees a missing key rather than "".
                if (newPhone.isNullOrEmpty().not()) {
                    smsBundle.putString("new_phone", newPhone)
                }

                smsCodeFrg.arguments = smsBundle

                FragmentNavigator.openFragment(
                    activity = mainAct,
                    fragment = smsCodeFrg,
                    tag = "SMS_CODE",
                    slideDirection = SlideDirection.SLIDE
                )
            }

            Unit
        }

        // Kind 6 handles only `AuthAction.Create`. It opens PinCodeFragment with the chosen
        // password and "from" set to CREATE.
        6 -> {
            val event = input as AuthAction

            if (event is AuthAction.Create) (target as CreatePasswordFragment).X().also { act ->
                val mainAct = act as MainActivity

                val password = event.password
                val pinCodeFragment = PinCodeFragment()

                val createIntent = PinCodeIntent.CREATE

                val pinCodeBundle = Bundle()

                pinCodeBundle.putString("password", password)
                pinCodeBundle.putString("from", createIntent.name)

                pinCodeFragment.c0(pinCodeBundle)

                FragmentNavigator.openFragment(
                    activity = mainAct,
                    fragment = pinCodeFragment,
                    tag = "PIN_CODE",
                    slideDirection = SlideDirection.SLIDE
                )
            }

            Unit
        }

        // Kind 7 handles only `AuthAction.Forgot`. It builds the same SMS-code arguments as kind 5
        // but with FORGOT_PASSWORD and without a "new_phone" key.
        7 -> {
            val event = input as AuthAction

            if (event is AuthAction.Forgot) (target as ForgotPasswordFragment).X().also { act ->
                val mainAct = act as MainActivity

                val phone = event.phone
                val intent = SmsCodeIntent.FORGOT_PASSWORD
                val activation = event.activation
                val resendDelay = event.resendDelay

                val smsCodeFrg = SmsCodeFragment()

                val smsBundle = Bundle()

                smsBundle.putString("phone", phone)
                smsBundle.putString("activation", activation)
                smsBundle.putInt("resend_delay", resendDelay)
                smsBundle.putString("from", intent.name)

                smsCodeFrg.c0(smsBundle)

                FragmentNavigator.openFragment(
                    activity = mainAct,
                    fragment = smsCodeFrg,
                    tag = "PIN_CODE",
                    slideDirection = SlideDirection.SLIDE
                )
            }

            Unit
        }

        // Kind 8 routes MainActivity from the session state. `isPinCode` is consulted only when
        // the stored screen is none of MENU, TICKETS, TICKET_LIST or ONLINE_PAYMENTS.
        8 -> {
            val isPinCode = input as Boolean

            (target as MainActivity).also {
                // A null session value makes `screen` null, which lands in the `else` branch. For
                // example, null with `isPinCode` true leads to PIN_CODE, and with false to LOGIN.
                val param = it.sessionViewModel.value
                val screen = param?.screen
                val ticketModel = it.sessionViewModel.value?.ticketModel
                val uuid = it.sessionViewModel.value?.uuid

                when (screen) {
                    // MENU passes the ticket but stores null under both "screen" and "uuid", so
                    // the menu opens on its default page.
                    MenuTarget.MENU -> MenuFragment().also { frg ->
                        val bundle = Bundle()
                        bundle.putString("screen", null)
                        bundle.putParcelable("ticket", ticketModel)
                        bundle.putString("uuid", null)
                        frg.c0(bundle)

                        FragmentNavigator.openFragment(activity = it, fragment = frg, tag = null)
                    }

                    // These three targets pass their enum name, for example "TICKET_LIST",
                    // together with the ticket and the uuid. `screen` is non-null inside this
                    // branch, so `.name` is reached safely.
                    MenuTarget.TICKETS, MenuTarget.TICKET_LIST, MenuTarget.ONLINE_PAYMENTS -> MenuFragment().also { frg ->
                        val screenName = screen.name

                        val bundle = Bundle()
                        bundle.putString("screen", screenName)
                        bundle.putParcelable("ticket", ticketModel)
                        bundle.putString("uuid", uuid)
                        frg.c0(bundle)

                        FragmentNavigator.openFragment(activity = it, fragment = frg, tag = null)
                    }

                    else -> if (isPinCode) {
                        // Both fallbacks use SlideDirection.NONE, so the PIN or login screen
                        // appears without a slide.
                        ScreenNavigator.navigateTo(
                            activity = it,
                            screen = MenuTarget.PIN_CODE,
                            animation = SlideDirection.NONE
                        )
                    } else {
                        ScreenNavigator.navigateTo(
                            activity = it,
                            screen = MenuTarget.LOGIN,
                            animation = SlideDirection.NONE
                        )
                    }
                }
            }

            Unit
        }

        9 -> {
            // The cast checks only that the input is an ArrayList, not the element type. A list of
            // other elements passes here and fails at the first `bus` access.
            val buses = input as ArrayList<BusModel>

            (target as BusStopMapFragment).let { frg ->
                frg.markerCache.values.forEach { marker ->
                    marker.busMarker?.remove()

                    marker.labelMarker?.remove()
                }

                // Markers are removed from the map before the cache is cleared, so no drawn marker
                // is left without a cache entry that could remove it.
                frg.markerCache.clear()

                if (frg.markerCache.isEmpty()) {
                    buses.forEachIndexed { index, bus ->

                        val iconRes = frg.bitmapCache.get(bus.routeId.toInt())

                        // When `mapLazy.value` is null, the condition below fails for every bus
                        // and the map stays empty.
                        val labelOverlay = frg.mapLazy.value

                        if (iconRes != null && labelOverlay != null) {
                            // Markers are keyed by `bus.id.toInt()`, so a later bus with the same
                            // id replaces the earlier entry in the cache.
                            val key = bus.id.toInt()

                            // The copy carries the bus's position in the incoming list, for
                            // example 2 for the third bus, and leaves the original model
                            // unchanged.
                            val marker = MarkerRenderer(key, bus.copy(index = index), frg.googleMap, iconRes, labelOverlay)

                            // Each new marker is brought in line with the current map type and
                            // zoom right away, not on the next map change.
                            marker.update(frg.mapType, frg.zoomLevel)

                            frg.markerCache.put(key, marker)
                        }
                    }
                }
            }

            Unit
        }

        // Kind 10 toggles the unread badge on the notification tab from a Boolean.
        10 -> {
            val hasUnread = input as Boolean

            (target as MenuFragment).also {
                if (hasUnread) {
                    // The badge of the notification item is created once and reused on later
                    // unread signals.
                    it.bottomNavigationView.getOrCreateBadge(R.id.notificationPage)
                } else {
                    // Detach the badge from the notification item and forget it, so the unread
                    // branch creates a fresh badge.
                    it.bottomNavigationView.removeBadge(R.id.notificationPage)
                }
            }

            Unit
        }

        // Kind 11 appends one page of notifications. Any state other than Loaded throws
        // NoWhenBranchMatchedException.
        11 -> {
            val state = input as NotificationListState

            val loaded = when (state) {
                is NotificationListState.Loaded -> state

                else -> throw NoWhenBranchMatchedException()
            }

            (target as RefreshableFragment).also {
                // Page 1 replaces the list, sets the empty view when nothing came back, and stops
                // load-more from firing when the first page does not fill the screen.
                if (it.page == 1) {
                    it.adapter.setNewInstance(loaded.list)

                    if (it.adapter.itemCount == 0) {
                        it.adapter.setEmptyView(R.layout.empty_view_notification)
                    }

                    it.adapter.loadMoreModule.setEnableLoadMoreIfNotFullPage(false)
                } else {
                    // Later pages are appended after the items already shown.
                    it.adapter.addData(loaded.list)
                }

                // A page with fewer than 20 entries ends paging, and a full page allows the next
                // load. For example, 20 items on page 1 call `loadMoreComplete` and set `page` to
                // 2, while 7 items on page 2 are appended, call `loadMoreEnd` and set `page` to 3.
                if (loaded.list.size < 20) {
                    it.adapter.loadMoreModule.loadMoreEnd()
                } else {
                    it.adapter.loadMoreModule.loadMoreComplete()
                }

                // `page` advances after every Loaded state, the last page included.
                ++it.page
            }

            Unit
        }

        // Kind 12 starts the card selection in a coroutine and returns at once.
        12 -> {
            val card = input as ThirdPartyCardModel

            (target as ParentControlFragment).also {
                val model = it.parentControlViewModel

                // The coroutine lives in `viewModelScope`, so it is cancelled with the view model.
                // The handler built from the model is added to the coroutine's context.
                model.viewModelScope.launch(ParentControlErrorHandler(model)) {
                    model.selectCard(card)
                }
            }

            Unit
        }

        // Kind 13 opens a payment history entry, passing both the entry and the fragment's
        // `cardDetail` under separate keys.
        13 -> {
            val model = input as HistoryModel

            (target as PaymentHistoryFragment).also {
                val activity = it.requireActivity() as MainActivity
                val card = it.cardDetail
                val fragment = PaymentHistoryDetailFragment()
                val bundle = Bundle()
                bundle.putParcelable("history_model", model)
                bundle.putParcelable("current_card_model", card)
                fragment.arguments = bundle
                FragmentNavigator.openFragment(
                    activity = activity,
                    fragment = fragment,
                    tag = "PAYMENT_HISTORY_DETAIL",
                    slideDirection = SlideDirection.SLIDE
                )
            }

            Unit
        }

        // Kind 14 applies PinCodeEvent to PinCodeFragment. Most branches clear the typed PIN
        // first, and failure branches end with `shakeAndVibrate`.
        14 -> {
            val event = input as PinCodeEvent

            (target as PinCodeFragment).also {
                when (event) {
                    is PinCodeEvent.PinRejected -> {
                        val activity = it.X()

                        // The back stack is popped before the input is cleared and the shake runs,
                        // all within the same call.
                        FragmentNavigator.popBackStack(
                            activity = activity,
                        )

                        it.pinEditText.text = null

                        it.shakeAndVibrate()
                    }

                    is PinCodeEvent.Error -> {
                        val error = event.message

                        ErrorReporter.showError(
                            fragment = it,
                            error = error
                        )

                        it.pinEditText.text = null

                        it.shakeAndVibrate()
                    }

                    is PinCodeEvent.PinCorrect -> {
                        it.pinEditText.clearFocus()

                        it.pinEditText.text = null

                        // Each log entry carries the tag "pin_code_frg".
                        logValue("correct pin code", "pin_code_frg")

                        it.navigateToMenu()
                    }

                    is PinCodeEvent.PinSaved -> {
                        it.pinEditText.text = null

                        logValue("pin code saved", "pin_code_frg")

                        // When `i()` on the biometric manager returns 0, an info dialog appears
                        // first and the menu opens from its buttons. Any other value goes straight
                        // to the menu.
                        if (it.viewModel.fingerprintHelper.biometricManager.i() == 0) {
                            val navigate = event.proceed

                            // The view is inflated with no parent and is not attached, because the
                            // dialog supplies its container through `setContentView`.
                            val dialogView = LayoutInflater.from(it.Y())
                                .inflate(R.layout.dilaog_fingerprint_info, null, false)

                            val buttonUse = dialogView.findViewById<Button>(R.id.buttonUse)
                            val ibClose = dialogView.findViewById<ImageButton>(R.id.ibClose)

                            // Style and window setup run before the content is set and the dialog
                            // is shown.
                            AlertDialogBuilder(it.Y()).also { builder ->
                                AlertDialogBuilder.applyStyle(builder)

                                builder.setupWindow()

                                builder.setContentView(dialogView)

                                ibClose.setOnClickListener { _ ->
                                    builder.dismiss()

                                    if (navigate) it.navigateToMenu() else it.navigateToMenu()
                                }

                                buttonUse.setOnClickListener { _ ->
                                    builder.dismiss()

                                    if (navigate) it.navigateToMenu() else it.navigateToMenu()
                                }

                                builder.show()
                            }
                        } else {
                            if (event.proceed) it.navigateToMenu() else it.navigateToMenu()
                        }
                    }

                    is PinCodeEvent.ClearInput -> it.pinEditText.text = null

                    is PinCodeEvent.RepeatCode -> {
                        it.pinEditText.text = null

                        it.tvPinTitle.setText(R.string.repeat_code_password)
                    }

                    is PinCodeEvent.EnterNewCode -> {
                        it.pinEditText.text = null

                        it.tvPinTitle.setText(R.string.enter_new_code_password)
                    }

                    is PinCodeEvent.ConfirmCode -> {
                        it.pinEditText.text = null

                        it.tvPinTitle.setText(R.string.confirm_code_password)
                    }

                    is PinCodeEvent.CodeChanged -> {
                        // The success message is shown, and then the activity's back handling
                        // leaves the PIN screen.
                        it.showProgress(text = R.string.code_password_succesfully_changed, success = true)

                        (it.X() as MainActivity).onBackPressed()
                    }

                    is PinCodeEvent.Completed -> if (it.mode == PinCodeIntent.CHANGE) {
                        (it.X() as MainActivity).onBackPressed()
                    } else {
                        (it.X() as MainActivity).also { act ->
                            val fragment = LoginFragment()

                            // Replace the main content right away without adding it to the back stack
                            act.supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                            // The `popBackStackImmediate` call above, with a null name and the
                            // inclusive flag, pops every back stack entry before LoginFragment
                            // replaces the main container.
                            val transaction = act.supportFragmentManager.beginTransaction()
                            transaction.setReorderingAllowed(true)
                            FragmentNavigator.setAnimations(transaction, SlideDirection.NONE)
                            transaction.replace(R.id.mainContainer, fragment, "")
                            // `commitNow` cannot run a transaction that was added to the back
                            // stack. Disallowing the back stack makes any later `addToBackStack`
                            // call on this transaction throw instead.
                            transaction.disallowAddToBackStack()
                            // The commit runs synchronously, so LoginFragment is in place when
                            // this branch returns.
                            transaction.commitNow()
                        }
                    }

                    is PinCodeEvent.RestartApp -> {
                        // The result of this cast is discarded, but it still throws
                        // ClassCastException before the relaunch if `X()` is not a MainActivity.
                        it.X() as MainActivity
                        // The activity is launched again with a default `MainActivity.Param`.
                        MainActivity.launch(it.X(), MainActivity.Param())
                    }

                    is PinCodeEvent.IncorrectPin -> {
                        // IncorrectPin, AttemptsLimited and AttemptsLimitReached show a failure
                        // message and shake, and they leave the typed input in place.
                        it.showProgress(text = R.string.pin_code_incorrect, success = false)

                        it.shakeAndVibrate()
                    }

                    is PinCodeEvent.MismatchPin -> {
                        it.pinEditText.clearFocus()

                        it.showProgress(text = R.string.pin_code_match_error, success = false)

                        // After a mismatch the title resets to the first-entry prompt. In CHANGE
                        // mode that is enter_new_code_password, and in every other mode
                        // concoct_code_password.
                        val resString = when (it.mode) {
                            PinCodeIntent.CHANGE -> R.string.enter_new_code_password

                            else -> R.string.concoct_code_password
                        }

                        it.tvPinTitle.setText(resString)

                        it.shakeAndVibrate()
                    }

                    is PinCodeEvent.AttemptsLimited -> {
                        it.showProgress(text = R.string.number_of_attempts_is_limited, success = false)

                        it.shakeAndVibrate()
                    }

                    is PinCodeEvent.AttemptsLimitReached -> {
                        it.showProgress(text = R.string.number_of_attempts_is_limited, success = false)

                        it.shakeAndVibrate()
                    }

                    else -> {}
                }
            }

            Unit
        }

        // Kind 15 handles only Loading, Finished and Error for RegistrationFragment. Other
        // CardDetailEvents that kind 2 dismisses on are ignored here.
        15 -> {
            val event = input as CardDetailEvent

            (target as RegistrationFragment).also {
                when (event) {
                    is CardDetailEvent.Loading -> it.showLoading()

                    is CardDetailEvent.Finished -> it.dismissLoading()

                    is CardDetailEvent.Error -> ErrorReporter.showError(
                        fragment = it,
                        error = event.message
                    )

                    else -> {}
                }
            }

            Unit
        }

        // Kind 16 opens the given URL unchanged in a web view fragment tagged WEB_PAGE.
        16 -> {
            val url = input as String

            (target as PaymentDetailStateFragment).X().also {
                val activity = it as MainActivity
                val fragment = PaymentWebViewFragment()
                val bundle = Bundle()
                bundle.putString("url", url)
                fragment.c0(bundle)
                FragmentNavigator.openFragment(
                    activity = activity,
                    fragment = fragment,
                    tag = "WEB_PAGE",
                    slideDirection = SlideDirection.SLIDE
                )
            }

            Unit
        }

        // Kind 17 opens ride detail by uuid alone. "ride_model" is stored as null, so the detail
        // screen has only the uuid.
        17 -> {
            val uuid = input as String

            (target as RideListFragment).also {
                (it.X() as MainActivity).also { act ->
                    val ride = RideDetailFragment()
                    val bundle = Bundle()
                    bundle.putParcelable("ride_model", null)
                    bundle.putString("uuid", uuid)
                    ride.c0(bundle)
                    // `replaceFragment` is given a delay of 500L, unlike the `openFragment` calls
                    // elsewhere in this class.
                    FragmentNavigator.replaceFragment(
                        activity = act,
                        fragment = ride,
                        tag = "RIDE_DETAIL",
                        animation = SlideDirection.SLIDE,
                        delay = 500L
                    )
                    // `pendingUuid` is reset to null right after `replaceFragment` returns.
                    it.pendingUuid = null
                }
            }

            Unit
        }

        // Kind 18 updates the fingerprint switch. Enable sets its checked state from
        // `state.enable`, Disabled turns the switch off for input but leaves its checked state as
        // it was, and other states are ignored.
        18 -> {
            val state = input as ToggleState

            (target as SettingsFragment).also {
                when (state) {
                    is ToggleState.Enable -> it.switchFingerprint.isChecked = state.enable

                    is ToggleState.Disabled -> it.switchFingerprint.isEnabled = false

                    else -> {}
                }
            }

            Unit
        }

        // Kind 19 fills TransferDialog's labels like kind 1 but without `bindCard`. It then calls
        // `updatePayButton` after `currentCard` has been set.
        19 -> {
            val card = input as CardModel2

            (target as TransferDialog).also {
                it.currentCard = card

                it.tvFirstAmount.text = String.format(
                    it.resources.getString(R.string.price, card.balance)
                )

                val name = card.name ?: it.resources.getString(R.string.my_card)

                it.tvFirstCardName.text = name

                it.tvFirstCardNumber.text = card.getMaskedSuffix()

                it.updatePayButton()
            }

            Unit
        }

        else -> {
            // The input must be a Throwable, and null fails this cast. The target is then invoked
            // as a ViewProvider with no arguments.
            val failure = input as Throwable

            (target as ViewProvider).invoke()

            Unit
        }
    }
}
