/*
 * Exercises parent control through MainActivity. It covers binding another account's card by QR
 * scan or by typed number, confirmed with the owner's SMS code; managing a followed card; the cap
 * on followed cards; and listing and removing the accounts that follow one's own card. Each test
 * creates accounts on the server and reaches the menu with newUserAtMenu, optionally seeding
 * follows in its block. It then drives fragments and dialogs and checks both the UI and the
 * server's records. The private steps below wrap gestures that take several moves: the toolbar add
 * action, the camera grant, feeding the scanner a result, and answering the two kinds of dialog.
 */
package com.talleza.app

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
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
import unnamed.AlertDialogBuilder
import unnamed.BindAccountListFragment
import unnamed.CardDetailFragment
import unnamed.CardInfoFragment
import unnamed.MainFragment
import unnamed.ParentControlFragment
import unnamed.PaymentDetailStateFragment
import unnamed.QrCodeScannerFragment
import unnamed.SmsCodeFragment
import unnamed.TransferDialog

/**
 * Jobs 14-15 from the program's start (MainActivity) against the REST stand-in: parent control
 * (the cards of other accounts this account follows, on the first page of the card pager) and the
 * accounts that follow my card; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner::class)
class ParentControlJourneyTest : AppJourney() {
    @Test
    fun aScannedCardIsBoundWithItsOwnersCode() {
        val owner = "+77011100001"
        account(owner, "secret1")
        val number = server.cardsOf(owner).single()
        // A top-up of 500 gives the card a last event, which the bound row later shows as its
        // amount and title.
        server.topUp(number, 500)
        val watcher = "+77011100002"
        val activity = newUserAtMenu(watcher)
        val list = activity.parentControl()
        list.addCardAction()
        // Robolectric records the permission request; the test checks that only CAMERA was asked,
        // grants it, and replays the result to the activity as the system would.
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val scanner = activity.waitForScreen<QrCodeScannerFragment>()
        assertEquals(listOf("Link card"), scanner.requireView().texts(R.id.tvScannerTitle))
        scanner.scan(number)
        // Binding is confirmed with the owner's activation code, not the watcher's.
        activity.waitForScreen<SmsCodeFragment>().type(R.id.smsEditText, server.activationCode(owner))
        waitFor("the bound card") { activity.page()?.numbers() == listOf(number) }
        activity.waitForMenu()
        // The server's follow record nests the card object, whose number must equal the scanned
        // one.
        assertEquals(listOf(number), server.followed(watcher).map { it.asJsonObject["card"].asJsonObject["number"].asString })
        val row = activity.page()!!.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(listOf("Card"), row.texts(R.id.tvCardName))
        assertEquals(listOf("500 ₸"), row.texts(R.id.tvTotalAmount))
        assertEquals(listOf("Last event"), row.texts(R.id.tvEventHeader))
        // The event title shows only the last two digits of the paying card.
        assertEquals(listOf("Top-up from card ** ${number.takeLast(2)}"), row.texts(R.id.tvTitle))
    }

    @Test
    fun aTypedCardNumberIsBoundWithItsOwnersCode() {
        val owner = "+77011100010"
        account(owner, "secret1")
        val number = server.cardsOf(owner).single()
        val watcher = "+77011100011"
        val activity = newUserAtMenu(watcher)
        activity.parentControl()
        // Manual entry is chosen from the scanner screen, and the number is typed into the
        // dialog's code field instead of being scanned.
        activity.addCard().click(R.id.tvEnterManually)
        ShadowDialog.getLatestDialog().apply {
            findViewById<EditText>(R.id.etCode).setText(number)
            findViewById<View>(R.id.buttonNext).performClick()
        }
        activity.waitForScreen<SmsCodeFragment>().type(R.id.smsEditText, server.activationCode(owner))
        waitFor("the bound card") { activity.page()?.numbers() == listOf(number) }
        assertEquals(listOf(number), server.followed(watcher).map { it.asJsonObject["card"].asJsonObject["number"].asString })
    }

    @Test
    fun aFollowedCardIsRenamedMutedToppedUpTransferredToAndUnbound() {
        val owner = "+77011100003"
        account(owner, "secret1")
        val number = server.cardsOf(owner).single()
        val watcher = "+77011100004"
        // The follow is created in newUserAtMenu's block, so the card is already followed when the
        // menu loads.
        val activity = newUserAtMenu(watcher) { server.follow(watcher, number) }
        activity.parentControl()
        val detail = activity.openFollowed(number)
        assertEquals(listOf("Card"), detail.requireView().texts(R.id.tvCardName))
        // On a card the user only follows, the linked-accounts entry is hidden.
        assertFalse(detail.view(R.id.tvBindAccounts).isShown)

        detail.click(R.id.tvRenameCard)
        ShadowDialog.getLatestDialog().apply {
            findViewById<EditText>(R.id.etCardName).setText("Son")
            findViewById<View>(R.id.buttonRename).performClick()
        }
        waitFor("the new name") { detail.requireView().texts(R.id.tvCardName) == listOf("Son") }
        // The rename must reach the server's follow record, not only the view.
        assertEquals("Son", followed(watcher)["name"].asString)

        detail.click(R.id.switchSilentMode)
        // Turning on silent mode must set the follow's send_push flag to false.
        waitFor("pushes off") { !followed(watcher)["send_push"].asBoolean }

        detail.click(R.id.tvReplenishBalance)
        val topUp = activity.waitForScreen<PaymentDetailStateFragment>()
        // Top-up opens with the followed card's number prefilled; the spaces added by formatting
        // are stripped before comparing.
        assertEquals(number, (topUp.view(R.id.etThirdPartyCardNumber) as EditText).digits())
        activity.onBackPressed()
        activity.waitForScreen<CardDetailFragment>()
        // After returning from top-up the switch must still be off, so the detail screen does not
        // reset the user's choice.
        assertFalse("the user's choice is kept", (detail.view(R.id.switchSilentMode) as SwitchCompat).isChecked)
        detail.click(R.id.tvTransfer)
        // The transfer sheet is a child fragment tagged transfer; waiting for its view makes sure
        // etCardNumber exists before it is read.
        waitFor("the transfer sheet") { detail.childFragmentManager.findFragmentByTag("transfer")?.view != null }
        val sheet = detail.childFragmentManager.findFragmentByTag("transfer") as TransferDialog
        assertEquals(number, sheet.etCardNumber.digits())
        sheet.dismiss()

        detail.click(R.id.tvUnbindCard)
        answerDialog(ok = false)
        // Cancelling keeps the follow; only OK removes it and returns to the menu.
        assertEquals(1, server.followed(watcher).size)
        detail.click(R.id.tvUnbindCard)
        answerDialog(ok = true)
        activity.waitForMenu()
        activity.parentControl()
        waitFor("the list without the card") { activity.page()?.numbers()?.isEmpty() == true }
        assertTrue(server.followed(watcher).isEmpty())
    }

    @Test
    fun aWrongCodeBindsNothingAndTheSixthCardIsRefused() {
        val owner = "+77011100005"
        account(owner, "secret1")
        // The owner starts with one card, so four more make five: four are followed up front and
        // the fifth is bound to reach the cap.
        repeat(4) { server.giveCard(owner) }
        val numbers = server.cardsOf(owner)
        val watcher = "+77011100006"
        val activity = newUserAtMenu(watcher) { numbers.take(4).forEach { server.follow(watcher, it) } }
        activity.parentControl()
        waitFor("four cards") { activity.page()?.numbers()?.size == 4 }
        activity.addCard().scan(numbers[4])
        val sms = activity.waitForScreen<SmsCodeFragment>()
        val code = server.activationCode(owner)
        // Choosing between two values guarantees the typed code differs from the server's real
        // one.
        sms.type(R.id.smsEditText, if (code == "1111") "2222" else "1111")
        waitFor("the server's message") { activity.shownError() == "Invalid code." }
        // The wrong code binds nothing, and the same SMS screen then accepts the right code.
        assertEquals(4, server.followed(watcher).size)
        sms.type(R.id.smsEditText, code)
        waitFor("five cards") { activity.page()?.numbers()?.size == 5 }

        activity.waitForMenu()
        // With five cards followed, the add action shows a Limit reached alert instead of the
        // scanner, and dismissing it binds nothing.
        activity.page()!!.addCardAction()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialogBuilder
        assertTrue(dialog.isShowing && dialog.shows("Limit reached"))
        dialog.negativeButton.performClick()
        assertFalse(dialog.isShowing)
        assertEquals(5, server.followed(watcher).size)
    }

    @Test
    fun theAccountsFollowingMyCardAreListedAndOneIsRemoved() {
        val (first, second) = listOf("+77011100007", "+77011100008").onEach { account(it, "secret1") }
        val owner = "+77011100009"
        // Both other accounts follow the owner's single card before the menu loads.
        val activity = newUserAtMenu(owner) { server.cardsOf(owner).single().let { server.follow(first, it); server.follow(second, it) } }
        val number = server.cardsOf(owner).single()
        val accounts = activity.openBoundAccounts(number)
        val rows = accounts.view(R.id.rvBindAccounts)
        assertEquals(listOf("+7 (701) 110 00 07", "+7 (701) 110 00 08"), rows.texts(R.id.tvPhoneNumber))
        assertTrue(accounts.accountInfoCard.isShown)
        accounts.click(R.id.tvDoNotShowAgain)
        // Do-not-show-again hides the info card now, and the end of the test checks it stays
        // hidden when the list is opened again.
        assertFalse(accounts.accountInfoCard.isShown)

        accounts.removeRow(0)
        answerAlert(ok = false)
        // A cancelled removal leaves both spectators on the server's card.
        assertEquals(2, server.card(number)["spectators"].asJsonArray.size())
        accounts.removeRow(0)
        answerAlert(ok = true)
        waitFor("one account left") { rows.texts(R.id.tvPhoneNumber) == listOf("+7 (701) 110 00 08") }
        // Removing row 0 deletes the first follower, leaving the second as the card's only
        // spectator.
        assertEquals(second, server.card(number)["spectators"].asJsonArray.single().asJsonObject["client"].asJsonObject["phone"].asString)

        activity.onBackPressed()
        // Going back to the card detail and reopening the list checks that the dismissal
        // persisted.
        activity.waitForScreen<CardDetailFragment>().click(R.id.tvBindAccounts)
        val again = activity.waitForScreen<BindAccountListFragment>()
        assertFalse(again.accountInfoCard.isShown)
    }

    // ---------------------------------------------------------------- steps

    private fun ParentControlFragment.numbers() = adapter.data.map { it.cardModel.number }

    /**
     * Fires the toolbar's add menu item directly, as a tap would.
     */
    private fun ParentControlFragment.addCardAction() =
        (view(R.id.toolbar) as Toolbar).menu.performIdentifierAction(R.id.menu_add, 0)

    /** The toolbar's add action, with the camera allowed. */
    private fun MainActivity.addCard(): QrCodeScannerFragment {
        // Granting the camera first means no permission request is pending, so the action goes
        // straight to the scanner.
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA)
        page()!!.addCardAction()
        return waitForScreen()
    }

    /** Taps the followed card's row in the list. */
    private fun MainActivity.openFollowed(number: String): CardDetailFragment {
        // Waits until the list holds only this card and its first row is laid out, because a view
        // holder exists only for a laid-out position.
        waitFor("the card's row") { page()?.let { it.numbers() == listOf(number) && it.recyclerView.findViewHolderForAdapterPosition(0) != null } == true }
        page()!!.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return waitForScreen()
    }

    /** My card's page, its "Additional functions", then "Linked accounts" once the server's card is shown. */
    private fun MainActivity.openBoundAccounts(number: String): BindAccountListFragment {
        val main = openTab(R.id.mainPage) as MainFragment
        // Page 1 of the card pager must hold a CardInfoFragment whose card has two spectators;
        // this means the server's data has loaded, not an earlier state.
        waitFor("the server's card") {
            (main.pagerAdapter?.fragments?.getOrNull(1) as? CardInfoFragment)?.card?.spectators?.size == 2
        }
        main.viewPager.currentItem = 1
        val sections = (main.pagerAdapter!!.fragments[1] as CardInfoFragment).view(R.id.rvPaymentInfo) as RecyclerView
        waitFor("the sections") { sections.findViewHolderForAdapterPosition(3) != null }
        // Section row 3 is the one tapped to reach the card detail, once its holder exists.
        sections.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        waitForScreen<CardDetailFragment>().click(R.id.tvBindAccounts)
        return waitForScreen()
    }

    private fun BindAccountListFragment.removeRow(index: Int) {
        val rows = view(R.id.rvBindAccounts) as RecyclerView
        // Taps the delete icon in the row at that adapter position; the row must already be laid
        // out or the !! throws.
        rows.findViewHolderForAdapterPosition(index)!!.itemView.findViewById<View>(R.id.ivDelete).performClick()
    }

    /** Hands the scanner's own callback a decoded QR code, as the camera would. */
    private fun QrCodeScannerFragment.scan(text: String) {
        // Reflection reaches BarcodeView's private callback, so the scanner's own decode handling
        // runs with a QR result that carries only the text.
        val field = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }
        (field.get(qrCodeView.barcodeView) as BarcodeCallback).barcodeResult(
            BarcodeResult(Result(text, null, null, BarcodeFormat.QR_CODE), null)
        )
    }

    /**
     * Expects the account to follow exactly one card; single throws otherwise.
     */
    private fun followed(phone: String) = server.followed(phone).single().asJsonObject

    private fun android.widget.TextView.digits() = text.toString().replace(" ", "")

    /**
     * True if any view in the dialog's window carries the text.
     */
    private fun Dialog.shows(text: String) =
        ArrayList<View>().also { window!!.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()

    /** Taps OK or Cancel on the confirmation dialog shown last. */
    private fun answerDialog(ok: Boolean) {
        val dialog = ShadowDialog.getLatestDialog()
        // Works only for dialogs using these md_button ids; the app's own alert is answered by
        // answerAlert.
        dialog.findViewById<View>(if (ok) R.id.md_button_positive else R.id.md_button_negative).performClick()
        // Waiting for the dismissal lets the next step see the outcome.
        waitFor("the dialog closed") { !dialog.isShowing }
    }

    /** Taps OK or Cancel on the app's own alert shown last. */
    private fun answerAlert(ok: Boolean) {
        // The cast fails if the last dialog is not an AlertDialogBuilder.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialogBuilder
        (if (ok) dialog.positiveButton else dialog.negativeButton).performClick()
        waitFor("the alert closed") { !dialog.isShowing }
    }
}
