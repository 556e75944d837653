package com.talleza.app

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.talleza.app.main.MainActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import unnamed.CreatePasswordFragment
import unnamed.LoginFragment
import unnamed.MainFragment
import unnamed.MenuFragment
import unnamed.ParentControlFragment
import unnamed.PinCodeFragment
import unnamed.RegistrationFragment
import unnamed.SmsCodeFragment

/**
 * What every journey test does as a user would: start MainActivity against the stand-ins, wait for
 * screens, type, tap, register and reach the menu.
 */
abstract class AppJourney {
    protected val server = StandInServer.server

    protected fun start(intent: Intent? = null): MainActivity =
        (if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
        else Robolectric.buildActivity(MainActivity::class.java, intent)).setup().get()

    /** MainActivity.launch starts a new MainActivity: it is started here with that intent. */
    protected fun MainActivity.followRelaunch(): MainActivity {
        var next: Intent? = null
        waitFor("a new MainActivity") { next = shadowOf(this).nextStartedActivity; next != null }
        return start(next)
    }

    /** Runs the main looper and lets the network threads work until the condition holds. */
    protected fun waitFor(what: String, timeoutMs: Long = 20000, condition: () -> Boolean) = waitFor({ what }, timeoutMs, condition)

    protected fun waitFor(what: () -> String, timeoutMs: Long = 20000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for ${what()}")
    }

    /** The screen on top: the last fragment in MainActivity's container. */
    protected val MainActivity.screen: Fragment?
        get() = supportFragmentManager.fragments.lastOrNull { it.id == R.id.container }

    protected inline fun <reified F : Fragment> MainActivity.waitForScreen(): F {
        waitFor({ F::class.java.simpleName + " (shown: " + supportFragmentManager.fragments + ")" }) { screen is F }
        return screen as F
    }

    /** The menu: MenuFragment on top, showing its bottom navigation. */
    protected fun MainActivity.waitForMenu(): MenuFragment {
        waitFor({ "the menu (shown: " + supportFragmentManager.fragments + ")" }) {
            (screen as? MenuFragment)?.view?.findViewById<View>(R.id.bottomNav)?.isShown == true
        }
        return screen as MenuFragment
    }

    /** The menu after closing the what's-new page that the first visit shows over it. */
    protected fun MainActivity.reachMenu(): MenuFragment {
        waitFor("what's new") { supportFragmentManager.findFragmentByTag("WHAT_IS_NEW") != null }
        closeWhatIsNew()
        return waitForMenu()
    }

    /** Taps a tab of the menu's bottom navigation and returns the screen it shows. */
    protected fun MainActivity.openTab(itemId: Int): Fragment {
        val menu = waitForMenu()
        menu.view(itemId).performClick()
        val tab = { menu.childFragmentManager.findFragmentById(R.id.menuContent) }
        waitFor("the tab's screen") { tab()?.isResumed == true && menu.view(itemId).isSelected }
        return tab()!!
    }

    protected fun MainActivity.closeWhatIsNew() {
        val page = supportFragmentManager.findFragmentByTag("WHAT_IS_NEW")!!
        waitFor("the what's-new toolbar") { page.view != null }
        page.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_close_item, 0)
    }

    protected fun Fragment.view(id: Int): View = requireView().findViewById(id)

    /** Types into the field as a user would; phone fields keep their "+7 (" prefix. */
    protected fun Fragment.type(id: Int, text: String, clear: Boolean = true) {
        (view(id) as EditText).apply {
            requestFocus()
            if (clear) setText("")
            text.forEach { append(it.toString()) }
        }
    }

    protected fun Fragment.typePhone(phone: String) = type(R.id.etPhone, phone.removePrefix("+7"), clear = false)

    protected fun Fragment.click(id: Int) {
        assertTrue("enabled: ${resources.getResourceEntryName(id)}", view(id).isEnabled)
        view(id).performClick()
    }

    protected fun PinCodeFragment.enter(pin: String) {
        pin.forEach { digit -> view(resources.getIdentifier("button$digit", "id", requireContext().packageName)).performClick() }
    }

    /** Registers through the screens up to the PIN screen. */
    protected fun register(activity: MainActivity, phone: String, password: String) {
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

    /** A new account through the screens, with a PIN, at the menu; prepare runs once it is registered. */
    protected fun newUserAtMenu(phone: String, password: String = "secret1", pin: String = "1234", prepare: () -> Unit = {}): MainActivity {
        val activity = start()
        register(activity, phone, password)
        prepare()
        activity.waitForScreen<PinCodeFragment>().enter(pin)
        return activity.followRelaunch().also { it.reachMenu() }
    }

    /** The texts of the views with this id under the view. */
    protected fun View.texts(id: Int): List<String> {
        val found = ArrayList<String>()
        fun collect(view: View) {
            if (view.id == id && view is TextView && view.isShown && view.text.isNotEmpty()) found.add(view.text.toString())
            if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        collect(this)
        return found
    }

    /** The message of the notification last shown at the top of the screen. */
    protected fun MainActivity.shownError(): String? = window.decorView.texts(R.id.tvError).lastOrNull()

    /** An account made through the app's own data layer: registered, confirmed, with a password. */
    protected fun account(phone: String, password: String) {
        val data = (org.robolectric.RuntimeEnvironment.getApplication() as ClientApplication).appComponent.data
        kotlinx.coroutines.runBlocking {
            val activation = data.authRepository.register(phone)
            val (_, token) = data.authRepository.activate(phone, activation.activation, server.activationCode(phone))
            data.sessionStore.clearToken(token)
            data.authRepository.createPassword(password)
            data.sessionStore.clear()
        }
    }

    /** The first page of the main tab's pager: the parent-control list. */
    protected fun MainActivity.parentControl(): ParentControlFragment {
        val main = openTab(R.id.mainPage) as MainFragment
        waitFor("the card pager") { main.pagerAdapter?.fragments?.firstOrNull() is ParentControlFragment }
        main.viewPager.currentItem = 0
        waitFor("the parent-control page") { page()?.view?.isShown == true }
        return page()!!
    }

    /** The parent-control page the pager holds now: it makes its pages anew when the cards come again. */
    protected fun MainActivity.page(): ParentControlFragment? {
        val menu = supportFragmentManager.fragments.firstOrNull { it is MenuFragment } ?: return null
        val main = menu.childFragmentManager.findFragmentById(R.id.menuContent) as? MainFragment ?: return null
        return (main.pagerAdapter?.fragments?.firstOrNull() as? ParentControlFragment)?.takeIf { it.view != null }
    }
}
