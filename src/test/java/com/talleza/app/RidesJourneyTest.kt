/*
 * Drives paying for a ride and viewing rides through the app, against the `server` inherited from
 * AppJourney. Each test makes a new account at the menu with a chosen card balance. It then either
 * opens the scanner from the home pay button and hands a code straight to the scanner's barcode
 * callback, or puts rides on the server with payRide and opens the tickets tab. Outcomes are
 * checked on screen after waitFor or waitForScreen has polled them into place, and on the server
 * through call counts, the card balance and the ride history.
 */
package com.talleza.app

import android.Manifest
import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.talleza.app.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import unnamed.CardModel2
import unnamed.MainFragment
import unnamed.QrCodeScannerFragment
import unnamed.QrPaymentStatusFragment
import unnamed.RideDetailFragment
import unnamed.RideListFragment

/**
 * Jobs 17-18 from MainActivity against the REST stand-in: pay for a ride by scanning the bus's QR
 * code from the home screen (plainly, or after the payment info and asynchronously when the
 * context experiment says so), then see the ride in the tickets tab and its detail; the rules:
 * the server's refusals, the pay button's enabling, a ride valid for an hour.
 */
@RunWith(RobolectricTestRunner::class)
class RidesJourneyTest : AppJourney() {

    /** A new account whose card holds [balance], at the menu. */
    private fun userWithBalance(phone: String, balance: Int) = newUserAtMenu(phone) { setBalance(phone, balance) }

    /**
     * single() throws unless the phone has exactly one card on the server, which is what a new
     * account from userWithBalance has.
     */
    private fun setBalance(phone: String, balance: Int) = server.setBalance(server.cardsOf(phone).single(), balance)

    /**
     * Reads the balance back from the server rather than from the app, so it shows what the server
     * actually charged; like setBalance, it needs exactly one card.
     */
    private fun balance(phone: String) = server.card(server.cardsOf(phone).single())["balance"].asInt

    /** Taps the home screen's pay button (the camera may be used) and returns the scanner it opens. */
    private fun MainActivity.openScanner(): QrCodeScannerFragment {
        // The permission is granted before the click, so the app's camera permission check passes
        // without a request.
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA)
        val home = openTab(R.id.mainPage) as MainFragment
        // The button is enabled only when the card can pay a fare (see
        // thePayButtonNeedsAFareOnAnUnblockedCard), so a click made earlier would do nothing.
        waitFor("the pay button") { home.buttonAction.isEnabled }
        home.click(R.id.buttonAction)
        return waitForScreen<QrCodeScannerFragment>()
    }

    /** The camera reads [code]: the scanner's own callback gets the result. */
    private fun QrCodeScannerFragment.read(code: String) {
        // Reflection reaches BarcodeView's private callback and calls it directly, so no camera
        // frame is needed. The result carries only the text and the QR format, with no raw bytes,
        // points or source image.
        val field = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }
        (field.get(qrCodeView.barcodeView) as BarcodeCallback)
            .barcodeResult(BarcodeResult(Result(code, null, null, BarcodeFormat.QR_CODE), null))
    }

    /**
     * Turns the CharSequence into a String so assertEquals compares it against String literals.
     */
    private fun TextView.string() = text.toString()

    /**
     * Direct payment: the read code goes to POST /client/code/pay/, and the status screen shows.
     * The activity then relaunches into the ride detail. From 200 the fare of 85 leaves 115, and
     * the history holds the one successful ride.
     */
    @Test
    fun payForARideByQrCode() {
        val phone = "+77010900001"
        val activity = userWithBalance(phone, 200)
        val scanner = activity.openScanner()
        // The sounds the app loads (the host's player does not start them: it has no playback parameters).
        var sounds = 0
        // Robolectric asks this provider for each data source the app gives a MediaPlayer, so the
        // count is the number of sounds loaded. MediaInfo(1000, 0) reports a 1000 ms duration with
        // no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { sounds++; ShadowMediaPlayer.MediaInfo(1000, 0) }
        // The count is taken before the read, so the later check sees exactly one new pay request
        // whatever earlier tests sent.
        val paid = server.calls("POST /client/code/pay/")
        scanner.read("100101")
        activity.waitForScreen<QrPaymentStatusFragment>()
        // The detail is looked up on the activity that followRelaunch returns, since payment ends
        // in a relaunch.
        val detail = activity.followRelaunch().waitForScreen<RideDetailFragment>()
        waitFor("the ride") { (detail.view(R.id.tvBusNumber) as TextView).string() == "101 AB 01" }
        assertEquals("12", (detail.view(R.id.tvRouteNumber) as TextView).string())
        assertEquals(paid + 1, server.calls("POST /client/code/pay/"))
        assertEquals("the success sound", 1, sounds)
        assertEquals(115, balance(phone))
        assertEquals(listOf("RIDE 85 SUCCESS"), server.history(phone))
    }

    /**
     * With payment confirmation switched on and the server's experiment set to async, a read shows
     * a payment info dialog and charges nothing until Pay is tapped. The request then goes to the
     * async endpoint.
     */
    @Test
    fun confirmedPaymentGoesAsynchronouslyWhenTheExperimentSaysSo() {
        val phone = "+77010900004"
        val activity = userWithBalance(phone, 200)
        activity.openTab(R.id.settingsPage).click(R.id.switchPaymentConfirmation)
        server.setAsyncPayment(true, 1.0)
        try {
            val paid = server.calls("POST /client/code/pay/async/")
            activity.openScanner().read("100201")
            lateinit var dialog: Dialog
            waitFor("the payment info") {
                // Keeps the latest dialog in `dialog` and waits until a showing one contains the
                // payment info view, passing over dialogs that lack it.
                ShadowDialog.getLatestDialog()?.also { dialog = it }?.let { it.isShowing && it.findViewById<View>(R.id.tvDialogPaymentInfo) != null } == true
            }
            assertEquals("Transport: 201 CD 01\nRoute: 37\nAmount: 85 ₸\nZone: City",
                dialog.findViewById<TextView>(R.id.tvDialogPaymentInfo).string())
            // Still 200: showing the info must not charge the card.
            assertEquals(200, balance(phone))
            dialog.findViewById<View>(R.id.buttonPay).performClick()
            activity.waitForScreen<QrPaymentStatusFragment>()
            val detail = activity.followRelaunch().waitForScreen<RideDetailFragment>()
            waitFor("the ride") { (detail.view(R.id.tvRouteNumber) as TextView).string() == "37" }
            assertEquals(paid + 1, server.calls("POST /client/code/pay/async/"))
            assertEquals(115, balance(phone))
        } finally {
            // Runs even when an assertion fails, so later tests on the same shared server get the
            // direct payment path again.
            server.setAsyncPayment(false, 2.0)
        }
    }

    /**
     * The first Enter manually dialog is closed with its close button, which shows it goes away
     * without paying. The second dialog takes the typed code and Next, and that leads to the same
     * ride and charge as scanning the code.
     */
    @Test
    fun aBusCodeTypedAfterEnterManuallyIsPaidFor() {
        val phone = "+77010900007"
        val activity = userWithBalance(phone, 200)
        val scanner = activity.openScanner()
        scanner.click(R.id.tvEnterManually)
        // No wait here: the dialog is expected to be showing as soon as the click returns.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ibClose).performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        scanner.click(R.id.tvEnterManually)
        ShadowDialog.getLatestDialog().apply {
            findViewById<EditText>(R.id.etCode).setText("100101")
            findViewById<View>(R.id.buttonNext).performClick()
        }
        activity.waitForScreen<QrPaymentStatusFragment>()
        val detail = activity.followRelaunch().waitForScreen<RideDetailFragment>()
        waitFor("the ride") { (detail.view(R.id.tvBusNumber) as TextView).string() == "101 AB 01" }
        assertEquals(115, balance(phone))
    }

    /**
     * Both refusals leave the scanner open, the balance at 50 and the history empty. The 50 is
     * below the fare of 85 charged in the other tests.
     */
    @Test
    fun theServerRefusesAnUnknownBusAndTooLittleMoney() {
        val phone = "+77010900005"
        val activity = userWithBalance(phone, 200)
        val scanner = activity.openScanner()
        scanner.read("999999")
        waitFor("the refusal") { activity.shownError() == "Transport not found." }
        // The balance drops only on the server, after the scanner opened with 200, so the refusal
        // comes from the server's own check.
        setBalance(phone, 50)
        scanner.read("100101")
        waitFor("the refusal") { activity.shownError() == "Not enough money on the card." }
        assertTrue(activity.screen is QrCodeScannerFragment)
        assertEquals(50, balance(phone))
        assertEquals(emptyList<String>(), server.history(phone))
    }

    private fun RideListFragment.list() = view(R.id.rvRides) as RecyclerView

    private fun RideDetailFragment.status() = (view(R.id.paymentStatus) as TextView).text.toString()

    /**
     * 85 * 22 pays for 22 rides. Across the tests, payRide's third argument acts as minutes since
     * payment within a one-hour validity: 10 leaves "Paid 4x:xx", 30 leaves "Paid 29:xx", and 61
     * shows expired. Here the most recent ride, route 37 at 10, comes first, followed by route 12
     * rides at 180 to 200.
     */
    @Test
    fun ridesListPagesAndDetailById() {
        val phone = "+77010900002"
        val activity = userWithBalance(phone, 85 * 22)
        repeat(21) { server.payRide(phone, "100101", 200 - it) }
        server.payRide(phone, "100201", 10)
        val rides = activity.openTab(R.id.ticketPage) as RideListFragment
        // A count of 22 means both pages have been appended; checking the rows earlier could see a
        // partial list.
        waitFor("both pages of rides") { rides.list().adapter!!.itemCount == 22 }
        assertEquals(listOf("37", "12"), rides.list().texts(R.id.tvRoute).take(2))
        assertEquals("85", rides.list().texts(R.id.tvPrice).first())
        rides.list().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = activity.waitForScreen<RideDetailFragment>()
        assertEquals("37", (detail.view(R.id.tvRouteNumber) as TextView).text)
        waitFor("the count-down") { detail.status().matches(Regex("Paid 4\\d:\\d\\d")) }
    }

    /**
     * The list is empty before any ride exists. Opening the home tab and then the tickets tab
     * again gives a list that loads the two new rides. Position 1 is the older ride, 61 minutes,
     * which shows expired; position 0 is 30 minutes old and counts down from 29.
     */
    @Test
    fun noRidesShowTheEmptyViewAndARideIsValidForAnHour() {
        val phone = "+77010900003"
        val activity = userWithBalance(phone, 200)
        val empty = activity.openTab(R.id.ticketPage) as RideListFragment
        waitFor("the empty view") { empty.emptyView.isShown }
        server.payRide(phone, "100101", 61)
        server.payRide(phone, "100201", 30)
        activity.openTab(R.id.mainPage)
        val rides = activity.openTab(R.id.ticketPage) as RideListFragment
        waitFor("two rides") { rides.list().adapter!!.itemCount == 2 }
        assertFalse(rides.emptyView.isShown)
        rides.list().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("Ticket expired", activity.waitForScreen<RideDetailFragment>().status())
        // Going back and reopening the tab gives a fresh list, which is waited on before row 0 is
        // tapped.
        activity.onBackPressed()
        val again = activity.openTab(R.id.ticketPage) as RideListFragment
        waitFor("the list again") { again.list().adapter!!.itemCount == 2 }
        again.list().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val active = activity.waitForScreen<RideDetailFragment>()
        waitFor("the count-down") { active.status().matches(Regex("Paid 29:\\d\\d")) }
    }

    /**
     * 84 is one below the fare of 85, so the button is disabled. At 85 it is enabled, and blocking
     * the card disables it again.
     */
    @Test
    fun thePayButtonNeedsAFareOnAnUnblockedCard() {
        val phone = "+77010900006"
        val activity = userWithBalance(phone, 84)
        /** The pay button once the home screen shows the card as the server has it now. */
        fun payButton(card: (CardModel2) -> Boolean): Boolean {
            // Visiting the tickets tab first makes the home tab load the card again, and waitFor
            // holds until the selected card matches the predicate. The button state is therefore
            // read for the server's latest balance or block flag.
            activity.openTab(R.id.ticketPage)
            val home = activity.openTab(R.id.mainPage) as MainFragment
            waitFor("the card") { home.selectedTicket?.let(card) == true }
            return home.buttonAction.isEnabled
        }
        assertFalse(payButton { it.balance == 84 })
        setBalance(phone, 85)
        assertTrue(payButton { it.balance == 85 })
        server.setBlocked(server.cardsOf(phone).single(), true)
        assertFalse(payButton { it.isBlocked() })
    }
}
