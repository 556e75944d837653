@file:JvmName("MenuTabs")

package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.talleza.app.R
import kotlin.Unit

/**
 * Shows the screen of a bottom-navigation tab inside the menu: the cards, the tickets, the
 * notifications, the settings or the routes. Returns whether the item is one of the tabs.
 */
fun MenuFragment.showTab(itemId: Int): Boolean {
    val (screen, tag) = when (itemId) {
        R.id.mainPage -> MenuTarget.MAIN_PAGE to "MAIN_PAGE"
        R.id.ticketPage -> MenuTarget.TICKET_LIST to "TICKET_LIST"
        R.id.notificationPage -> null to "NOTIFICATIONS"
        R.id.settingsPage -> null to "SETTINGS"
        R.id.routesPage -> null to "ROUTE_LIST"
        else -> return false
    }
    screen?.let { currentScreen = it }
    if (childFragmentManager.findFragmentByTag(tag)?.isVisible == true) return true
    val fragment: Fragment = when (itemId) {
        R.id.mainPage -> MainFragment()
        // The ride paid just now opens once.
        R.id.ticketPage -> RideListFragment().apply { arguments = Bundle().apply { putString("uuid", this@showTab.uuid) } }.also { uuid = null }
        R.id.settingsPage -> SettingsFragment()
        R.id.routesPage -> RouteListFragment()
        else -> RefreshableFragment()
    }
    childFragmentManager.beginTransaction()
        .replace(R.id.menuContent, fragment, tag)
        .commit()
    return true
}
