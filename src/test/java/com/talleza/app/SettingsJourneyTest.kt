/*
 * Exercises each settings feature from a new account at the menu and checks the result where it is
 * kept. Some results live on the server (silent mode, language, phone, password, account removal),
 * some in device storage (fingerprint, payment confirmation, PIN), and some show in the intents or
 * screens that follow. fromSettings taps a settings row and waits for the fragment it opens.
 * loginAgain restarts the app and enters the PIN, showing what survives a new session. logsIn asks
 * the app's auth repository directly whether a phone and password are accepted.
 */
package com.talleza.app

import android.content.Intent
import android.hardware.biometrics.BiometricPrompt
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.talleza.app.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import unnamed.AboutFragment
import unnamed.ChangePasswordFragment
import unnamed.ChangePhoneFragment
import unnamed.ContactFragment
import unnamed.LoginFragment
import unnamed.PinCodeFragment
import unnamed.RemoveAccountFragment
import unnamed.SettingsFragment
import unnamed.SmsCodeFragment
import unnamed.SupportFragment

/**
 * Jobs 28-32 and 34 from the settings tab against the REST stand-in: silent mode, payment
 * confirmation, fingerprint login, the PIN change, the language, a new phone, a new password,
 * removing the account, and the about, contacts and support pages.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsJourneyTest : AppJourney() {
    /**
     * openTab returns the tab's fragment; the cast throws if the settings tab holds something
     * else.
     */
    private fun MainActivity.settings() = openTab(R.id.settingsPage) as SettingsFragment

    /** Taps the settings row and returns the screen it opens. */
    private inline fun <reified F : Fragment> MainActivity.fromSettings(row: Int): F {
        settings().click(row)
        return waitForScreen<F>()
    }

    /**
     * start() makes a new activity, which, with a stored session, stops at the PIN screen.
     * Entering the PIN relaunches it, so the instance returned is the one from followRelaunch,
     * checked to reach the menu. The pin must match the PIN the account currently has.
     */
    private fun MainActivity.loginAgain(pin: String = "1234"): MainActivity {
        val again = start()
        again.waitForScreen<PinCodeFragment>().enter(pin)
        return again.followRelaunch().also { it.waitForMenu() }
    }

    /**
     * Runs the suspend login with runBlocking, outside any screen. Any thrown failure turns into
     * false, so false does not tell a refused password from a failed request.
     */
    private fun logsIn(phone: String, password: String): Boolean {
        val data = (org.robolectric.RuntimeEnvironment.getApplication() as ClientApplication).appComponent.data
        return runCatching { kotlinx.coroutines.runBlocking { data.authRepository.login(phone, password) } }.isSuccess
    }

    /**
     * Null when no dialog was made, when the latest one is closed, or when it has no md_text_title
     * view.
     */
    private fun dialogTitle() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.findViewById<TextView>(R.id.md_text_title)?.text?.toString()

    /**
     * Switching silent mode on makes the server store send_push off for the account. After a new
     * login the switch shows checked, so its state comes from the account.
     */
    @Test
    fun silentModeIsKeptOnTheServerAccount() {
        val activity = newUserAtMenu("+77011400001")
        val settings = activity.settings()
        val switch = settings.view(R.id.switchSilentMode) as SwitchCompat
        assertFalse(switch.isChecked)
        switch.performClick()
        waitFor("send_push off on the stand-in") { !server.sendsPush("+77011400001") }
        assertTrue(activity.loginAgain().settings().let { (it.view(R.id.switchSilentMode) as SwitchCompat).isChecked })
    }

    /**
     * Both switches are stored on the device. On restart the PIN screen raises the fingerprint
     * prompt by itself. A NO_BIOMETRICS error leaves the PIN screen in place, and the fingerprint
     * button raises the prompt again. Success relaunches into the menu with both switches on. The
     * server still sends pushes, because payment confirmation is separate from silent mode.
     */
    @Test
    fun fingerprintLoginAndPaymentConfirmationAreKeptOnTheDevice() {
        val activity = newUserAtMenu("+77011400009")
        val settings = activity.settings()
        settings.view(R.id.switchTouchId).performClick()
        settings.view(R.id.switchPaymentConfirmation).performClick()

        val again = start()
        val pin = again.waitForScreen<PinCodeFragment>()
        waitFor("the fingerprint prompt") { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_NO_BIOMETRICS, "No fingerprints")
        // Runs the error callback posted to the main looper before the screen is compared.
        ShadowLooper.idleMainLooper()
        assertTrue("a device without fingerprints keeps the PIN screen", again.screen === pin)
        pin.click(R.id.buttonFingerprint)
        waitFor("the fingerprint prompt again") { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        val menu = again.followRelaunch()
        val shown = menu.settings()
        assertTrue((shown.view(R.id.switchTouchId) as SwitchCompat).isChecked)
        assertTrue((shown.view(R.id.switchPaymentConfirmation) as SwitchCompat).isChecked)
        assertTrue("payment confirmation stays on the device", server.sendsPush("+77011400009"))
    }

    /**
     * The PIN screen first asks for the current PIN. A wrong 9999 clears the field, and 1234
     * switches the title to the new-PIN prompt. 5678 is then stored, and a later login with 5678
     * proves it.
     */
    @Test
    fun changePinAfterTheCurrentOne() {
        val activity = newUserAtMenu("+77011400002", pin = "1234")
        val pin = activity.fromSettings<PinCodeFragment>(R.id.tvDropPinCode)
        pin.enter("9999")
        // An emptied field is how a refused PIN shows here.
        waitFor("a wrong current PIN refused") { pin.pinEditText.pinCode.isNullOrEmpty() }
        pin.enter("1234")
        waitFor("the new PIN asked for") { pin.tvPinTitle.text == pin.getString(R.string.enter_code_password) }
        pin.enter("5678")
        activity.followRelaunch().waitForMenu()
        activity.loginAgain("5678")
    }

    /**
     * Sets the same PIN, 1234, again and compares the session preferences' "key" entry before and
     * after. The values must differ, so the stored form is not fixed by the PIN alone.
     */
    @Test
    fun theSamePinSetAgainIsStoredUnderAFreshIv() {
        val activity = newUserAtMenu("+77011400012", pin = "1234")
        val session = activity.getSharedPreferences("session", android.content.Context.MODE_PRIVATE)
        val before = session.getString("key", null)
        val pin = activity.fromSettings<PinCodeFragment>(R.id.tvDropPinCode)
        pin.enter("1234")
        waitFor("the new PIN asked for") { pin.tvPinTitle.text == pin.getString(R.string.enter_code_password) }
        pin.enter("1234")
        activity.followRelaunch().waitForMenu()
        assertFalse("equal PINs stored alike", before == session.getString("key", null))
        activity.loginAgain("1234")
    }

    /**
     * The list is awaited until both languages are shown. Its first row is kk: choosing it
     * relaunches in that locale, the server records it as the last language, and a new login keeps
     * both the locale and the Kazakh label in settings.
     */
    @Test
    fun languageChoiceRelaunchesInThatLocale() {
        val activity = newUserAtMenu("+77011400003")
        activity.settings().click(R.id.llLanguage)
        var dialog: android.app.Dialog? = null
        waitFor("the language dialog") { dialog = ShadowDialog.getLatestDialog(); dialog?.isShowing == true }
        val list = dialog!!.findViewById<RecyclerView>(R.id.md_recyclerview_content)
        waitFor("the languages") { list.childCount == 2 }
        list.getChildAt(0).performClick()
        val kk = activity.followRelaunch()
        kk.waitForMenu()
        assertEquals("kk", kk.resources.configuration.locales[0].language)
        assertEquals("kk", server.lastLanguage())
        val next = kk.loginAgain()
        assertEquals("kk", next.resources.configuration.locales[0].language)
        assertEquals(next.getString(R.string.kazakh), (next.settings().view(R.id.tvLanguage) as TextView).text)
    }

    /**
     * The new number is confirmed with the activation code the server issued for it. Afterwards
     * the password logs in under the new number only.
     */
    @Test
    fun newPhoneConfirmedBySmsCode() {
        val activity = newUserAtMenu("+77011400004", password = "secret4")
        val change = activity.fromSettings<ChangePhoneFragment>(R.id.tvChangePhone)
        change.typePhone("+77011400005")
        change.click(R.id.buttonNext)
        activity.waitForScreen<SmsCodeFragment>().type(R.id.smsEditText, server.activationCode("+77011400005"))
        activity.waitForMenu()
        assertTrue(logsIn("+77011400005", "secret4"))
        assertFalse(logsIn("+77011400004", "secret4"))
    }

    /**
     * Entering the current number is refused with the server's message. The same screen stays, and
     * its loading dialog is closed.
     */
    @Test
    fun phoneChangeRefusalsShowTheServersMessage() {
        val activity = newUserAtMenu("+77011400010")
        val change = activity.fromSettings<ChangePhoneFragment>(R.id.tvChangePhone)
        change.typePhone("+77011400010")
        change.click(R.id.buttonNext)
        waitFor("the refusal") { activity.shownError() == "This is already your phone number." }
        assertTrue(activity.screen === change)
        assertFalse("the loading dialog is closed", change.loadingDialog.dialog.isShowing)
        change.type(R.id.etPhone, "+7 (")
        change.typePhone("+77011400011")
        change.click(R.id.buttonNext)
        val sms = activity.waitForScreen<SmsCodeFragment>()
        // Picks whichever of "0000" and "1111" differs from the issued code, so the code sent is
        // surely wrong; for example, an issued 0000 gets 1111.
        sms.type(R.id.smsEditText, if (server.activationCode("+77011400011") == "0000") "1111" else "0000")
        waitFor("the wrong code refused") { activity.shownError() == "Invalid code." }
        assertTrue(activity.screen === sms)
        // After the wrong code, the account still logs in under its old number.
        assertTrue(logsIn("+77011400010", "secret1"))
    }

    @Test
    fun newPassword() {
        val activity = newUserAtMenu("+77011400006", password = "secret6")
        val change = activity.fromSettings<ChangePasswordFragment>(R.id.tvChangePassword)
        change.type(R.id.etPassword, "newpass6")
        change.type(R.id.etRepeatPassword, "newpa")
        // "newpa" is 5 characters, too short, so Next stays disabled. "newpass7" has the same
        // length as "newpass6", which enables Next but not sending.
        assertFalse("a short password", change.view(R.id.buttonNext).isEnabled)
        change.type(R.id.etRepeatPassword, "newpass7")
        change.click(R.id.buttonNext)
        // The mismatch is caught in the app: the error shows on the repeat field and the screen
        // stays.
        assertEquals(change.getString(R.string.passwords_does_not_match), (change.view(R.id.tilRepeatPassword) as TextInputLayout).error)
        assertTrue("different passwords are not sent", activity.screen === change)
        change.type(R.id.etRepeatPassword, "newpass6")
        change.click(R.id.buttonNext)
        activity.waitForMenu()
        assertTrue(logsIn("+77011400006", "newpass6"))
    }

    @Test
    fun removeAccount() {
        val activity = newUserAtMenu("+77011400007", password = "secret7")
        val remove = activity.fromSettings<RemoveAccountFragment>(R.id.tvRemoveAccount)
        remove.type(R.id.etPassword, "short")
        assertFalse(remove.view(R.id.buttonDelete).isEnabled)
        remove.type(R.id.etPassword, "wrong77")
        remove.click(R.id.buttonDelete)
        waitFor("wrong password") { dialogTitle() == activity.getString(R.string.wrong_password) }
        ShadowDialog.getLatestDialog().dismiss()
        remove.type(R.id.etPassword, "secret7")
        remove.click(R.id.buttonDelete)
        activity.followRelaunch().waitForScreen<LoginFragment>()
        assertFalse(server.hasAccount("+77011400007"))
    }

    /**
     * The contact rows start an ACTION_DIAL tel: intent and a mailto: intent built from the shown
     * text, read back from Robolectric's record of started activities.
     */
    @Test
    fun aboutContactsAndSupport() {
        val activity = newUserAtMenu("+77011400008")
        activity.fromSettings<AboutFragment>(R.id.tvInfo)
        activity.onBackPressed()
        val contact = activity.fromSettings<ContactFragment>(R.id.tvContacts)
        contact.view(R.id.llPhone1).performClick()
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:" + contact.tvPhone1.text, dial.data.toString())
        contact.view(R.id.tvMail).performClick()
        assertEquals("mailto:" + contact.tvMail.text, shadowOf(activity).nextStartedActivity.data.toString())
        activity.onBackPressed()
        val support = activity.fromSettings<SupportFragment>(R.id.tvSupport)
        val faq = activity.resources.getStringArray(R.array.contact_list)
        // Reads the visible rows afresh on each call, so waitFor sees the list as it changes.
        val rows = { (0 until support.recyclerView.childCount).map { (support.recyclerView.getChildAt(it) as TextView).text.toString() } }
        // At first only the questions show, at even indices of contact_list. Tapping the second
        // row, index 2, inserts its answer, index 3, below it.
        waitFor("the questions") { rows() == listOf(faq[0], faq[2], faq[4]) }
        support.recyclerView.getChildAt(1).performClick()
        waitFor("the answer") { rows() == listOf(faq[0], faq[2], faq[3], faq[4]) }
    }
}
