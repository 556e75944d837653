/*
 * Routes one incoming value, either an observed event or a clicked item, to the screen action
 * picked by caseIndex. Each instance pairs a target with a case number. invoke casts both the
 * target and the value to the types that case expects, so a mismatched pair throws
 * ClassCastException. Depending on the case, it shows a dialog, opens a fragment with Bundle
 * arguments, toggles a loading overlay or spinner, edits adapter data, or resumes a suspended
 * coroutine. Every branch returns Unit.
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import com.talleza.app.R
import com.talleza.app.main.MainActivity
import com.talleza.app.main.navigateTo
import kotlin.coroutines.resume
import kotlinx.coroutines.launch

/**
 * caseIndex is fixed at construction and picks exactly one branch on every call. The target is
 * held as Any and cast inside the branch, so the creator must pass an index that matches the
 * target's type.
 */
class ClickRouter(private val target: Any, private val caseIndex: Int) : Transformer2<Any?, Any?> { override fun invoke(value: Any?): Any = when (caseIndex) {
    0 -> run { val event = value as BindAccountEvent
        val fragment = target as BindAccountListFragment
        // Builds an unbind confirmation dialog on the hosting activity. The positive action
        // removes the account carried by the event and then dismisses the dialog, while cancel
        // passes a null listener.
        val b = AlertDialogBuilder(fragment.requireActivity())
        AlertDialogBuilder.applyDefaults(b)
        AlertDialogBuilder.applyStyle(b)
        AlertDialogBuilder.setTitle(b, R.string.unbind_account_question)
        AlertDialogBuilder.setMessage(b, R.string.unbind_account_description)
        AlertDialogBuilder.setNegativeButton(b, R.string.cancel, null)
        // Both dialog buttons are tinted colorPrimary: the positive one here and the negative one
        // after the listeners are set.
        FragmentInjector.getButton(b, DialogButtonType.POSITIVE).setTextColor(fragment.resources.getColor(R.color.colorPrimary, null))
        AlertDialogBuilder.setPositiveButton(b, R.string.ok, object : (Any?) -> Any? { override fun invoke(p1: Any?): Any? {
            fragment.viewModel.removeAccount(event)
            b.dismiss()
            return kotlin.Unit
        } })
        FragmentInjector.getButton(b, DialogButtonType.NEGATIVE).setTextColor(fragment.resources.getColor(R.color.colorPrimary, null))
        b.show()
        Unit }
    1 -> run { val method = value as PaymentMethod
        val fragment = target as BuyTravelCardFragment
        // A bank card opens the payment web page, passing the method's URL as the url argument.
        // The empty option goes back to the menu with a reverse slide.
        when (method) {
            is PaymentMethod.PaymentByBankCard -> {
                val activity = fragment.requireActivity() as MainActivity
                val url = method.url
                val webPage = PaymentWebViewFragment()
                val bundle = Bundle()
                bundle.putString("url", url)
                webPage.arguments = bundle
                activity.showFragment(webPage, "WEB_PAGE", SlideDirection.SLIDE)
            }
            
            is PaymentMethod.PaymentEmptyOption -> {
                (fragment.requireActivity() as MainActivity).navigateTo(MenuTarget.MENU, SlideDirection.SLIDE_REVERSE)
            }
            
        }
        Unit }
    2 -> run { val event = value as CardDetailEvent
        // Cases 2 and 3 react only to Error events, handing the error and the screen to
        // ErrorReporter. Every other event is ignored.
        if (event is CardDetailEvent.Error) ErrorReporter.report(target as CardInfoFragment, event.error)
        Unit }
    3 -> run { val event = value as CardDetailEvent
        if (event is CardDetailEvent.Error) ErrorReporter.report(target as CardListFragment, event.error)
        Unit }
    4 -> run { val state = value as CardDetailEvent
        val fragment: BaseLoadingFragment = target as ChangePhoneFragment
        // Loading shows the overlay, and Loaded dismisses it. On this screen Reset also dismisses
        // it. Error is reported and does not dismiss the overlay here.
        when {
            state is CardDetailEvent.Loading -> fragment.showLoading()
            state is CardDetailEvent.Loaded || state is CardDetailEvent.Reset -> fragment.dismissLoading()
            state is CardDetailEvent.Error -> ErrorReporter.report(fragment, state.error)
            
        }
        Unit }
    5 -> run { val state = value as CardDetailEvent
        val fragment: BaseLoadingFragment = target as CreatePasswordFragment
        // Same loading pattern as case 4 but without the Reset branch, so a Reset event leaves the
        // overlay as it is.
        when {
            state is CardDetailEvent.Loading -> fragment.showLoading()
            state is CardDetailEvent.Loaded -> fragment.dismissLoading()
            state is CardDetailEvent.Error -> ErrorReporter.report(fragment, state.error)
            
        }
        Unit }
    6 -> run { val event = value as CardListEvent
        val fragment = target as FavoriteCardListFragment
        // Empty swaps the list for the empty view, and Loaded replaces all items and redraws.
        // Removed and Updated touch one position, which must lie inside items or removeAt and set
        // throw IndexOutOfBoundsException. Any other event is ignored.
        when (event) {
            is CardListEvent.Empty -> {
                fragment.recyclerView.hide()
                fragment.clEmptyView.show()
            }
            
            is CardListEvent.Loaded -> {
                fragment.recyclerView.show()
                fragment.clEmptyView.hide()
                fragment.adapter.apply {
                    items.clear()
                    items.addAll(event.cards)
                    notifyDataSetChanged()
                }
            }
            
            is CardListEvent.Removed -> fragment.adapter.apply {
                items.removeAt(event.position)
                notifyItemRemoved(event.position)
            }
            
            is CardListEvent.Updated -> fragment.adapter.apply {
                items[event.position] = event.cardModel
                notifyItemChanged(event.position)
            }
            
            else -> {}
        }
        Unit }
    7 -> run { val state = value as CardDetailEvent
        val fragment: BaseLoadingFragment = target as ForgotPasswordFragment
        when {
            state is CardDetailEvent.Loading -> fragment.showLoading()
            state is CardDetailEvent.Loaded -> fragment.dismissLoading()
            state is CardDetailEvent.Error -> ErrorReporter.report(fragment, state.error)
            
        }
        Unit }
    8 -> run { val event = value as PinEvent
        // Only a Password event opens the PIN screen, passing the password and the LOGIN intent
        // name under the key from. Other PinEvents do nothing.
        when (event) {
            is PinEvent.Password -> {
                val activity = (target as LoginFragment).requireActivity() as MainActivity
                val password = event.password
                val pinCodeIntent = PinCodeIntent.LOGIN
                val pinCode = PinCodeFragment()
                val bundle = Bundle()
                bundle.putString("password", password)
                bundle.putString("from", pinCodeIntent.name)
                pinCode.arguments = bundle
                activity.showFragment(pinCode, "PIN_CODE", SlideDirection.SLIDE)
            }
            
            else -> {}
        }
        Unit }
    9 -> run { val state = value as CardDetailEvent
        when {
            // Only server errors reset the activity to the splash screen with no animation and
            // then show the server error alert. All other states fall through without effect.
            state is CardDetailEvent.Error && state.error.isServerError() -> {
                val activity = target as MainActivity
                activity.showFragment(SplashFragment(), null, SlideDirection.NONE)
                activity.showAlert(messageId = R.string.server_error, onPositiveCallback = true)
            }
            
        }
        Unit }
    // A true value triggers a remote card reload, and false does nothing.
    10 -> run { if (value as Boolean) (target as MainFragment).mainViewModel.getRemoteCards()
        Unit }
    11 -> run { val contextInfo = value as ContextInfoModel?
        val activity = (target as MenuFragment).requireActivity() as MainActivity
        // The value must be non-null here. A null throws NullPointerException before any fragment
        // is created.
        val info = contextInfo!!
        val whatIsNew = WhatIsNewFragment()
        val bundle = Bundle()
        bundle.putParcelable("context_info", info)
        whatIsNew.arguments = bundle
        activity.showFragment(whatIsNew, "WHAT_IS_NEW", SlideDirection.SLIDE_UP)
        Unit }
    12 -> run { val state = value as CardDetailEvent
        target as RefreshableFragment
        when {
            // The spinner turns on only when page is 1. For example, Loading while page is 3
            // leaves isRefreshing as it was.
            state == CardDetailEvent.Loading -> {
                if (target.page == 1) target.swipeRefreshLayout.isRefreshing = true
            }
            state == CardDetailEvent.Loaded -> {
                target.swipeRefreshLayout.isRefreshing = false
            }
            // Error stops the spinner, re-enables load-more and marks the last load as failed, so
            // the adapter's load-more footer shows the failure.
            state is CardDetailEvent.Error -> {
                target.swipeRefreshLayout.isRefreshing = false
                target.adapter.loadMoreModule.isEnableLoadMore = true
                target.adapter.loadMoreModule.loadMoreFail()
            }
            
        }
        Unit }
    13 -> run { val event = value as ParentControlEvent
        val fragment = target as ParentControlFragment
        when {
            event is ParentControlEvent.Removed -> {
                logValue("remove card: ${event.item}", "parent_control_fragment")
                fragment.adapter.remove(event.item)
            }
            event is ParentControlEvent.ItemUpdated -> fragment.adapter.apply {
                val item = event.item
                // Looks up the row by id. When no row matches, model is null, indexOf returns -1
                // for a list without nulls, and the update is skipped.
                val model = data.firstOrNull { it.id == item.id }
                val idx = data.indexOf(model)
                if (idx >= 0) {
                    data[idx] = item
                    notifyItemChanged(idx)
                }
            }
            // Reset empties the list, sets mode to 1 and starts a fresh fetch of page 1 in the
            // view model scope, with ParentControlErrorHandler as the exception handler.
            event is ParentControlEvent.Reset -> fragment.adapter.apply {
                data.clear()
                notifyDataSetChanged()
                fragment.mode = 1
                // reload the first page
                val viewModel = fragment.parentControlViewModel
                viewModel.viewModelScope.launch(ParentControlErrorHandler(viewModel)) { viewModel.fetchCards(1) }
            }
            
            else -> {
                // Any other event pops the back stack up to and including the entry named
                // PARENT_CONTROL. The entry count logged is the one read before the pop.
                val fc = fragment.requireActivity().supportFragmentManager
                val backStack = fc.backStackEntryCount
                logValue("$backStack", "fragment_cnt")
                fragment.requireActivity().supportFragmentManager.popBackStack("PARENT_CONTROL", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                logValue("after remove: $backStack", "fragment_cnt")
            }
            
        }
        Unit }
    14 -> run { val event = value as HistoryEvent
        val fragment = target as PaymentHistoryFragment
        when (event) {
            is HistoryEvent.Loaded -> {
                // Page 1 replaces the list and shows the empty layout when it has no items, while
                // later pages append. A page with fewer than 20 items ends load-more, otherwise
                // load-more completes. For example, 20 items on page 1 give loadMoreComplete and
                // page 2, while 7 items give loadMoreEnd. page grows after every Loaded.
                if (fragment.page == 1) {
                    fragment.adapter.setNewInstance(event.items)
                    if (fragment.adapter.itemCount == 0) fragment.adapter.setEmptyView(R.layout.empty_view_history)
                    fragment.adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
                } else fragment.adapter.addData(event.items)
                if (event.items.size < 20) fragment.adapter.loadMoreModule.loadMoreEnd()
                else fragment.adapter.loadMoreModule.loadMoreComplete()
                fragment.page++
            }
            is HistoryEvent.Totals -> {
                // Income gets a plus sign through withSign and expense a literal minus prefix, and
                // each is formatted into price_text.
                fragment.tvAmountPositive.text = fragment.resources.getString(R.string.price_text).format(event.income.withSign("+"))
                fragment.tvAmountNegative.text = fragment.resources.getString(R.string.price_text).format("-${event.expense}")
            }
            is HistoryEvent.ThirdPartyLoaded -> {
                logValue("show third party card history", "payment_history_frg")
                // Third-party history replaces the list without changing page or the load-more
                // state.
                fragment.adapter.setNewInstance(event.items)
            }
        }
        Unit }
    15 -> run { val state = value as CardDetailEvent
        val fragment: BaseLoadingFragment = target as PinCodeFragment
        when {
            state is CardDetailEvent.Loading -> fragment.showLoading()
            state is CardDetailEvent.Loaded -> fragment.dismissLoading()
            state is CardDetailEvent.Error -> ErrorReporter.report(fragment, state.error)
            
        }
        Unit }
    16 -> run { val state = value as CardDetailEvent
        val fragment: BaseLoadingFragment = target as PaymentDetailStateFragment
        when {
            state is CardDetailEvent.Loading -> fragment.showLoading()
            state is CardDetailEvent.Loaded -> fragment.dismissLoading()
            state is CardDetailEvent.Error -> ErrorReporter.report(fragment, state.error)
            
        }
        Unit }
    17 -> run { val state = value as CardDetailEvent
        target as RideDetailFragment
        when {
            // Loading hides the payment detail card and shows the overlay only while rideModel is
            // null. Loaded always dismisses the overlay and reveals the card.
            state == CardDetailEvent.Loading -> if (target.rideModel == null) {
                target.cvPaymentDetail.hide()
                target.showLoading()
            }
            state == CardDetailEvent.Loaded -> {
                target.dismissLoading()
                target.cvPaymentDetail.show()
            }
            
        }
        Unit }
    18 -> run { val rideModel = value as RideModel
        val fragment = target as RideListFragment
        val activity = fragment.requireActivity() as MainActivity
        // Opens the ride detail with the clicked ride and this list's uuid as arguments, then
        // clears selectedRide after requesting the replacement.
        val uuid = fragment.uuid
        val rideDetail = RideDetailFragment()
        val bundle = Bundle()
        bundle.putParcelable("ride_model", rideModel)
        bundle.putString("uuid", uuid)
        rideDetail.arguments = bundle
        FragmentNavigator.replaceFragment(activity, rideDetail, "RIDE_DETAIL", SlideDirection.SLIDE, 500L)
        fragment.selectedRide = null
        Unit }
    19 -> run { val list = value as List<*>
        val holder = target as ContinuationHolder
    // Resumes the waiting coroutine with the received list wrapped in a successful PagedResult.
    holder.continuation.resume(PagedResult.Success(list, null, 2, Int.MIN_VALUE, Int.MIN_VALUE))
        Unit }
    20 -> run { val state = value as CardDetailEvent
        val fragment: BaseLoadingFragment = target as SettingsFragment
        when {
            state is CardDetailEvent.Loading -> fragment.showLoading()
            state is CardDetailEvent.Loaded -> fragment.dismissLoading()
            state is CardDetailEvent.Error -> ErrorReporter.report(fragment, state.error)
            
        }
        Unit }
    21 -> run { val number = value as String?
        target as TransferDialog
        // Copies the selected number into the dialog's card number field.
        target.etCardNumber.setText(number)
        Unit }
    else -> run { val number = value as String?
        target as TransferFragment
        // Any caseIndex outside 0 to 21 lands here and fills the TransferFragment card number
        // input.
        target.cardNumberInput.setText(number)
        Unit }
} }
