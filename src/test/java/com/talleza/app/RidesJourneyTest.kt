package com.talleza.app

import android.Manifest
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.talleza.app.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.MainFragment
import unnamed.PinCodeFragment
import unnamed.QrCodeScannerFragment
import unnamed.RideDetailFragment
import unnamed.RideListFragment
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Jobs 17-18 from MainActivity against the REST stand-in: pay for a ride by scanning the bus's QR
 * code from the home screen, then see the ride in the tickets tab and its detail.
 */
@RunWith(RobolectricTestRunner::class)
class RidesJourneyTest : AppJourney() {

    /** A new account whose main card holds [balance], at the menu. */
    private fun userWithBalance(phone: String, balance: Int): MainActivity {
        val activity = start()
        register(activity, phone, "secret1")
        server.setBalance(phone, balance)
        activity.waitForScreen<PinCodeFragment>().enter("1234")
        return activity.followRelaunch().also { it.reachMenu() }
    }

    private fun MainActivity.home(): MainFragment = openTab(R.id.mainPage) as MainFragment

    /** The camera reads [code]: the scanner's own callback gets the result. */
    private fun QrCodeScannerFragment.read(code: String) {
        val field = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }
        (field.get(qrCodeView.barcodeView) as BarcodeCallback)
            .barcodeResult(BarcodeResult(Result(code, null, null, BarcodeFormat.QR_CODE), null))
    }

    private fun RideListFragment.list() = view(R.id.rvRides) as RecyclerView

    private fun RideDetailFragment.status() = (view(R.id.paymentStatus) as TextView).text.toString()

    @Test
    fun ridesListPagesAndDetailById() {
        val phone = "+77010900002"
        val activity = userWithBalance(phone, 85 * 22)
        repeat(21) { server.payRide(phone, "100101", 200 - it) }
        server.payRide(phone, "100201", 10)
        val rides = activity.openTab(R.id.ticketPage) as RideListFragment
        waitFor("both pages of rides") { rides.list().adapter!!.itemCount == 22 }
        assertEquals(listOf("37", "12"), rides.list().texts(R.id.tvRoute).take(2))
        assertEquals("85", rides.list().texts(R.id.tvPrice).first())
        rides.list().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = activity.waitForScreen<RideDetailFragment>()
        assertEquals("37", (detail.view(R.id.tvRouteNumber) as TextView).text)
        waitFor("the count-down") { detail.status().matches(Regex("Paid 4\\d:\\d\\d")) }
    }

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
        activity.onBackPressed()
        val again = activity.openTab(R.id.ticketPage) as RideListFragment
        waitFor("the list again") { again.list().adapter!!.itemCount == 2 }
        again.list().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val active = activity.waitForScreen<RideDetailFragment>()
        waitFor("the count-down") { active.status().matches(Regex("Paid 29:\\d\\d")) }
    }
}
