/*
 * Maps each MenuTarget to a screen change for MainActivity. MENU and TICKET_LIST restart the
 * activity through MainActivity.launch with a Param and pick the slide transition. The other
 * handled targets replace the current fragment through FragmentNavigator, with a tag and arguments
 * where the screen needs them, and targets without a branch do nothing. startScanner instead adds
 * the QR scanner over the current screen, so the screen below stays on the back stack.
 */
package com.talleza.app.main

import android.os.Bundle
import com.talleza.app.R
import unnamed.AboutFragment
import unnamed.CardDetail
import unnamed.CardModel
import unnamed.ChangePasswordFragment
import unnamed.ChangePhoneFragment
import unnamed.ContactFragment
import unnamed.CreatePasswordFragment
import unnamed.ForgotPasswordFragment
import unnamed.FragmentNavigator
import unnamed.LoginFragment
import unnamed.MenuTarget
import unnamed.PinCodeFragment
import unnamed.PinCodeIntent
import unnamed.QrCodeScannerFragment
import unnamed.QrPaymentStatusFragment
import unnamed.RegistrationFragment
import unnamed.RemoveAccountFragment
import unnamed.SlideDirection
import unnamed.SupportFragment
import unnamed.TicketModel

object ScreenNavigator {

    /**
     * animation and delay are used by the fragment branches and the MENU/TICKET_LIST transition;
     * ticketModel and uuid are read only by TICKET_LIST and QR_PAYMENT_STATUS, and pagerPosition
     * only by MENU.
     */
    fun navigateTo(
        activity: MainActivity,
        screen: MenuTarget,
        animation: SlideDirection = SlideDirection.SLIDE,
        delay: Long = 200L,
        ticketModel: TicketModel? = null,
        uuid: String? = null,
        pagerPosition: Int = 1
    ) {
        when (screen) {
            MenuTarget.MENU,
            MenuTarget.TICKET_LIST -> {
                // MENU carries only pagerPosition; TICKET_LIST carries the ticket and uuid and
                // keeps the default pager position of 1.
                val param =
                    if (screen == MenuTarget.MENU) MainActivity.Param(screen, pagerPosition = pagerPosition)
                    else MainActivity.Param(screen, ticketModel, uuid)
                MainActivity.launch(activity, param)
                // Called right after launch so it animates the switch to the new activity;
                // SLIDE_REVERSE enters from the left, and any other value, NONE included, enters
                // from the right.
                if (animation == SlideDirection.SLIDE_REVERSE) {
                    activity.overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
                } else {
                    activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
                }
            }

            // LOGIN is shown without a tag, so findFragmentByTag cannot find it later.
            MenuTarget.LOGIN -> FragmentNavigator.replaceFragment(
                activity,
                LoginFragment(),
                tag = null,
                animation = animation,
                delay = delay
            )
            MenuTarget.REGISTRATION -> FragmentNavigator.replaceFragment(
                activity,
                RegistrationFragment().apply {
                    // An empty Bundle, so the fragment's arguments are non-null.
                    arguments = Bundle()
                },
                tag = "REGISTRATION",
                animation = animation,
                delay = delay
            )

            // This tag is what MainActivity.onBackPressed looks up to block Back on this screen.
            MenuTarget.CREATE_PASSWORD -> FragmentNavigator.replaceFragment(
                activity,
                CreatePasswordFragment().apply {
                    arguments = Bundle()
                },
                tag = "CREATE_PASSWORD",
                animation = animation,
                delay = delay
            )

            MenuTarget.FORGOT_PASSWORD -> FragmentNavigator.replaceFragment(
                activity,
                ForgotPasswordFragment().apply {
                    arguments = Bundle()
                },
                tag = "FORGOT_PASSWORD",
                animation = animation,
                delay = delay
            )

            MenuTarget.PIN_CODE -> {
                // The PIN screen gets ENTER mode, passed as the enum name under "from", and a null
                // password.
                val pinCodeIntent = PinCodeIntent.ENTER
                FragmentNavigator.replaceFragment(
                    activity,
                    PinCodeFragment().apply {
                        arguments = Bundle().apply {
                            putString("password", null)
                            putString("from", pinCodeIntent.name)
                        }
                    },
                    tag = null,
                    animation = animation,
                    delay = delay
                )
            }

            MenuTarget.CHANGE_PHONE -> FragmentNavigator.replaceFragment(
                activity,
                ChangePhoneFragment(),
                tag = "CHANGE_PHONE",
                animation = animation,
                delay = delay
            )
            MenuTarget.CHANGE_PASSWORD -> FragmentNavigator.replaceFragment(
                activity,
                ChangePasswordFragment(),
                tag = "CHANGE_PASSWORD",
                animation = animation,
                delay = delay
            )

            MenuTarget.ABOUT -> FragmentNavigator.replaceFragment(
                activity,
                AboutFragment(),
                tag = "ABOUT",
                animation = animation,
                delay = delay
            )

            MenuTarget.CONTACT -> FragmentNavigator.replaceFragment(
                activity,
                ContactFragment(),
                tag = "CONTACT",
                animation = animation,
                delay = delay
            )

            MenuTarget.SUPPORT -> FragmentNavigator.replaceFragment(
                activity,
                SupportFragment(),
                tag = "SUPPORT",
                animation = animation,
                delay = delay
            )

            MenuTarget.QR_SCANNER -> {
                // Same arguments as startScanner with PAYMENT and no card, but this replaces the
                // current fragment instead of adding over it.
                val scannerIntent = CardModel.PAYMENT
                FragmentNavigator.replaceFragment(
                    activity,
                    QrCodeScannerFragment().apply {
                        arguments = Bundle().apply {
                            putString("from", scannerIntent.name)
                            putParcelable("card", null)
                        }
                    },
                    tag = "QR_SCANNER",
                    animation = animation,
                    delay = delay
                )
            }

            MenuTarget.QR_PAYMENT_STATUS -> FragmentNavigator.replaceFragment(
                activity,
                QrPaymentStatusFragment().apply {
                    arguments = Bundle().apply {
                        // Both values are null when navigateTo is called without them.
                        putParcelable("ticket", ticketModel)
                        putString("uuid", uuid)
                    }
                },
                tag = null,
                animation = animation,
                delay = delay
            )
            MenuTarget.REMOVE_ACCOUNT -> FragmentNavigator.replaceFragment(
                activity,
                RemoveAccountFragment(),
                tag = "REMOVE_ACCOUNT",
                animation = animation,
                delay = delay
            )
            else -> Unit
        }
    }

    @JvmStatic
    fun startScanner(activity: MainActivity, type: CardModel, card: CardDetail? = null, tag: String = "QR_SCANNER") {
        FragmentNavigator.addFragment(
            activity,
            QrCodeScannerFragment().apply {
                arguments = Bundle().apply {
                    putString("from", type.name)
                    putParcelable("card", card)
                }
            },
            tag,
            animation = SlideDirection.SLIDE_UP
        )
    }
}
