package com.talleza.app

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.core.widget.PinEditText
import com.talleza.app.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import unnamed.CreatePasswordFragment
import unnamed.ForgotPasswordFragment
import unnamed.LoginFragment
import unnamed.MenuFragment
import unnamed.PinCodeFragment
import unnamed.RegistrationFragment
import unnamed.SmsCodeFragment

/**
 * Jobs 0-5 and 33 from the program's start (MainActivity) against the REST stand-in: register,
 * confirm the SMS code, create a password, set a PIN, start again and enter the PIN; log in;
 * reset a forgotten password; a 401 ends the session.
 */
@RunWith(RobolectricTestRunner::class)
class AuthJourneyTest {
    private val server = StandInServer.server
    private var controller: ActivityController<MainActivity>? = null

    private fun start(intent: android.content.Intent? = null): MainActivity {
        controller = (if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
        else Robolectric.buildActivity(MainActivity::class.java, intent)).setup()
        return controller!!.get()
    }

    /** MainActivity.launch starts a new MainActivity: it is started here with that intent. */
    private fun MainActivity.followRelaunch(): MainActivity {
        var next: android.content.Intent? = null
        waitFor("a new MainActivity") { next = org.robolectric.Shadows.shadowOf(this).nextStartedActivity; next != null }
        return start(next)
    }

    /** Runs the main looper and lets the network threads work until the condition holds. */
    private fun waitFor(what: String, timeoutMs: Long = 20000, condition: () -> Boolean) = waitFor({ what }, timeoutMs, condition)

    private fun waitFor(what: () -> String, timeoutMs: Long = 20000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for ${what()}")
    }

    private inline fun <reified F : Fragment> MainActivity.waitForScreen(): F {
        waitFor({ F::class.java.simpleName + " (shown: " + supportFragmentManager.fragments + ")" }) { supportFragmentManager.fragments.lastOrNull() is F }
        return supportFragmentManager.fragments.last() as F
    }

    /** The menu is shown (MenuFragment, or the what's-new page it opens over itself on the first visit). */
    private fun MainActivity.waitForMenu() = waitFor({ "the menu (shown: " + supportFragmentManager.fragments + ")" }) {
        supportFragmentManager.fragments.any { it is MenuFragment } || supportFragmentManager.findFragmentByTag("WHAT_IS_NEW") != null
    }

    private fun Fragment.view(id: Int): View = requireView().findViewById(id)

    /** Types into the field as a user would; phone fields keep their "+7 (" prefix. */
    private fun Fragment.type(id: Int, text: String, clear: Boolean = true) {
        (view(id) as EditText).apply {
            requestFocus()
            if (clear) setText("")
            text.forEach { append(it.toString()) }
        }
    }

    private fun Fragment.typePhone(phone: String) = type(R.id.etPhone, phone.removePrefix("+7"), clear = false)

    private fun Fragment.click(id: Int) {
        assertTrue("enabled: ${resources.getResourceEntryName(id)}", view(id).isEnabled)
        view(id).performClick()
    }

    private fun PinCodeFragment.enter(pin: String) {
        pin.forEach { digit -> view(resources.getIdentifier("button$digit", "id", requireContext().packageName)).performClick() }
    }

    private fun register(activity: MainActivity, phone: String, password: String) {
        activity.waitForScreen<LoginFragment>().click(R.id.buttonRegistration)
        val registration = activity.waitForScreen<RegistrationFragment>()
        registration.typePhone(phone)
        registration.click(R.id.buttonNext)
        val sms = activity.waitForScreen<SmsCodeFragment>()
        sms.type(R.id.smsEditText, server.activationCode(phone))
        val create = activity.waitForScreen<CreatePasswordFragment>()
        create.type(R.id.etPassword, password)
        create.click(R.id.buttonNext)
        activity.waitForScreen<PinCodeFragment>()
    }

    @Test
    fun registerConfirmCreatePasswordSetPinThenEnterWithThePin() {
        val activity = start()
        register(activity, "+77011110001", "secret1")
        activity.waitForScreen<PinCodeFragment>().enter("1234")
        activity.followRelaunch().waitForMenu()

        val again = start()
        again.waitForScreen<PinCodeFragment>().enter("1234")
        again.followRelaunch().waitForMenu()
    }

    /** An account made through the app's own data layer: registered, confirmed, with a password. */
    private fun account(phone: String, password: String) {
        val data = (org.robolectric.RuntimeEnvironment.getApplication() as ClientApplication).appComponent.data
        kotlinx.coroutines.runBlocking {
            val activation = data.authRepository.register(phone)
            val (_, token) = data.authRepository.activate(phone, activation.activation, server.activationCode(phone))
            data.sessionStore.clearToken(token)
            data.authRepository.createPassword(password)
            data.sessionStore.clear()
        }
    }

    /** The messages of the notifications shown at the top of the screen. */
    private fun MainActivity.shownError(): String? {
        val found = ArrayList<String>()
        fun collect(view: View) {
            if (view.id == R.id.tvError && view is TextView && view.text.isNotEmpty()) found.add(view.text.toString())
            if (view is android.view.ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        collect(window.decorView)
        return found.lastOrNull()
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
        activity.followRelaunch().waitForMenu()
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
        val (client, _) = kotlinx.coroutines.runBlocking { data.authRepository.login("+77011110003", "newpass3") }
        assertEquals("+77011110003", client!!.phone)
    }

    @Test
    fun anEndedSessionLeadsBackToLogin() {
        val activity = start()
        register(activity, "+77011110004", "secret4")
        activity.waitForScreen<PinCodeFragment>().enter("1111")
        activity.followRelaunch().waitForMenu()
        val data = (activity.application as ClientApplication).appComponent.data
        kotlinx.coroutines.runBlocking { data.authRepository.logout() }

        val again = start()
        again.waitForScreen<LoginFragment>()
        assertEquals(null, data.sessionStore.getToken())
    }

    @Test
    fun loginRulesAndServerMessages() {
        account("+77011110005", "secret5")
        val activity = start()
        val login = activity.waitForScreen<LoginFragment>()
        assertFalse(login.view(R.id.buttonLogin).isEnabled)
        login.typePhone("+77011110005")
        assertFalse("no password yet", login.view(R.id.buttonLogin).isEnabled)
        login.type(R.id.etPassword, "wrong")
        login.click(R.id.buttonLogin)
        waitFor("the server's message") { activity.shownError() == "Invalid phone number or password." }
        assertTrue(activity.supportFragmentManager.fragments.last() is LoginFragment)
    }

    @Test
    fun wrongSmsCodeAndWrongPinAreRefused() {
        val activity = start()
        activity.waitForScreen<LoginFragment>().click(R.id.buttonRegistration)
        val registration = activity.waitForScreen<RegistrationFragment>()
        registration.typePhone("+77011110006")
        registration.click(R.id.buttonNext)
        val sms = activity.waitForScreen<SmsCodeFragment>()
        val wrong = if (server.activationCode("+77011110006") == "0000") "1111" else "0000"
        sms.type(R.id.smsEditText, wrong)
        waitFor("the refusal") { activity.shownError() == "Invalid code." }
        assertTrue(activity.supportFragmentManager.fragments.last() is SmsCodeFragment)

        sms.type(R.id.smsEditText, server.activationCode("+77011110006"))
        val create = activity.waitForScreen<CreatePasswordFragment>()
        create.type(R.id.etPassword, "secret6")
        create.click(R.id.buttonNext)
        activity.waitForScreen<PinCodeFragment>().enter("2222")
        activity.followRelaunch()

        val again = start()
        val pin = again.waitForScreen<PinCodeFragment>()
        pin.enter("3333")
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertEquals(null, org.robolectric.Shadows.shadowOf(again).nextStartedActivity)
        assertTrue(again.supportFragmentManager.fragments.last() is PinCodeFragment)
    }
}
