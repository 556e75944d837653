/*
 * One Function1 serves as the result callback for many fragments: caseId picks the fragment type
 * to cast to and how the value p1 is applied to its views. Each branch casts fragment and p1
 * without checks, so a caseId paired with the wrong fragment or value throws ClassCastException.
 * Branches rebuild lists and pagers, relaunch the main activity, navigate, or start a resend
 * timer. Any caseId above 9 falls into the TransferResultFragment branch.
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.gms.maps.model.LatLng
import com.talleza.app.R
import com.talleza.app.main.MainActivity
import com.talleza.app.main.navigateTo

/**
 * caseId must match the fragment's type: 0 bus stops, 1 password change, 2 main, 3 bus stop map, 4
 * parent control, 5 remove account, 6 settings, 7 SMS code, 8 transfer dialog, 9 transfer, any
 * other transfer result.
 */
class FragmentCallback(
    val caseId: Int,
    val fragment: Fragment
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                fragment as BusStopFragment
                val path: Direction = p1 as Direction
                // The direction is stored first. REVERSE shows the reverse icon and every other
                // direction shows the main icon, then the stops are reloaded with false.
                fragment.movementDirection = path

                when (path) {
                    Direction.REVERSE ->
                        fragment.fabRoute.setImageResource(R.drawable.ic_direction_reverse)
                    else -> fragment.fabRoute.setImageResource(R.drawable.ic_direction_main)
                }
                fragment.loadStops(false)
            }

            1 -> {
                fragment as ChangePasswordFragment
                // The Boolean's value is never read; the cast only checks its type, so any Boolean
                // shows the success message and goes back.
                p1 as Boolean
                fragment.showProgress(R.string.password_successfully_changed, true)
                (fragment.requireActivity() as MainActivity).onBackPressed()
            }

            2 -> {
                fragment as MainFragment
                when (p1) {
                    is CardListEvent.Loaded -> {
                        val cards = p1.cards
                        // Page order is parent control first, then one CardInfoFragment per card,
                        // then possibly an add-card page.
                        val pages = ArrayList<Fragment>()
                        val parentControlPage = ParentControlFragment()
                        parentControlPage.arguments = Bundle()
                        pages.add(parentControlPage)
                        for (card in cards) {
                            // Every card page gets the full list size; for example, three cards
                            // give card_count 3 on each page.
                            val cardCount = cards.size
                            val cardPage = CardInfoFragment()
                            cardPage.arguments = Bundle().apply {
                                putParcelable("card", card)
                                putInt("card_count", cardCount)
                            }
                            pages.add(cardPage)
                        }
                        // The add-card page is added only while there are fewer than five pages.
                        // Parent control plus three cards makes four pages, so it is added; with
                        // four cards there are five pages, so it is not.
                        if (pages.size < 5) {
                            val addCardPage = CardListFragment()
                            addCardPage.arguments = Bundle()
                            if (!pages.contains(addCardPage)) {
                                pages.add(addCardPage)
                            }
                        }
                        val pagerAdapter = CardPagerAdapter(fragment.childFragmentManager, pages)
                        fragment.pagerAdapter = pagerAdapter
                        fragment.viewPager.adapter = pagerAdapter
                        // Up to four pages are kept alive on each side of the current page, so
                        // with at most five pages all of them stay created.
                        fragment.viewPager.offscreenPageLimit = 4
                        // The position saved in the fragment is restored after the adapter has
                        // been replaced.
                        fragment.viewPager.currentItem = fragment.pagerPosition
                        fragment.updateActionButton()
                    }
                }
            }

            3 -> {
                fragment as BusStopMapFragment
                val routes: List<BusScheduleItem>? = p1 as List<BusScheduleItem>?
                val defaultLocation: LatLng = BusStopMapFragment.defaultLocation

                with(fragment.busNumberAdapter) {
                    // Headers, footers and the empty view are cleared first, so repeated results
                    // do not stack footers or leave an old empty view behind.
                    removeAllHeaderView()
                    removeAllFooterView()
                    removeEmptyView()
                }

                // Routes adapter
                if (routes.isNullOrEmpty()) {
                    // A null or empty route list shows the empty layout instead of rows.
                    fragment.busNumberAdapter.setEmptyView(R.layout.view_empty_bus_schedule)
                } else {
                    with(fragment.busNumberAdapter) {
                        val defaultFirst = routes
                        data.clear()
                        notifyDataSetChanged()
                        setNewInstance(defaultFirst.toMutableList())
                        // The footer is added after each non-empty result; the removeAllFooterView
                        // call above keeps it to one.
                        addFooterView(fragment.iconLazyTwo.value)
                    }
                }
            }

            4 -> {
                fragment as ParentControlFragment
                when (p1) {
                    is ParentControlEvent.Loaded -> {
                        // A mode of 1 marks the first page. The list is replaced and load-more is
                        // not triggered while the page does not fill the screen. Later pages are
                        // appended instead.
                        if (fragment.mode == 1) {
                            fragment.adapter.setNewInstance(p1.items.toMutableList())
                            if (fragment.adapter.itemCount == 0) {
                                fragment.adapter.setEmptyView(R.layout.empty_parent_control)
                            }
                            fragment.adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
                        } else {
                            fragment.adapter.addData(p1.items)
                        }
                        // Fewer than 20 items means the last page: 19 items end load-more, while
                        // 20 items keep it enabled.
                        if (p1.items.size < 20) {
                            fragment.adapter.loadMoreModule.loadMoreEnd()
                        } else {
                            fragment.adapter.loadMoreModule.loadMoreComplete()
                        }
                        // mode counts loaded pages, so the next Loaded event appends instead of
                        // replacing.
                        fragment.mode++
                    }

                    is ParentControlEvent.Refreshed -> {
                        // A refresh always replaces the list and leaves mode unchanged.
                        fragment.adapter.setNewInstance(p1.items.toMutableList())
                        if (fragment.adapter.itemCount == 0) {
                            fragment.adapter.setEmptyView(R.layout.empty_parent_control)
                        }
                        fragment.adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
                    }

                    is ParentControlEvent.OpenCard -> {
                        val activity = fragment.requireActivity() as MainActivity
                        val cardDetailFragment = CardDetailFragment()
                        cardDetailFragment.arguments = Bundle().apply {
                            // The third-party card is wrapped in CardParam.ParentControl, so the
                            // detail screen receives it through the Bundle under
                            // card_detail_param.
                            putParcelable("card_detail_param", CardParam.ParentControl(p1.card))
                        }
                        FragmentNavigator.openFragment(activity, cardDetailFragment, "PARENT_CONTROL", SlideDirection.SLIDE)
                    }
                }
            }

            5 -> {
                fragment as RemoveAccountFragment
                // Only FirstSentinel relaunches the main activity; EmptySentinel and LastSentinel
                // both show the wrong-password dialog.
                p1 as Sentinel
                when (p1) {
                    is Sentinel.FirstSentinel -> MainActivity.MainLauncher.launch(
                        fragment.requireActivity(),
                        MainActivity.Param()
                    )

                    Sentinel.EmptySentinel,
                    is Sentinel.LastSentinel -> fragment.requireActivity().openErrorDialog(
                        title = fragment.requireContext().getString(R.string.wrong_password)
                    )
                }
            }

            6 -> {
                fragment as SettingsFragment
                p1 as SettingsEvent
                when (p1) {
                    is SettingsEvent.SilentModeChanged -> {
                        // Each switch mirrors the enabled flag carried by the event.
                        fragment.switchSilentMode.isChecked = p1.enabled
                    }

                    is SettingsEvent.PaymentConfirmationChanged -> {
                        fragment.switchPaymentConfirmation.isChecked = p1.enabled
                    }

                    is SettingsEvent.RestartRequested -> {
                        // A restart request relaunches the main activity with default parameters.
                        MainActivity.MainLauncher.launch(
                            fragment.requireActivity(),
                            MainActivity.Param()
                        )
                    }
                }
            }

            7 -> {
                fragment as SmsCodeFragment
                when (p1) {
                    is PinEvent.Action -> {
                        // pinAction decides the step after a confirmed code: CHANGE_PHONE clears
                        // the back stack, BIND_CARD resets the shared state and goes back, and any
                        // other action opens password creation.
                        when (fragment.pinAction) {
                            SmsCodeIntent.CHANGE_PHONE -> {
                                with((fragment.requireActivity() as MainActivity).supportFragmentManager) {
                                    // Popping the first entry's name inclusively removes it and
                                    // everything above it, which empties the back stack;
                                    // getBackStackEntryAt(0) throws if the stack is already empty.
                                    val tag = getBackStackEntryAt(0).name
                                    (fragment.requireActivity() as MainActivity)
                                        .supportFragmentManager
                                        .popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                                }
                            }
                            SmsCodeIntent.BIND_CARD -> {
                                // The list reloads with the bound card; the shared event is then
                                // reset to Idle, which closes the scanner and this screen, so the
                                // bind event is not delivered again.
                                fragment.actionViewModel.mutableState.value = ParentControlEvent.Reset
                                fragment.actionViewModel.mutableState.value = ParentControlEvent.Idle
                                (fragment.requireActivity() as MainActivity).onBackPressed()
                            }
                            else -> (fragment.requireActivity() as MainActivity).navigateTo(MenuTarget.CREATE_PASSWORD)
                        }
                    }
                    is PinEvent.Resend -> {
                        fragment.showProgress(R.string.code_successfully_resend, true)
                        // Seconds are converted to milliseconds; for example, 60 gives 60000.
                        val timerMillis = p1.seconds * 1000L
                        // Any running timer is cancelled before the new one replaces it, so only
                        // the new countdown keeps ticking.
                        fragment.resendTimer?.cancel()
                        fragment.resendTimer = null
                        val timer = ResendTimer(timerMillis, fragment)
                        fragment.resendTimer = timer
                        timer.start()
                    }
                }
            }

            8 -> {
                fragment as TransferDialog
                val cardFrom: CardModel2 = p1 as CardModel2
                // The picked source card is stored, then its balance, its name (or the default
                // card name when null) and its masked suffix fill the first-card row.
                fragment.currentCard = cardFrom
                fragment.tvFirstAmount.text =
                    fragment.resources.getString(R.string.price, cardFrom.balance).format()
                fragment.tvFirstCardName.text =
                    cardFrom.name ?: fragment.resources.getString(R.string.my_card)
                fragment.tvFirstCardNumber.text = cardFrom.getMaskedSuffix()
            }

            9 -> {
                fragment as TransferFragment
                val transferParams: CardModel2 = p1 as CardModel2
                // The card is stored before the labels are set, so the isVirtual check below reads
                // the new card.
                fragment.lastTransferParams = transferParams

                fragment.secondAmount.text =
                    fragment.resources.getString(R.string.price, transferParams.balance).format()
                fragment.secondCardName.setTextAppearance(R.style.MainTextBlackStyle)
                fragment.secondCardNumber.text = transferParams.getMaskedSuffix()
                fragment.secondCardNumber.show()
                // Virtual cards get the fixed virtual label and icon; other cards show their name,
                // or the default name when null, with the plain card icon.
                if(fragment.lastTransferParams?.isVirtual() == true) {
                    fragment.secondCardName.setText(R.string.virtual)
                    fragment.cardToImage.setImageResource(R.drawable.ic_virtual_card_transfer)
                }
                else {
                    fragment.secondCardName.text =
                        transferParams.name ?: fragment.resources.getString(R.string.my_card)
                    fragment.cardToImage.setImageResource(R.drawable.ic_card)
                }
                // Runs after lastTransferParams and the labels have been updated for the new
                // target card.
                fragment.updatePayButtonState()
            }

            else -> {
                // Catches every caseId above 9. A value of true disables the favorite action, and
                // false leaves it unchanged.
                fragment as TransferResultFragment
                if (p1 as Boolean) {
                    fragment.disableFavorite()
                }
            }
        }
        // Unit is returned for every case, so the Any? result carries no data.
        return Unit
    }
}
