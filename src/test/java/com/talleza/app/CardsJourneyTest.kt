/*
 * Runs card journeys of MainActivity under Robolectric, each test on a new account with its own
 * phone number. Each journey checks three places: the views shown, the server's record of the
 * card, and the cards kept in the device's Room store. Server setup such as balances and extra
 * cards goes in the block passed to newUserAtMenu, so the screens find it when they load. The
 * private steps chain together: myCards waits for the main tab's pager to hold the wanted number
 * of card pages, show swipes to one card's page, and openDetail taps that page's fourth section to
 * reach the card detail. Results that arrive later are awaited with waitFor, and dialogs are found
 * as the dialog shown last.
 */
package com.talleza.app

import android.Manifest
import android.content.ClipboardManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.talleza.app.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.CardDetailFragment
import unnamed.CardInfoFragment
import unnamed.CardListFragment
import unnamed.MainFragment
import unnamed.ParentControlFragment
import unnamed.QrCodeScannerFragment
import unnamed.VirtualCardFragment
import unnamed.VirtualCardSuccessFragment

/**
 * Jobs 6-12 and 16 from the program's start (MainActivity) against the REST stand-in: the card
 * pager, a card's detail, block and unblock, rename, make main, delete, add a card by its code,
 * open a virtual card; and the rules they rest on.
 */
@RunWith(RobolectricTestRunner::class)
class CardsJourneyTest : AppJourney() {
    @Test
    fun myCardsShowBalanceAndTripsAndAreKeptOnTheDevice() {
        val phone = "+77010800001"
        // The balance is set to 170 in the setup block, so the page must show "170 ₸" and the Room
        // store must hold the pair (number, 170).
        val activity = newUserAtMenu(phone) { server.setBalance(server.cardsOf(phone).single(), 170) }
        val number = server.cardsOf(phone).single()
        val main = activity.myCards()
        val pages = main.pagerAdapter!!.fragments
        // The pager's first page is the parental-control page and its last is the add-card page;
        // card pages sit between them.
        assertTrue(pages.first() is ParentControlFragment)
        assertTrue(pages.last() is CardListFragment)
        val page = main.show(number)
        // A card without its own name is shown as "My card" followed by the last two digits of its
        // number.
        assertEquals(listOf("My card (** ${number.takeLast(2)})"), page.requireView().texts(R.id.tvCardNumber))
        assertEquals(listOf("170 ₸"), page.requireView().texts(R.id.tvBalance))
        assertEquals(listOf("2 trips"), page.requireView().texts(R.id.tvTripCount))
        assertEquals(listOf(number to 170), localCards().map { it.number to it.balance })
    }

    @Test
    fun cardDetailShowsTheCardAndCopiesItsNumberOnLongPress() {
        val phone = "+77010800002"
        val (activity, detail) = newUserAtDetail(phone)
        val number = server.cardsOf(phone).single()
        val shown = detail.requireView()
        assertEquals(listOf("Card"), shown.texts(R.id.tvCardName))
        assertEquals(listOf("0 ₸"), shown.texts(R.id.tvBalance))
        assertEquals(listOf("Active"), shown.texts(R.id.tvCardStatus))
        assertEquals(listOf("Single"), shown.texts(R.id.tvCardType))
        assertEquals(listOf("Basic"), shown.texts(R.id.tvTariffName))
        val numberView = detail.view(R.id.tvCardNumber)
        // The number view spaces the number into groups, so spaces are removed before comparing it
        // with the server's number.
        assertEquals(number, (numberView as android.widget.TextView).text.toString().replace(" ", ""))

        // A long press copies exactly the shown, spaced text to the clipboard, and shownError then
        // reads back "Copied".
        numberView.performLongClick()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        assertEquals(numberView.text.toString(), clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Copied", activity.shownError())
    }

    @Test
    fun aBlockedCardCanOnlyBeUnblocked() {
        val phone = "+77010800003"
        val (activity, detail) = newUserAtDetail(phone, balance = 170)
        val number = server.cardsOf(phone).single()
        // Blocking goes through a confirmation dialog; only after OK does the status turn to
        // "Blocked" and the server store "BLOCKED".
        detail.click(R.id.tvBlockCard)
        answerDialog(ok = true)
        waitFor("the card blocked") { detail.requireView().texts(R.id.tvCardStatus) == listOf("Blocked") }
        assertEquals("BLOCKED", server.card(number)["status"].asString)
        assertEquals(listOf("Unblock card"), detail.requireView().texts(R.id.tvBlockCard))
        // A blocked card disables transfer and top-up on the detail screen.
        assertFalse(detail.view(R.id.tvTransfer).isEnabled)
        assertFalse(detail.view(R.id.tvReplenishBalance).isEnabled)

        activity.onBackPressed()
        val main = activity.myCards()
        waitFor("the page of the blocked card") { main.show(number).card?.isBlocked() == true }
        val sections = main.show(number).view(R.id.rvPaymentInfo) as RecyclerView
        // The sections run transfer, history, top up, more, so false, true, false, true leaves
        // only history and the more section enabled on a blocked card.
        assertEquals(listOf(false, true, false, true), (0..3).map { sections.findViewHolderForAdapterPosition(it)!!.itemView.isEnabled })
        // The pay-for-travel button stays off while the card is blocked and comes back on once the
        // card is unblocked.
        assertFalse(main.view(R.id.buttonAction).isEnabled)
        assertEquals("BLOCKED", localCards().single().status?.name)

        // The same tvBlockCard item now unblocks, again only after OK, and the server then stores
        // "ACTIVATED".
        val again = activity.openDetail(main, number)
        again.click(R.id.tvBlockCard)
        answerDialog(ok = true)
        waitFor("the card active") { again.requireView().texts(R.id.tvCardStatus) == listOf("Active") }
        assertEquals("ACTIVATED", server.card(number)["status"].asString)
        activity.onBackPressed()
        waitFor("pay for travel") { activity.myCards().view(R.id.buttonAction).isEnabled }
    }

    @Test
    fun renamedCardShowsItsNameEverywhere() {
        val phone = "+77010800004"
        val (activity, detail) = newUserAtDetail(phone)
        val number = server.cardsOf(phone).single()
        // An empty name leaves the Rename button disabled, so no request is sent.
        assertFalse(detail.rename("").isEnabled)
        // A 51-character name gets past the dialog but the server refuses it; its message is shown
        // and the name stays "Card".
        detail.rename("W".repeat(51)).performClick()
        waitFor("the server's message") { activity.shownError() == "The name is too long." }
        assertEquals(listOf("Card"), detail.requireView().texts(R.id.tvCardName))

        // Once accepted, the new name reaches the detail, the server, the pager page as "Work (**
        // NN)" and the Room store.
        detail.rename("Work").performClick()
        waitFor("the new name") { detail.requireView().texts(R.id.tvCardName) == listOf("Work") }
        assertEquals("Work", server.card(number)["name"].asString)

        activity.onBackPressed()
        val main = activity.myCards()
        waitFor("the page with the new name") {
            main.show(number).requireView().texts(R.id.tvCardNumber) == listOf("Work (** ${number.takeLast(2)})")
        }
        assertEquals("Work", localCards().single().name)
    }

    @Test
    fun anotherCardBecomesTheMainCard() {
        val phone = "+77010800005"
        // moreCards = 1 gives two cards, and the detail opened belongs to the second, last card.
        val (activity, detail) = newUserAtDetail(phone, moreCards = 1)
        val (first, second) = server.cardsOf(phone)
        // Making a card main returns to the menu. The server moves the main flag from the first
        // card to the second, and the Room store catches up later, hence the wait.
        detail.click(R.id.tvMakeMainCard)
        activity.waitForMenu()
        assertTrue(server.card(second)["main"].asBoolean)
        assertFalse(server.card(first)["main"].asBoolean)
        waitFor("the cards on the device") { localCards().single { it.main == true }.number == second }

        val again = activity.openDetail(activity.myCards(2), second)
        // The detail of the card that is now main no longer offers "make main".
        assertFalse(again.view(R.id.tvMakeMainCard).isShown)
    }

    @Test
    fun deleteAsksFirstAndCancelKeepsTheCard() {
        val phone = "+77010800006"
        val (activity, detail) = newUserAtDetail(phone, moreCards = 1)
        val (first, second) = server.cardsOf(phone)
        detail.click(R.id.tvDeleteCard)
        // Cancel leaves both cards on the server and the detail screen open; the second attempt,
        // with OK, deletes the second card.
        answerDialog(ok = false)
        assertEquals(listOf(first, second), server.cardsOf(phone))
        assertTrue(activity.screen is CardDetailFragment)

        detail.click(R.id.tvDeleteCard)
        answerDialog(ok = true)
        val main = activity.myCards(1)
        assertEquals(listOf(first), server.cardsOf(phone))
        // Index 1 holds the remaining card's page because index 0 is the parental-control page.
        assertEquals(first, (main.pagerAdapter!!.fragments[1] as CardInfoFragment).card!!.number)
        assertEquals(listOf(first), localCards().map { it.number })
    }

    @Test
    fun aScannedCardIsAddedToThePager() {
        val phone = "+77010800007"
        val activity = newUserAtMenu(phone)
        val scanner = activity.openScanner(activity.myCards())
        assertEquals(listOf("Add card"), scanner.requireView().texts(R.id.tvScannerTitle))
        // A 14-digit code is accepted by the server, so the pager grows to two card pages, with
        // the scanned card after the first one.
        scanner.scan("71080000000007")
        val main = activity.myCards(2)
        assertEquals(listOf(server.cardsOf(phone)[0], "71080000000007"),
            main.pagerAdapter!!.fragments.mapNotNull { (it as? CardInfoFragment)?.card?.number })
        assertTrue(localCards().any { it.number == "71080000000007" })
    }

    @Test
    fun cardsTheServerRefusesAreNotAdded() {
        val other = "+77010800008"
        // This second account exists only to own a card that the user then tries to add.
        account(other, "secret8")
        val phone = "+77010800009"
        val activity = newUserAtMenu(phone)
        val scanner = activity.openScanner(activity.myCards())
        // A 5-digit code is refused with the server's message, and the loading dialog is closed
        // again.
        scanner.scan("12345")
        waitFor("the server's message") { activity.shownError() == "A card number has 14 digits." }
        assertFalse(scanner.loadingDialog.dialog.isShowing)
        // Another account's card is refused too; the screen stays on the scanner and the account
        // keeps its single card.
        scanner.scan(server.cardsOf(other).single())
        waitFor("the server's message") { activity.shownError() == "This card belongs to another account." }
        assertTrue(activity.screen is QrCodeScannerFragment)
        assertEquals(1, server.cardsOf(phone).size)
    }

    @Test
    fun aVirtualCardOpensFromTheCardPageAndBackIsBlockedOnSuccess() {
        val phone = "+77010800010"
        val activity = newUserAtMenu(phone)
        val number = server.cardsOf(phone).single()
        val page = activity.myCards().show(number)
        // With a single card, its page offers to open a virtual card.
        assertEquals(listOf("Open virtual card"), page.requireView().texts(R.id.tvCardActionText))
        page.click(R.id.buttonOpenVirtualCard)
        activity.waitForScreen<VirtualCardFragment>().click(R.id.buttonOpenVirtualCard)
        val success = activity.waitForScreen<VirtualCardSuccessFragment>()
        // The virtual card is the last card the server lists for the account once the flow has
        // finished.
        val virtual = server.cardsOf(phone).last()
        assertEquals(4, server.card(virtual)["card_type"].asInt)
        assertEquals(listOf("Virtual card (** ${virtual.takeLast(2)})"), success.requireView().texts(R.id.tvVirtualCardNumber))
        // Back is ignored on the success screen; only buttonOpenMain leaves it, followed here
        // through followRelaunch.
        activity.onBackPressed()
        assertTrue(activity.screen is VirtualCardSuccessFragment)

        success.click(R.id.buttonOpenMain)
        val main = activity.followRelaunch().myCards(2)
        // The virtual card takes pager index 2, after the parental-control page and the first
        // card. After that, neither the first card's page nor the add page offers another virtual
        // card.
        assertEquals(virtual, (main.pagerAdapter!!.fragments[2] as CardInfoFragment).card!!.number)
        assertFalse(main.show(number).view(R.id.buttonOpenVirtualCard).isShown)
        val addPage = main.pagerAdapter!!.fragments.last() as CardListFragment
        assertFalse(addPage.mcvVirtualCard.isShown)
    }

    @Test
    fun withThreeCardsOnlyAVirtualCardIsOffered() {
        val phone = "+77010800011"
        // The starting card plus two given ones make three cards; with three, the add page offers
        // only a virtual card and hides the default add-card option.
        val activity = newUserAtMenu(phone) { repeat(2) { server.giveCard(phone) } }
        val addPage = activity.myCards(3).pagerAdapter!!.fragments.last() as CardListFragment
        waitFor("the offer") { addPage.requireView().texts(R.id.tvCardOnboardingTitle) == listOf("Open your first virtual card") }
        assertTrue(addPage.mcvVirtualCard.isShown)
        assertFalse(addPage.mcvDefaultCard.isShown)
    }

    // ---------------------------------------------------------------- steps

    /** The main tab's card pager once it shows this many card pages. */
    private fun MainActivity.myCards(count: Int = 1): MainFragment {
        // The wait counts CardInfoFragment pages and passes only on exactly count, so callers must
        // pass the number of cards the account has.
        val main = openTab(R.id.mainPage) as MainFragment
        waitFor("$count card pages") { main.pagerAdapter?.fragments?.count { it is CardInfoFragment } == count }
        return main
    }

    /** Swipes the pager to the card's page. */
    private fun MainFragment.show(number: String): CardInfoFragment {
        // indexOfFirst gives -1 when no page holds the number, and the list lookup below then
        // throws, so the card must already have a page.
        val index = pagerAdapter!!.fragments.indexOfFirst { (it as? CardInfoFragment)?.card?.number == number }
        viewPager.currentItem = index
        val page = pagerAdapter!!.fragments[index] as CardInfoFragment
        // The page is returned only once its view is displayed, so callers can read it at once.
        waitFor("the card's page") { page.view?.isShown == true }
        return page
    }

    /** The card's page, then its "Additional functions" section. */
    private fun MainActivity.openDetail(main: MainFragment, number: String): CardDetailFragment {
        // Position 3 is the more section. Its view holder exists only after the RecyclerView lays
        // it out, hence the wait before the click.
        val sections = main.show(number).view(R.id.rvPaymentInfo) as RecyclerView
        waitFor("the sections") { sections.findViewHolderForAdapterPosition(3) != null }
        sections.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        return waitForScreen()
    }

    /** A new account, its card's balance set and more cards given before it signs in, on its last card's detail. */
    private fun newUserAtDetail(phone: String, moreCards: Int = 0, balance: Int = 0): Pair<MainActivity, CardDetailFragment> {
        // The balance is set while the account still has its single starting card, before extra
        // cards are given, so single() does not throw.
        val activity = newUserAtMenu(phone) {
            server.setBalance(server.cardsOf(phone).single(), balance)
            repeat(moreCards) { server.giveCard(phone) }
        }
        // The pager must show moreCards + 1 card pages. The detail opened is for the last card the
        // server lists, which is a given card whenever moreCards > 0.
        return activity to activity.openDetail(activity.myCards(moreCards + 1), server.cardsOf(phone).last())
    }

    /** The add-card page's "Add card", with the camera allowed. */
    private fun MainActivity.openScanner(main: MainFragment): QrCodeScannerFragment {
        // The camera permission is granted through the application's Robolectric shadow before the
        // scanner is reached.
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA)
        // The add-card page is the pager's last item, at size - 1.
        main.viewPager.currentItem = main.pagerAdapter!!.fragments.size - 1
        val addPage = main.pagerAdapter!!.fragments.last() as CardListFragment
        waitFor("the add-card offer") { addPage.mcvDefaultCard.isShown }
        addPage.mcvDefaultCard.performClick()
        return waitForScreen()
    }

    /** Hands the scanner's own callback a decoded QR code, as the camera would. */
    private fun QrCodeScannerFragment.scan(text: String) {
        // BarcodeView keeps its decode callback in a private field named callback, so it is read
        // by reflection. It is then called directly with a QR_CODE Result whose raw bytes and
        // result points are null, and no camera frame is involved.
        val field = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }
        (field.get(qrCodeView.barcodeView) as BarcodeCallback).barcodeResult(
            BarcodeResult(Result(text, null, null, BarcodeFormat.QR_CODE), null)
        )
    }

    /** Opens the rename dialog, types the name and returns its Rename button. */
    private fun CardDetailFragment.rename(name: String): View {
        // The dialog is taken as the latest one ShadowDialog recorded, so it must be the one this
        // click opened; the caller decides whether to click the returned button.
        click(R.id.tvRenameCard)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<android.widget.EditText>(R.id.etCardName).setText(name)
        return dialog.findViewById(R.id.buttonRename)
    }

    /** Taps OK or Cancel on the confirmation dialog shown last. */
    private fun answerDialog(ok: Boolean) {
        // The wait until the dialog closes keeps a later step from picking up this same dialog as
        // the latest one.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(if (ok) R.id.md_button_positive else R.id.md_button_negative).performClick()
        waitFor("the dialog closed") { !dialog.isShowing }
    }

    /** The cards the app keeps in its Room store. */
    private fun localCards() = runBlocking(Dispatchers.IO) {
        (RuntimeEnvironment.getApplication() as ClientApplication).appComponent.data.cardRepository.getLocalCards()
    }
}
