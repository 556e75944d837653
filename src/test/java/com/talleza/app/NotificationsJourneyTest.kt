/*
 * Drives the notifications tab, the device push token and the in-app update through MainActivity
 * under Robolectric, and checks both what the screens show and what the server records. Extension
 * helpers read the badge on the bottom navigation's notifications item and the titles held by the
 * list fragment's adapter. Each test changes server data first, then restarts the app or reopens
 * the tab, and polls with waitFor until the UI matches instead of asserting right after an action.
 */
package com.talleza.app

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.google.firebase.messaging.FirebaseMessaging
import com.talleza.app.main.MainActivity
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.MenuFragment
import unnamed.PinCodeFragment
import unnamed.RefreshableFragment

/**
 * Jobs 25, 26 and 35 from the program's start (MainActivity) against the stand-ins: the
 * notifications list and the badge of its tab, the push token, the in-app update.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsJourneyTest : AppJourney() {
    /**
     * True only when the menu's bottom navigation has a badge on the notifications item and that
     * badge is visible; a missing badge counts as not shown. The cast means it may only be called
     * while the menu screen is up.
     */
    private fun MainActivity.badgeShown() =
        (screen as MenuFragment).bottomNavigationView.getBadge(R.id.notificationPage)?.isVisible == true

    /**
     * The cast assumes the notifications tab is always a RefreshableFragment.
     */
    private fun MainActivity.notifications() = openTab(R.id.notificationPage) as RefreshableFragment

    private fun RefreshableFragment.titles() = adapter.data.map { it.title }

    @Test
    fun aNotificationFromTheServerRaisesTheBadgeAndShowsInTheList() {
        val phone = "+77011130001"
        val activity = newUserAtMenu(phone)
        val first = activity.notifications()
        waitFor("the welcome notification") { first.titles() == listOf("Welcome") }
        // The badge is expected to disappear once the list has been opened and loaded.
        waitFor("the badge to go") { !activity.badgeShown() }

        // The new notification is added while the app runs, so a fresh start through the PIN
        // screen is needed before the menu can show it.
        server.addNotification(phone, "Route 12 changes", "Two stops moved.", Instant.parse("2026-12-28T12:00:00Z"))
        val again = start()
        again.waitForScreen<PinCodeFragment>().enter("1234")
        val menu = again.followRelaunch()
        waitFor("the badge") { menu.screen is MenuFragment && menu.badgeShown() }
        val list = menu.notifications()
        // Newest first: the added notification must come before the welcome one. The message is a
        // lambda so the titles are read at the moment the wait fails.
        waitFor({ "the new notification first: " + list.titles() }) { list.titles() == listOf("Route 12 changes", "Welcome") }
        val time = list.requireView().texts(R.id.tvTime).first()
        // The month is matched as any non-space word, so the check does not depend on the language
        // of the month name; the hour, day and year must match the added instant.
        assertTrue(time, time.matches(Regex("12:00, 28 \\S+ 2026")))
        waitFor("the badge to go") { !menu.badgeShown() }
    }

    @Test
    fun theListShowsAnEmptyViewThenPagesOf20LoadedAtItsEnd() {
        val phone = "+77011130002"
        val activity = newUserAtMenu(phone)
        // Clearing removes the welcome notification, so the tab opens on its empty view.
        server.clearNotifications(phone)
        val empty = activity.notifications()
        val emptyText = activity.getString(R.string.empty_notifications)
        waitFor("the empty view") { empty.requireView().findViewWithText(emptyText) != null }

        (1..25).forEach { server.addNotification(phone, "Notice $it", "Text $it", Instant.now()) }
        // Leaving for settings and coming back reloads the list, so the 25 new notifications are
        // fetched.
        activity.openTab(R.id.settingsPage)
        val list = activity.notifications()
        // Only the first page of 20 arrives, headed by the newest one, number 25.
        waitFor("the first page") { list.adapter.data.size == 20 }
        assertEquals("Notice 25", list.titles().first())
        assertEquals(null, list.requireView().findViewWithText(emptyText))

        // The RecyclerView is found as the only child of that type inside the swipe-refresh
        // layout.
        val recycler = list.swipeRefreshLayout.let { s -> (0 until s.childCount).map { s.getChildAt(it) } }
            .filterIsInstance<RecyclerView>().single()
        // Scrolling to the last row triggers load-more, which fetches the remaining 5; because
        // that page is shorter than 20, the status becomes End.
        recycler.scrollToPosition(recycler.adapter!!.itemCount - 1)
        waitFor({ "the second page: " + list.titles().size }) { list.adapter.data.size == 25 }
        assertEquals((25 downTo 1).map { "Notice $it" }, list.titles())
        assertEquals("the list ended", LoadMoreStatus.End, list.adapter.loadMoreModule.loadMoreStatus)
    }

    @Test
    fun theDevicePushTokenReachesTheAccount() {
        val phone = "+77011130003"
        newUserAtMenu(phone)
        // The same token the device reports must end up on the account on the server.
        val token = FirebaseMessaging.getInstance().token.result
        waitFor({ "the token on the account: " + server.pushToken(phone) }) { server.pushToken(phone) == token }
    }

    @Test
    fun anOfferedUpdateIsDownloadedThenRestartCompletesIt() {
        // The first start runs without an offer and the second sees version 2; the finally clears
        // the offer even if start throws, so later tests are unaffected.
        start()
        UpdateStore.offeredVersion = 2
        val activity = try { start() } finally { UpdateStore.offeredVersion = null }
        val store = UpdateStore.manager
        waitFor("the update offer") { store.isConfirmationDialogVisible }
        // The user accepts, then the download starts and completes, and this sequence should raise
        // the snackbar with a Restart action.
        store.userAcceptsUpdate()
        store.downloadStarts()
        store.downloadCompletes()
        val message = activity.getString(R.string.new_version_downloaded)
        waitFor("the snackbar") { activity.window.decorView.texts(com.google.android.material.R.id.snackbar_text) == listOf(message) }
        val restart = activity.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_action)
        assertEquals(activity.getString(R.string.restart), (restart as android.widget.TextView).text.toString())
        // Installation must not begin until Restart is tapped; the click then shows the install
        // splash.
        assertFalse(store.isInstallSplashScreenVisible)
        restart.performClick()
        assertTrue(store.isInstallSplashScreenVisible)
    }

    /**
     * Returns the first matching view that is actually shown, so hidden copies of the text are
     * ignored; null if there is none.
     */
    private fun View.findViewWithText(text: String): View? =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull { it.isShown }
}
