/*
 * Robolectric tests that drive sign-in through MainActivity's real screens against the test server
 * that AppJourney shares. Each test uses its own phone number, so accounts made by one test never
 * clash with another's on the shared server. Tests that need an existing account make it with
 * account instead of the screens, so the app holds no session and opens at login. After a PIN is
 * set, each test follows the relaunch, because the app continues in a new MainActivity. Session
 * checks compare the token in the app's session store with what the server still accepts.
 */
package com.talleza.app

import androidx.appcompat.widget.Toolbar
import com.talleza.app.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import unnamed.CreatePasswordFragment
import unnamed.ForgotPasswordFragment
import unnamed.LoginFragment
import unnamed.PinCodeFragment
import unnamed.RegistrationFragment
import unnamed.SmsCodeFragment

/**
 * Jobs 0-5, 27 and 33 from the program's start (MainActivity) against the REST stand-in: register,
 * confirm the SMS code, create a password, set a PIN, see what's new once, start again and enter
 * the PIN; log in; reset a forgotten password; log out from the PIN screen or the settings, or by
 * the server's 401.
 */
@RunWith(RobolectricTestRunner::class)
class AuthJourneyTest : AppJourney() {
    @Test
    fun newAccountSeesWhatIsNewOnceThenEntersWithThePin() {
        val activity = start()
        register(activity, "+77011110001", "secret1")
        activity.waitForScreen<PinCodeFragment>().enter("1234")
        // Setting the PIN makes the app start a new MainActivity. That new activity is the one
        // expected to show the what's-new page over the menu.
        val menu = activity.followRelaunch()
        waitFor("the new feature") { menu.window.decorView.texts(R.id.tvTitle).contains("Pay for rides by QR code") }
        menu.reachMenu()

        // Starting again with the session still stored opens the PIN screen rather than login.
        val again = start()
        again.waitForScreen<PinCodeFragment>().enter("1234")
        val next = again.followRelaunch()
        next.waitForMenu()
        // Once closed, the what's-new page must not appear on a later visit.
        assertEquals(null, next.supportFragmentManager.findFragmentByTag("WHAT_IS_NEW"))
    }

    @Test
    fun logInWithPhoneAndPasswordThenSetThePin() {
        account("+77011110002", "secret2")
        val activity = start()
        val login = activity.waitForScreen<LoginFragment>()
        login.typePhone("+77011110002")
        login.type(R.id.etPassword, "secret2")
        login.click(R.id.buttonLogin)
        activity.waitForScreen<PinCodeFragment>().enter("4321")
        activity.followRelaunch().reachMenu()
    }

    @Test
    fun forgottenPasswordIsResetBySmsCode() {
        account("+77011110003", "secret3")
        val activity = start()
        activity.waitForScreen<LoginFragment>().view(R.id.tvForgotPassword).performClick()
        val forgot = activity.waitForScreen<ForgotPasswordFragment>()
        forgot.typePhone("+77011110003")
        forgot.click(R.id.buttonNext)
        activity.waitForScreen<SmsCodeFragment>().type(R.id.smsEditText, server.activationCode("+77011110003"))
        val create = activity.waitForScreen<CreatePasswordFragment>()
        create.type(R.id.etPassword, "newpass3")
        create.click(R.id.buttonNext)
        activity.waitForScreen<PinCodeFragment>()
        val data = (activity.application as ClientApplication).appComponent.data
        // Logging in through the data layer with the new password shows that the server stored it.
        // The phone the server returns must be the one that was reset.
        val (client, _) = kotlinx.coroutines.runBlocking { data.authRepository.login("+77011110003", "newpass3") }
        assertEquals("+77011110003", client!!.phone)
    }

    /**
     * The token currently held by the app's session store; after a logout the tests expect null.
     */
    private val MainActivity.token get() = (application as ClientApplication).appComponent.data.sessionStore.getToken()

    @Test
    fun exitOnThePinScreenEndsTheSession() {
        newUserAtMenu("+77011110004", pin = "1111")
        val again = start()
        // The token is read before exiting so the server can be asked about it afterwards.
        val token = again.token!!
        val pin = again.waitForScreen<PinCodeFragment>()
        pin.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_exit, 0)
        again.waitForScreen<LoginFragment>()
        assertEquals(null, again.token)
        // Clearing the token locally is not enough: the server must also refuse the old token.
        assertFalse(server.signedIn(token))
    }

    @Test
    fun logoutFromSettingsEndsTheSession() {
        val activity = newUserAtMenu("+77011110007")
        val token = activity.token!!
        activity.openTab(R.id.settingsPage).click(R.id.tvExit)
        // Logging out starts a new MainActivity, and that activity must open at login.
        activity.followRelaunch().waitForScreen<LoginFragment>()
        assertEquals(null, activity.token)
        assertFalse(server.signedIn(token))
    }

    @Test
    fun aSessionEndedByTheServerLeadsBackToLogin() {
        val activity = newUserAtMenu("+77011110008")
        // The server drops the session without the app knowing. The next request, made by opening
        // the ticket tab, must send the user back to login and clear the stored token.
        server.endSession(activity.token!!)
        activity.waitForMenu().view(R.id.ticketPage).performClick()
        activity.waitForScreen<LoginFragment>()
        assertEquals(null, activity.token)
    }

    @Test
    fun loginRulesAndServerMessages() {
        account("+77011110005", "secret5")
        val activity = start()
        val login = activity.waitForScreen<LoginFragment>()
        // The button stays disabled with nothing typed, and again with only the phone typed.
        assertFalse(login.view(R.id.buttonLogin).isEnabled)
        login.typePhone("+77011110005")
        assertFalse("no password yet", login.view(R.id.buttonLogin).isEnabled)
        login.type(R.id.etPassword, "wrong")
        login.click(R.id.buttonLogin)
        // The wrong password reaches the server. Its message is shown while the login screen stays
        // on top.
        waitFor("the server's message") { activity.shownError() == "Invalid phone number or password." }
        assertTrue(activity.screen is LoginFragment)
    }

    @Test
    fun wrongSmsCodeAndWrongPinAreRefused() {
        val activity = start()
        activity.waitForScreen<LoginFragment>().click(R.id.buttonRegistration)
        val registration = activity.waitForScreen<RegistrationFragment>()
        registration.typePhone("+77011110006")
        registration.click(R.id.buttonNext)
        val sms = activity.waitForScreen<SmsCodeFragment>()
        // Picks a code that is certain to be wrong. If the server's code is 0000 the test sends
        // 1111; otherwise it sends 0000.
        val wrong = if (server.activationCode("+77011110006") == "0000") "1111" else "0000"
        sms.type(R.id.smsEditText, wrong)
        waitFor("the refusal") { activity.shownError() == "Invalid code." }
        assertTrue(activity.screen is SmsCodeFragment)

        // type clears the field first by default, so the right code replaces the wrong one.
        sms.type(R.id.smsEditText, server.activationCode("+77011110006"))
        val create = activity.waitForScreen<CreatePasswordFragment>()
        create.type(R.id.etPassword, "secret6")
        create.click(R.id.buttonNext)
        activity.waitForScreen<PinCodeFragment>().enter("2222")
        // The relaunched activity is not used; it only completes setup so the next start opens the
        // PIN screen.
        activity.followRelaunch()

        val again = start()
        val pin = again.waitForScreen<PinCodeFragment>()
        pin.enter("3333")
        // Half a second of looper time is enough for a wrong PIN to relaunch the app. No activity
        // may start, and the PIN screen must stay.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertEquals(null, org.robolectric.Shadows.shadowOf(again).nextStartedActivity)
        assertTrue(again.screen is PinCodeFragment)
    }
}
