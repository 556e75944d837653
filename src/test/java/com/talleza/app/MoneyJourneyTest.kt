/*
 * Runs money journeys of MainActivity under Robolectric (favourites, travel plans, bank top-ups,
 * transfers and the payment history), each on a new account, checking both the views and the
 * server's balances and records. openSection reaches a screen by tapping a section of a card's
 * page found through cardPage; on the transfer container, tabs are then chosen by their labels.
 * Bank payments finish without a real web engine: payOnBankPage sets whether the server approves,
 * fetches the payment page's URL itself, hands the 302 redirect to the page's WebViewClient, and
 * finally resets approval to false. Dialog items and list rows are found by their exact text in
 * the dialog shown last. Results that arrive later are awaited with waitFor.
 */
package com.talleza.app

import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.talleza.app.main.MainActivity
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.talleza.app.feature.payment.history.detail.PaymentHistoryDetailAdapter
import unnamed.BuyTravelCardFragment
import unnamed.CardDetailFragment
import unnamed.CardInfoFragment
import unnamed.CardListDialogFragment
import unnamed.FavoriteCardListFragment
import unnamed.HistoryType
import unnamed.LimitType
import unnamed.MainFragment
import unnamed.PaymentDetailStateFragment
import unnamed.PaymentHistoryDetailFragment
import unnamed.PaymentHistoryFragment
import unnamed.PaymentWebViewFragment
import unnamed.TransferContainerFragment
import unnamed.TransferFragment
import unnamed.TransferResultFragment

/**
 * Jobs 13 and 19-22 from the program's start (MainActivity) against the REST stand-in: favourite
 * cards, a travel plan, a top-up by bank card, a transfer and the payment history; then the rules
 * they rest on (the smallest top-up, unpaid bank payments, a transfer the server refuses, the
 * mine tab, the history filter).
 */
@RunWith(RobolectricTestRunner::class)
class MoneyJourneyTest : AppJourney() {
    @Test
    fun favouritesComeFromTheServerAndAreRenamedAndDeleted() {
        val phone = "+77011000001"
        // Two cards of one other account, its first and a given one, become the user's favourites
        // in the setup block.
        val sister = cardOfNewAccount("+77011000002")
        val brother = server.giveCard("+77011000002")
        val activity = newUserAtMenu(phone) {
            server.addFavourite(phone, sister)
            server.addFavourite(phone, brother)
        }
        val favourites = activity.openSection<TransferContainerFragment>(server.cardsOf(phone).single(), 0).favourites()
        // Unnamed favourites show as "My card" followed by the spaced number, in the order they
        // were added.
        waitFor("the server's favourites") { favourites.rows() == listOf("My card ${spaced(sister)}", "My card ${spaced(brother)}") }

        // A long press opens a menu dialog; "Rename" opens the name dialog, and the server keeps
        // the new name under the favourite's number.
        favourites.longPress(0)
        tapDialogItem(activity.getString(R.string.rename))
        val rename = ShadowDialog.getLatestDialog()
        rename.findViewById<EditText>(R.id.etCardName).setText("Sister")
        rename.findViewById<View>(R.id.buttonRename).performClick()
        waitFor("the new name") { favourites.rows().first() == "Sister ${spaced(sister)}" }
        assertEquals("Sister", server.favourites(phone)[sister])

        // Deleting row 1 leaves only the renamed favourite, both on screen and on the server.
        favourites.longPress(1)
        tapDialogItem(activity.getString(R.string.delete))
        waitFor("the deleted favourite gone") { favourites.rows() == listOf("Sister ${spaced(sister)}") }
        assertEquals(setOf(sister), server.favourites(phone).keys)
    }

    @Test
    fun aTravelPlanIsPaidFromAnotherCardsBalance() {
        val phone = "+77011000003"
        // With 5000 on the first card and a second card, the first card pays and the second gets
        // the plan.
        val activity = newUser(phone, balance = 5000, moreCards = 1)
        val (payer, travel) = server.cardsOf(phone)
        activity.openSection<CardDetailFragment>(travel, 3, cards = 2).click(R.id.tvTravelCard)
        val buy = activity.waitForScreen<BuyTravelCardFragment>()
        // Both plans show 4000 ₸. clFirstCard opens the card picker, the payer is chosen, and then
        // the card-balance method is picked.
        waitFor("the plans") { buy.requireView().texts(R.id.tvInfo) == listOf("4000 ₸", "4000 ₸") }
        buy.click(R.id.clFirstCard)
        buy.pickCard(payer)
        tapDialogItem(activity.getString(R.string.tulpar_card_balance))

        val menu = activity.followRelaunch()
        assertTrue(server.card(travel)["unlimited_plan_info"].asJsonObject["current"].asJsonObject["active"].asBoolean)
        // 5000 − 4000 leaves 1000 on the payer, and the travel card's current plan period is
        // active.
        assertEquals(1000, server.card(payer)["balance"].asInt)
        // A card page's parent is the MainFragment holding the pager, which is polled until the
        // travel card's page carries the unlimited plan.
        val pages = menu.cardPage(travel, cards = 2).requireParentFragment() as MainFragment
        waitFor("the plan on the card's page") {
            pages.pagerAdapter!!.fragments.any { (it as? CardInfoFragment)?.card?.run { number == travel && planType == LimitType.UNLIMITED } == true }
        }
        assertEquals(listOf("1000 ₸"), menu.cardPage(payer, cards = 2).requireView().texts(R.id.tvBalance))
        // The purchase appears in the payer's history under its last two digits; after the first
        // two rows, its detail lists only the price.
        val purchase = menu.openSection<PaymentHistoryFragment>(payer, 1, cards = 2).openEntry("Travel card purchase ** ${payer.takeLast(2)}")
        assertEquals(listOf("Price" to "4000 ₸"), purchase.rows().drop(2))
    }

    @Test
    fun aPaidTopUpShowsInTheBalanceAndTheHistory() {
        val phone = "+77011000004"
        val activity = newUserAtMenu(phone)
        val number = server.cardsOf(phone).single()
        val topUp = activity.openSection<PaymentDetailStateFragment>(number, 2)
        // An amount of 150 through an approved bank page gives a balance of 150 after the
        // relaunch.
        topUp.type(R.id.etAmount, "150")
        topUp.click(R.id.buttonPay)
        activity.payOnBankPage(approved = true)

        val menu = activity.followRelaunch()
        waitFor("the new balance") { menu.cardPage(number).requireView().texts(R.id.tvBalance) == listOf("150 ₸") }
        val history = menu.openSection<PaymentHistoryFragment>(number, 1)
        // The top-up is titled with the Paybox method, and after two leading rows its detail lists
        // the method and the amount.
        waitFor("the top-up") { history.requireView().texts(R.id.tvTitle) == listOf("Top-up via Paybox") }
        val detail = history.openEntry("Top-up via Paybox")
        assertEquals(listOf("Top-up"), detail.requireView().texts(R.id.tvPaymentTitle))
        assertEquals(listOf("Top-up method" to "Paybox", "Top-up amount" to "150 ₸"), detail.rows().drop(2))
    }

    @Test
    fun aFollowedCardIsToppedUpUnderItsThirdPartyNumber() {
        val number = cardOfNewAccount("+77011000014")
        val watcher = "+77011000015"
        // The watcher follows another account's card; the parental-control page lists it, and its
        // first row leads to that card's detail.
        val activity = newUserAtMenu(watcher) { server.follow(watcher, number) }
        activity.parentControl()
        waitFor("the followed card") { activity.page()?.recyclerView?.findViewHolderForAdapterPosition(0) != null }
        activity.page()!!.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        activity.waitForScreen<CardDetailFragment>().click(R.id.tvReplenishBalance)

        val topUp = activity.waitForScreen<PaymentDetailStateFragment>()
        // Topping up a followed card fills the third-party number field with the spaced number and
        // hides the own-card picker; the 200 then lands on the other account's card.
        assertEquals(listOf(spaced(number)), topUp.requireView().texts(R.id.etThirdPartyCardNumber))
        assertFalse(topUp.view(R.id.clFirstCard).isShown)
        topUp.type(R.id.etAmount, "200")
        topUp.click(R.id.buttonPay)
        activity.payOnBankPage(approved = true)
        activity.followRelaunch().waitForMenu()
        assertEquals(200, server.card(number)["balance"].asInt)
    }

    @Test
    fun aTransferEndsOnItsResultWhichAddsTheCardToFavourites() {
        val phone = "+77011000005"
        val (activity, from, to) = senderAndRecipient(phone, "+77011000006")
        val container = activity.openSection<TransferContainerFragment>(from, 0)
        // With one card there is no Mine tab, only Other and Favorites.
        assertEquals(listOf("Other", "Favorites"), container.tabs())
        val transfer = container.transferPage(mine = false)
        transfer.type(R.id.etCardNumber, to)
        transfer.type(R.id.etAmount, "150")
        transfer.click(R.id.buttonPay)

        val result = activity.waitForScreen<TransferResultFragment>()
        // 500 − 150 leaves 350 on the sender and puts 150 on the recipient.
        assertEquals(listOf("150 ₸ has been transferred to card ${spaced(to)}"), result.requireView().texts(R.id.tvTransferInfo))
        assertEquals(350, server.card(from)["balance"].asInt)
        assertEquals(150, server.card(to)["balance"].asInt)
        // The result screen's add-to-favourites turns into "Added to favorites", and the server
        // records the recipient as a favourite.
        result.click(R.id.flAddToFavorite)
        waitFor("added") { result.requireView().texts(R.id.tvAddToFavorite) == listOf("Added to favorites") }
        assertEquals(setOf(to), server.favourites(phone).keys)

        // The first back returns to the transfer container and the second leaves it, so
        // openSection can open the container again.
        activity.onBackPressed()
        activity.waitForScreen<TransferContainerFragment>()
        activity.onBackPressed()
        val favourites = activity.openSection<TransferContainerFragment>(from, 0).favourites()
        waitFor("the new favourite") { favourites.rows() == listOf("My card ${spaced(to)}") }
    }

    @Test
    fun theHistoryShowsPagesOf20TheTotalsAndEachEntrysDetail() {
        val phone = "+77011000007"
        val friend = cardOfNewAccount("+77011000008")
        // The setup makes a 500 top-up, 21 transfers of 10 to 30 from the friend and one transfer
        // of 100 back: 23 entries in all.
        val activity = newUserAtMenu(phone) {
            val mine = server.cardsOf(phone).single()
            server.topUp(mine, 500)
            server.setBalance(friend, 1000)
            (10..30).forEach { server.transfer(friend, mine, it) }
            server.transfer(mine, friend, 100)
        }
        val history = activity.openSection<PaymentHistoryFragment>(server.cardsOf(phone).single(), 1)
        // A page holds 20 entries, newest first: the outgoing 100, then the last incoming
        // transfer.
        waitFor("the first page") { history.entries().size == 20 }
        assertEquals(listOf("Transfer to card ** ${friend.takeLast(2)}", "Top-up from card ** ${friend.takeLast(2)}"),
            history.requireView().texts(R.id.tvTitle).take(2))
        // Incoming 10 + … + 30 = 420, plus the 500 top-up, gives +920; the outgoing total is −100.
        waitFor({ "the totals: " + history.totals() }) { history.totals() == listOf("+920 ₸", "-100 ₸") }

        // Scrolling to the last row loads the second page, 3 more entries for 23 in all, the
        // oldest being the top-up.
        history.recyclerView.scrollToPosition(history.recyclerView.adapter!!.itemCount - 1)
        waitFor({ "the second page: " + history.entries().size }) { history.entries().size == 23 }
        assertEquals(HistoryType.REPLENISHMENT, history.entries().last())

        // After the first two rows, the transfer's detail gives from, to and amount, with numbers
        // spaced.
        val detail = history.openEntry("Transfer to card ** ${friend.takeLast(2)}")
        assertEquals(listOf("Transfer"), detail.requireView().texts(R.id.tvPaymentTitle))
        val mine = server.cardsOf(phone).single()
        assertEquals(listOf("From" to spaced(mine), "To" to spaced(friend), "Transfer amount" to "100 ₸"), detail.rows().drop(2))
        activity.onBackPressed()
        val back = activity.waitForScreen<PaymentHistoryFragment>()
        // After back, the list is awaited until it is resumed and not refreshing, and it must
        // still hold all 23 entries.
        waitFor("the list back") { back.isResumed && !back.swipeRefreshLayout.isRefreshing }
        assertEquals(23, back.entries().size)

        // The period picker's first item is "Week"; choosing it reloads to a first page of 20.
        back.view(R.id.clPeriod).performClick()
        tapListItem(activity.resources.getStringArray(R.array.periods)[0])
        waitFor("a week's first page") { back.requireView().texts(R.id.tvPeriod) == listOf("Week") && back.entries().size == 20 }
    }

    @Test
    fun belowTheMinimumNothingIsPaidAndUnpaidBankPaymentsChangeNoBalanceOrPlan() {
        val phone = "+77011000009"
        val activity = newUser(phone, balance = 300)
        val number = server.cardsOf(phone).single()
        val topUp = activity.openSection<PaymentDetailStateFragment>(number, 2)
        // 99 keeps Pay disabled. 100 is accepted, but the refused bank payment leaves 300 both on
        // screen and on the server.
        topUp.type(R.id.etAmount, "99")
        assertFalse(topUp.view(R.id.buttonPay).isEnabled)
        topUp.type(R.id.etAmount, "100")
        topUp.click(R.id.buttonPay)
        activity.payOnBankPage(approved = false)
        val menu = activity.followRelaunch()
        assertEquals(listOf("300 ₸"), menu.cardPage(number).requireView().texts(R.id.tvBalance))
        assertEquals(300, server.card(number)["balance"].asInt)

        menu.openSection<CardDetailFragment>(number, 3).click(R.id.tvTravelCard)
        val buy = menu.waitForScreen<BuyTravelCardFragment>()
        waitFor("the plans") { buy.requireView().texts(R.id.tvInfo).size == 2 }
        // tcvNext followed by payment type item 1 leads to the bank page; refusing it keeps the
        // next plan inactive and the balance at 300.
        buy.click(R.id.tcvNext)
        tapDialogItem(menu.resources.getStringArray(R.array.payment_type)[1])
        menu.payOnBankPage(approved = false)
        menu.followRelaunch().waitForMenu()
        val plans = server.card(number)["unlimited_plan_info"].asJsonObject
        assertFalse(plans["next"].asJsonObject["active"].asBoolean)
        assertEquals(300, server.card(number)["balance"].asInt)
    }

    @Test
    fun aTransferBeyondTheServersBalanceIsRefusedWithItsMessage() {
        val phone = "+77011000010"
        val (activity, from, to) = senderAndRecipient(phone, "+77011000011")
        val transfer = activity.openSection<TransferContainerFragment>(from, 0).transferPage(mine = false)
        // The server's balance drops to 50 after the transfer page has loaded, so the refusal
        // comes from the server with its message; the screen stays put and neither balance moves.
        server.setBalance(from, 50)
        transfer.type(R.id.etCardNumber, to)
        transfer.type(R.id.etAmount, "100")
        transfer.click(R.id.buttonPay)
        waitFor("the server's message") { activity.shownError() == "Not enough money on the card." }
        assertTrue(activity.screen is TransferContainerFragment)
        assertEquals(50, server.card(from)["balance"].asInt)
        assertEquals(0, server.card(to)["balance"].asInt)
    }

    @Test
    fun withTwoCardsTheMineTabTransfersToTheOtherCardOnly() {
        val phone = "+77011000012"
        val activity = newUser(phone, balance = 500, moreCards = 1)
        val (from, to) = server.cardsOf(phone)
        val container = activity.openSection<TransferContainerFragment>(from, 0, cards = 2)
        // A second card adds the Mine tab in front.
        assertEquals(listOf("Mine", "Other", "Favorites"), container.tabs())
        val transfer = container.transferPage(mine = true)
        transfer.click(R.id.clSecondCard)
        // The Mine picker must offer exactly one card, the other own card. 500 − 120 leaves 380
        // and gives the other card 120.
        transfer.pickCard(to, only = true)
        assertEquals(listOf("** ${to.takeLast(2)}"), transfer.requireView().texts(R.id.tvSecondCardNumber))
        transfer.type(R.id.etAmount, "120")
        transfer.click(R.id.buttonPay)
        activity.waitForScreen<TransferResultFragment>()
        assertEquals(380, server.card(from)["balance"].asInt)
        assertEquals(120, server.card(to)["balance"].asInt)
    }

    @Test
    fun theHistoryFilterShowsOnlyTheChosenTypeAndARidesDetail() {
        val phone = "+77011000013"
        // The setup makes a 500 top-up, a 200 transfer to a newly given card and one ride, so the
        // first card has three entries.
        val activity = newUserAtMenu(phone) {
            val mine = server.cardsOf(phone).single()
            server.topUp(mine, 500)
            server.transfer(mine, server.giveCard(phone), 200)
            server.payRide(phone, "100101", 0)
        }
        val history = activity.openSection<PaymentHistoryFragment>(server.cardsOf(phone).first(), 1, cards = 2)
        waitFor("all entries") { history.entries().size == 3 }
        history.filter(activity.getString(R.string.history_detail_replenish))
        // Each filter shows only its type, with totals for that type: +500/−0 for top-ups and
        // +0/−200 for transfers.
        waitFor("the top-up only") { history.entries() == listOf(HistoryType.REPLENISHMENT) && history.totals() == listOf("+500 ₸", "-0 ₸") }
        assertEquals(listOf("Top-up via Paybox"), history.requireView().texts(R.id.tvTitle))
        history.filter(activity.getString(R.string.history_detail_transfer))
        waitFor("the transfer only") { history.entries() == listOf(HistoryType.TRANSFER) && history.totals() == listOf("+0 ₸", "-200 ₸") }
        // There is no travel-card purchase, so that filter must show the empty view.
        history.filter(activity.getString(R.string.history_detail_travel_card_purchase))
        val empty = activity.getString(R.string.empty_history)
        waitFor("the empty view") {
            history.entries().isEmpty() && ArrayList<View>().also { history.requireView().findViewsWithText(it, empty, View.FIND_VIEWS_WITH_TEXT) }.any { it.isShown }
        }
        history.filter(activity.getString(R.string.history_detail_ride))
        waitFor("the ride only") { history.entries() == listOf(HistoryType.RIDE) && history.totals() == listOf("+0 ₸", "-85 ₸") }
        val ride = history.openEntry("Ride on route 12")
        // After the first two rows, the ride's detail gives route, bus, price and payment method.
        assertEquals(listOf("Route" to "№12", "Bus number" to "101 AB 01", "Price" to "85 ₸", "Payment method" to "QR code"), ride.rows().drop(2))
    }

    /** A new account at the menu; before it signs in, its card gets the balance and it gets more cards. */
    private fun newUser(phone: String, balance: Int, moreCards: Int = 0) = newUserAtMenu(phone) {
        server.setBalance(server.cardsOf(phone).single(), balance)
        repeat(moreCards) { server.giveCard(phone) }
    }

    /** A new account with 500 on its card, at the menu, and another account's card: (activity, from, to). */
    private fun senderAndRecipient(phone: String, recipient: String): Triple<MainActivity, String, String> {
        // The recipient's account is made first, so the activity returned is the sender's, opened
        // by newUser.
        val to = cardOfNewAccount(recipient)
        val activity = newUser(phone, balance = 500)
        return Triple(activity, server.cardsOf(phone).single(), to)
    }

    /** The card of another new account (made without the screens). */
    private fun cardOfNewAccount(phone: String): String {
        // single() requires the new account to have exactly one card and throws otherwise.
        account(phone, "secret1")
        return server.cardsOf(phone).single()
    }

    /** "70000000000001" as the app spaces it: "7000 0000 0000 01". */
    private fun spaced(number: String) = number.chunked(4).joinToString(" ")

    /** The card's page on the main tab, once the pager shows this many cards. */
    private fun MainActivity.cardPage(number: String, cards: Int = 1): CardInfoFragment {
        val main = openTab(R.id.mainPage) as MainFragment
        // Only pages whose card is already set are counted, so pages still loading their card
        // don't satisfy the wait.
        waitFor("$cards card pages") { main.pagerAdapter?.fragments?.count { (it as? CardInfoFragment)?.card != null } == cards }
        // If no page holds the number, the index is -1 and the lookup below throws.
        val index = main.pagerAdapter!!.fragments.indexOfFirst { (it as? CardInfoFragment)?.card?.number == number }
        main.viewPager.currentItem = index
        val page = main.pagerAdapter!!.fragments[index] as CardInfoFragment
        waitFor("the card's page") { page.view?.isShown == true }
        return page
    }

    /** Taps a section of the card's page (0 transfer, 1 history, 2 top up, 3 more) and returns the screen it opens. */
    private inline fun <reified F : Fragment> MainActivity.openSection(number: String, section: Int, cards: Int = 1): F {
        val sections = cardPage(number, cards).view(R.id.rvPaymentInfo) as RecyclerView
        // The section's view holder exists only once the RecyclerView has laid it out, so the
        // click waits for it.
        waitFor("the sections") { sections.findViewHolderForAdapterPosition(section) != null }
        sections.findViewHolderForAdapterPosition(section)!!.itemView.performClick()
        return waitForScreen()
    }

    /**
     * Tab titles in order. transferPage and favourites find tabs by these labels, so a missing
     * label gives -1, getTabAt returns null and the !! fails.
     */
    private fun TransferContainerFragment.tabs() = (0 until tabLayout.tabCount).map { tabLayout.getTabAt(it)!!.text.toString() }

    /** Taps the mine or the other tab and returns its transfer page. */
    private fun TransferContainerFragment.transferPage(mine: Boolean): TransferFragment {
        // Tabs are selected only once at least two are present.
        waitFor("the tabs") { tabLayout.tabCount > 1 }
        tabLayout.getTabAt(tabs().indexOf(if (mine) "Mine" else "Other"))!!.select()
        // Both transfer tabs hold a TransferFragment; the one whose hasMultipleCards equals mine
        // is taken, and single() throws unless exactly one matches.
        val page = childFragmentManager.fragments.filterIsInstance<TransferFragment>().single { it.hasMultipleCards == mine }
        waitFor("the transfer page") { page.isResumed }
        return page
    }

    /** The favourites tab's list. */
    private fun TransferContainerFragment.favourites(): FavoriteCardListFragment {
        waitFor("the tabs") { tabLayout.tabCount > 1 }
        tabLayout.getTabAt(tabs().indexOf("Favorites"))!!.select()
        // The favourites list is the container's only FavoriteCardListFragment child.
        return childFragmentManager.fragments.filterIsInstance<FavoriteCardListFragment>().single()
    }

    /**
     * The texts of every tvCardData shown in the list, in row order.
     */
    private fun FavoriteCardListFragment.rows() = recyclerView.texts(R.id.tvCardData)

    private fun FavoriteCardListFragment.longPress(row: Int) {
        // getChildAt takes a laid-out child, so row counts from the first visible row, not from
        // the adapter position.
        recyclerView.getChildAt(row).performLongClick()
    }

    /** Picks the card in the card list sheet the screen opened; only: no other card is offered. */
    private fun Fragment.pickCard(number: String, only: Boolean = false) {
        // The sheet is a child of this fragment's manager, and its view must exist before its list
        // is read.
        waitFor("the card list") { childFragmentManager.fragments.any { it is CardListDialogFragment && it.view != null } }
        val sheet = childFragmentManager.fragments.filterIsInstance<CardListDialogFragment>().single()
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.rvCards)
        waitFor("the cards") { list.childCount > 0 }
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        if (only) assertEquals(1, rows.size)
        // A row matches when its single card text ends with "(** NN)", the number's last two
        // digits; first throws if no row matches.
        rows.first { it.texts(R.id.tvCardData).single().endsWith("(** ${number.takeLast(2)})") }.performClick()
    }

    /** Taps the item with exactly this text in the dialog shown last. */
    private fun tapDialogItem(text: String) {
        // Walks up from the text view to the nearest ancestor with a click listener, as the
        // listener may sit on the row rather than on the text.
        generateSequence(dialogText(text)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }

    /** The view showing exactly this text in the dialog shown last, once it is there. */
    private fun dialogText(text: String): View {
        // findViewsWithText matches contained text without regard to case, so exact equality and
        // visibility are checked here. found runs on each poll and once more after the wait.
        val found = { ArrayList<View>().also { ShadowDialog.getLatestDialog()?.window?.decorView?.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
            .firstOrNull { (it as TextView).text.toString() == text && it.isShown } }
        waitFor("\"$text\" in the dialog") { found() != null }
        return found()!!
    }

    /** Taps the row with this text of the list dialog shown last. */
    private fun tapListItem(text: String) {
        val list = dialogText(text)
        // The nearest AbsListView ancestor gets an item click at the row's position, which is how
        // a list dialog receives a choice instead of a plain view click.
        val listView = generateSequence(list) { it.parent as? View }.filterIsInstance<android.widget.AbsListView>().first()
        val position = listView.getPositionForView(list)
        listView.performItemClick(list, position, position.toLong())
    }

    /** On the payment page that opened, the bank approves or refuses the payment. */
    private fun MainActivity.payOnBankPage(approved: Boolean) {
        // Approval is set before the page loads and reset to false in finally, so any later bank
        // payment is refused unless a test approves it again, even when this step fails.
        server.setBankPaymentsSucceed(approved)
        try {
            waitForScreen<PaymentWebViewFragment>().loadPage()
        } finally {
            server.setBankPaymentsSucceed(false)
        }
    }

    /** What the web engine does with the payment page: opens it and hands its redirect to the page's client. */
    private fun PaymentWebViewFragment.loadPage() {
        // Robolectric's WebView records the last URL without fetching it, so the page is requested
        // here with redirects off and must answer 302.
        val connection = URL(shadowOf(webView).lastLoadedUrl).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        assertEquals(302, connection.responseCode)
        // The Location target is wrapped as a main-frame GET redirect and handed to the page's
        // WebViewClient, which must claim it by returning true.
        val next = Uri.parse(connection.getHeaderField("Location"))
        val request = object : WebResourceRequest {
            override fun getUrl() = next
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request))
    }

    /** The types of the history's entries loaded so far. */
    private fun PaymentHistoryFragment.entries() = adapter.data.mapNotNull { it.item?.historyType }

    /**
     * Positive total first, negative total second.
     */
    private fun PaymentHistoryFragment.totals() =
        listOf((view(R.id.tvAmountPositive) as TextView).text.toString(), (view(R.id.tvAmountNegative) as TextView).text.toString())

    private fun PaymentHistoryFragment.filter(label: String) {
        // The sort item in the toolbar menu opens the filter list dialog, and the row with this
        // label is then tapped.
        requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_sort_item, 0)
        tapListItem(label)
    }

    /** Taps the entry with this title and returns its detail. */
    private fun PaymentHistoryFragment.openEntry(title: String): PaymentHistoryDetailFragment {
        val list = recyclerView
        // Scrolls to the top first, since only laid-out rows are searched for the title.
        list.scrollToPosition(0)
        waitFor("the entry") { (0 until list.childCount).any { list.getChildAt(it).texts(R.id.tvTitle) == listOf(title) } }
        // The row is looked up again after the wait, from the children laid out at that moment.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.texts(R.id.tvTitle) == listOf(title) }
        row.performClick()
        return (requireActivity() as MainActivity).waitForScreen()
    }

    /** The detail's label and value rows (its list may be longer than the screen). */
    private fun PaymentHistoryDetailFragment.rows() =
        (recyclerView.adapter as PaymentHistoryDetailAdapter).data.map { it.title.orEmpty() to it.value }
}
